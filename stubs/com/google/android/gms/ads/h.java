// Stand-in for Google Mobile Ads' entry point: no ad server here.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.n.b_2;

public class h {
	public static void a(Context context, String appId) {
	}

	public static b_2 a(Context context) {
		return new b_2();
	}
}
