// Stand-in for Google Mobile Ads' rewarded video listener.
package com.google.android.gms.ads.n;

public interface c {
	void a(a_2 reward);

	void A();

	void j();

	void W();

	void i();

	void a(int errorCode);

	void M();
}
