// Stand-in for Google Play services' connection callbacks.
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface f {
	void d(int cause);

	void a(Bundle connectionHint);
}
