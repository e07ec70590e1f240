// Stand-in for Google Play services' connection failure listener.
package com.google.android.gms.common.api;

public interface g {
	void a(b.a.b.a.d.a_2 result);
}
