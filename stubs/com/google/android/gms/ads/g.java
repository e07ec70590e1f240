// Stand-in for Google Mobile Ads' interstitial: loads at once, shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class g {
	private boolean loaded;

	public g(Context context) {
	}

	public void a(String adUnitId) {
	}

	public void a(c request) {
		loaded = true;
	}

	public boolean a() {
		return loaded;
	}

	public void b() {
		loaded = false;
	}
}
