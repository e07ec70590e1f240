// Stand-in for Google Mobile Ads' rewarded video: loads at once; showing it counts as watched and rewards.
package com.google.android.gms.ads.n;

public class b_2 {
	private c listener;
	private boolean loaded;

	public void a(c listener) {
		this.listener = listener;
	}

	public void a(String adUnitId, com.google.android.gms.ads.c request) {
		loaded = true;
	}

	public boolean a0() {
		return loaded;
	}

	public void c() {
		loaded = false;
		listener.a(new a_2());
	}
}
