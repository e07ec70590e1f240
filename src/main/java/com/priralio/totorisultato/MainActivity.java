/*
 * Hosts one WebView that loads a configured site, reacts to whichever page has finished loading,
 * and drives ad objects next to it. onCreate configures the WebView and attaches an
 * AppWebViewClient subclass whose onPageFinished logs in from saved preferences, toggles the save
 * button and calls the ad objects according to the page name. It then creates those ad objects.
 * saveValues collects a user name and password in two dialogs and stores them under the keys that
 * onPageFinished reads back. Back must be pressed twice to leave.
 */
package com.priralio.totorisultato;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.d;
import android.text.InputType;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.h;
import com.google.android.gms.common.api.f;
import com.google.android.gms.common.api.g;

public class MainActivity extends d implements f, g, com.google.android.gms.ads.n.c {

	private WebView webView;
	/**
	 * These fields carry dialog input between the two steps of saveValues, and each is reset to
	 * empty when its step is cancelled.
	 */
	private String userName = "";
	private String password = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		webView = findViewById(R.id.RealWorldQuestWebView);
		webView.setInitialScale(100);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setGeolocationEnabled(false);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setTextSize(WebSettings.TextSize.NORMAL);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

		// Hardware rendering from KitKat on, software rendering before
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
		} else {
			webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		}

		// Grants every origin's geolocation request at once and asks the WebView to remember the
		// grant, with no prompt to the user.
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
				boolean remember = true;
				callback.invoke(origin, true, remember);
			}
		});

		String url = getResources().getString(R.string.webUrl_Figgu);
		webView.loadUrl(url);

		webView.setWebViewClient(new AppWebViewClient() {
			@Override
			public void onPageFinished(final WebView view, String url) {
				// Runs on every finished page whose URL contains the login page name, and that
				// page must define a DoLogin function.
				if (url.contains("Default.aspx")) {
					// Automatic login with the saved credentials
					SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);
					final String sUName = settings.getString("sUName", "");
					final String sPwd = settings.getString("sPwd", "");
					if (!"".equals(sUName) && !"".equals(sPwd)) {
						// Both values are escaped before being spliced into the javascript: URL,
						// so a name like O'Neil becomes O\'Neil and its quote cannot end the
						// string literal.
						webView.loadUrl("javascript:DoLogin('" + escapeJs(sUName) + "', '" + escapeJs(sPwd) +"');");
					}
				}
				// INVISIBLE hides the save view but keeps its layout space, so the page layout
				// does not shift between pages.
				if (url.contains("MyConfig.aspx")) {
					findViewById(R.id.iBSave).setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.iBSave).setVisibility(View.INVISIBLE);
				} if (url.contains("MyUser.aspx")) {
					// When interstitialAd.a() returns true, b() is called; otherwise a() is called
					// again with a newly built request object.
					if (interstitialAd.a()) {
						interstitialAd.b();
					} else {
						interstitialAd.a(new com.google.android.gms.ads.c.a_2().a());
					}

					// Here and on the gift and config pages, rewardedVideoAd.a(...) is called only
					// when a0() returns false; the AdvStart block is the only one that calls c().
					if (!rewardedVideoAd.a0()) {
						rewardedVideoAd.a("YOUR_REWARDED_AD_UNIT_ID",
								new com.google.android.gms.ads.c.a_2().a());
					}
				} if (url.contains("AdvStart.aspx")) {
					if (rewardedVideoAd.a0()) {
						rewardedVideoAd.c();
					} else {
						rewardedVideoAd.a("YOUR_REWARDED_AD_UNIT_ID",
								new com.google.android.gms.ads.c.a_2().a());
					}
				} if (url.contains("AdvGift.aspx")) {
					if (!rewardedVideoAd.a0()) {
						rewardedVideoAd.a("YOUR_REWARDED_AD_UNIT_ID",
								new com.google.android.gms.ads.c.a_2().a());
					}
				}
				if (url.contains("MyConfig.aspx")) {
					if (!rewardedVideoAd.a0()) {
						rewardedVideoAd.a("YOUR_REWARDED_AD_UNIT_ID",
								new com.google.android.gms.ads.c.a_2().a());
					}
				}
			}
		});

		h.a(this.getApplicationContext(), "YOUR_ADMOB_APP_ID");
		AdView adView = this.findViewById(R.id.adView);
		adView.a(new com.google.android.gms.ads.c.a_2().a());

		// interstitialAd and rewardedVideoAd are assigned only here, at the end of onCreate, and
		// the page callback above reads both fields.
		interstitialAd = new com.google.android.gms.ads.g(this);
		interstitialAd.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
		interstitialAd.a(new com.google.android.gms.ads.c.a_2().a());

		rewardedVideoAd = h.a(this);
		// This activity is passed in, and it implements c, whose a(reward) override below loads
		// the gift page.
		rewardedVideoAd.a(this);
		rewardedVideoAd.a("YOUR_REWARDED_AD_UNIT_ID",
				new com.google.android.gms.ads.c.a_2().a());
	}

	// Escapes a value for use inside a single-quoted JavaScript string
	private static String escapeJs(String value) {
		// Null is returned as null. Backslashes are doubled before quotes are escaped so the added
		// backslashes are not doubled again: a\'b becomes a\\'b and then a\\\'b. In the reverse
		// order the quote would end up as \\', which closes the string.
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}

	@Override
	protected void onStart() {
		super.onStart();
		webView.resumeTimers();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// pauseTimers pauses JavaScript timers for every WebView in the process, and onStart
		// undoes it.
		webView.pauseTimers();
	}

	private com.google.android.gms.ads.g interstitialAd;
	private com.google.android.gms.ads.n.b_2 rewardedVideoAd;
	/**
	 * Only ever incremented, so after the first toast any later back press finishes the activity.
	 */
	private int backPressCount;

	/**
	 * Neither calls super nor navigates the WebView back: the first press shows a toast and the
	 * next one finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		if (backPressCount > 0) {
			finish();
		} else {
			Toast.makeText(this, "Premi ancora per uscire...", Toast.LENGTH_SHORT).show();
			backPressCount++;
		}
	}

	/**
	 * The reward argument is ignored, and the WebView is always sent to the fixed gift page.
	 */
	@Override
	public void a(com.google.android.gms.ads.n.a_2 reward) {
		webView.loadUrl("https://scores.example/AdvGift.aspx");
	}

	@Override
	public void A() {

	}

	@Override
	public void j() {

	}

	@Override
	public void W() {

	}

	@Override
	public void i() {

	}

	@Override
	public void a(int i) {

	}

	@Override
	public void M() {

	}

	/**
	 * Shows a generic error toast without examining the result argument.
	 */
	@Override
	public void a(b.a.b.a.d.a_2 result) {
		Toast.makeText(this, "Error...", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void d(int i) {

	}

	@Override
	public void a(Bundle bundle) {

	}

	/**
	 * The password dialog is built only after OK on a non-empty user name. The pair is written
	 * under sUName and sPwd only when both values are non-empty, which is the same condition
	 * onPageFinished checks before logging in.
	 */
	public void saveValues(View view) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Autologin: User");
		final EditText userInput = new EditText(this);
		userInput.setInputType(InputType.TYPE_CLASS_TEXT);
		userInput.setHint("Your login here...");
		alert.setView(userInput);

		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				userName = userInput.getText().toString();
				if (!"".equals(userName)) {
					AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
					alert.setTitle("Password");
					final EditText textInputPwd = new EditText(MainActivity.this);
					textInputPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					textInputPwd.setHint("Your pwd here...");
					alert.setView(textInputPwd);
					alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							password = textInputPwd.getText().toString();
							if (!"".equals(userName) && !"".equals(password)) {
								SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = settings.edit();
								editor.putString("sUName", userName);
								editor.putString("sPwd", password);
								// commit writes synchronously, so the values are stored before the
								// toast appears.
								editor.commit();
								Toast.makeText(MainActivity.this, "AutoLogin Informations Saved...", Toast.LENGTH_SHORT).show();
							}
						}
				});
					alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.cancel();
							password = "";
						}
					});
					alert.show();
				}
			}
		});
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				// Cancelling either step clears only the matching field, and any pair already
				// saved in preferences is kept.
				userName = "";
			}
		});
		alert.show();
	}
}
