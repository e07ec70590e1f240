// Stand-in for Google Mobile Ads' reward.
package com.google.android.gms.ads.n;

public class a_2 {
}
