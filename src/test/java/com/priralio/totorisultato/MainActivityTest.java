package com.priralio.totorisultato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.google.android.gms.ads.g;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final String SITE = "https://scores.azurewebsites.net/";

	private MainActivity activity;
	private WebView webView;
	private ShadowWebView web;
	private WebViewClient client;
	private View save;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		webView = activity.findViewById(R.id.RealWorldQuestWebView);
		web = shadowOf(webView);
		client = web.getWebViewClient();
		save = activity.findViewById(R.id.iBSave);
	}

	private void finished(String page) {
		client.onPageFinished(webView, SITE + page);
	}

	private SharedPreferences preferences() {
		return activity.getPreferences(Context.MODE_PRIVATE);
	}

	private void answer(String title, String text) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle());
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void start() {
		assertEquals(activity.getString(R.string.webUrl_Figgu), web.getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertEquals(View.INVISIBLE, save.getVisibility());
	}

	@Test
	public void autologinWithSavedCredentialsOnly() {
		finished("Default.aspx");
		assertEquals(activity.getString(R.string.webUrl_Figgu), web.getLastLoadedUrl());

		preferences().edit().putString("sUName", "o'k").putString("sPwd", "a\\b").commit();
		finished("Default.aspx");
		assertEquals("javascript:DoLogin('o\\'k', 'a\\\\b');", web.getLastLoadedUrl());
	}

	@Test
	public void saveButtonOnMyConfigSavesCredentials() {
		finished("MyConfig.aspx");
		assertEquals(View.VISIBLE, save.getVisibility());
		save.performClick();
		answer("Autologin: User", "me");
		answer("Password", "pw");
		assertEquals("AutoLogin Informations Saved...", ShadowToast.getTextOfLatestToast());

		finished("Default.aspx");
		assertEquals("javascript:DoLogin('me', 'pw');", web.getLastLoadedUrl());
		assertEquals(View.INVISIBLE, save.getVisibility());
	}

	@Test
	public void emptyUserNameEndsWithNothingSaved() {
		save.performClick();
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		answer("Autologin: User", "");
		assertSame(first, ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(preferences().contains("sUName"));
	}

	@Test
	public void myUserShowsLoadedInterstitialElseLoadsOne() {
		g interstitial = ReflectionHelpers.getField(activity, "interstitialAd");
		finished("MyUser.aspx");
		assertFalse(interstitial.a());
		finished("MyUser.aspx");
		assertTrue(interstitial.a());
	}

	@Test
	public void rewardedVideoOnAdvStartRewardsWithGift() {
		finished("AdvStart.aspx");
		assertEquals("https://scores.example/AdvGift.aspx", web.getLastLoadedUrl());
	}

	@Test
	public void onlySiteLinksStayInWebView() {
		assertFalse(client.shouldOverrideUrlLoading(webView, SITE + "MyUser.aspx"));
		assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.com/x"));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.com/x", intent.getDataString());

		shadowOf(activity.getApplication()).checkActivities(true);
		assertTrue(client.shouldOverrideUrlLoading(webView, "tel:123"));
	}

	@Test
	public void loadErrorShowsRetryPageAndGoesBackWhenItCan() {
		client.onReceivedError(webView, -2, "offline", SITE + "A.aspx?a=1&b='x'");
		String page = web.getLastLoadData().data;
		assertTrue(page.contains("No Internet Connection Available..."));
		assertTrue(page.contains("href='" + SITE + "A.aspx?a=1&amp;b=&#39;x&#39;'>RETRY!!!"));
		assertTrue(page.contains("href='" + SITE + "A.aspx?a=1\\u0026b=\\u0027x\\u0027'},2000"));
		assertEquals(0, web.getGoBackInvocations());

		web.setCanGoBack(true);
		client.onReceivedError(webView, -2, "offline", SITE);
		assertEquals(1, web.getGoBackInvocations());
	}

	@Test
	public void secondBackPressExits() {
		activity.onBackPressed();
		assertEquals("Premi ancora per uscire...", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void geolocationIsGrantedAndRemembered() {
		List<Object> answer = new ArrayList<>();
		web.getWebChromeClient().onGeolocationPermissionsShowPrompt(SITE,
				(origin, allow, retain) -> answer.addAll(Arrays.asList(origin, allow, retain)));
		assertEquals(Arrays.asList(SITE, true, true), answer);
	}
}
