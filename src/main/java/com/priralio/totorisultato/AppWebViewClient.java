/*
 * Handles page load failures and link navigation for a WebView. On an error it stops the load,
 * shows a black notice page whose link and two-second script both point back at the failing URL,
 * then steps back in history when there is one. Links whose host ends in the site's domain suffix
 * stay in the WebView, and every other link is handed to an external app.
 */
package com.priralio.totorisultato;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AppWebViewClient extends WebViewClient {
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		try {
			view.stopLoading();
		} catch (Exception e) {}
		try {
			view.clearView();
			// A null URL becomes empty because escapeJs calls length() on its argument and would
			// throw on null.
			String retryUrl = failingUrl == null ? "" : failingUrl;
			// The same URL is HTML-encoded for the href attribute and JavaScript-escaped for the
			// script string, since each context needs its own quoting.
			view.loadData("<body style='background-color:Black;'><p style='color:White;text-align:center;font-size:160%;'> <BR/> <BR/> <BR/> No Internet Connection Available... <BR/> <BR/> <BR/> <BR/> <a style='color:White;' href='" + TextUtils.htmlEncode(retryUrl) + "'>RETRY!!!</a><p/>" + 
			"<script>setTimeout(function(){window.location.href='" + escapeJs(retryUrl) + "'},2000);</script></body>", "text/html", "utf-8");
		} catch (Exception e) {}
		if (view.canGoBack()) {
			view.goBack();
		}

		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	// Escapes a value for use inside a quoted JavaScript string within an HTML script block
	private static String escapeJs(String value) {
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&'
					|| c < 0x20 || c == 0x2028 || c == 0x2029) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Uri uri = Uri.parse(url);
		String host = uri.getHost();
		// Returning false lets this WebView load the URL itself, and returning true marks it as
		// handled here.
		if (host != null && host.endsWith("azurewebsites.net")) {
			return false;
		}

		// Links outside the site open in an external app, where one handles them
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		try {
			// If no app accepts the intent, the exception is swallowed and true is still returned,
			// so the link does nothing.
			view.getContext().startActivity(i);
		} catch (ActivityNotFoundException e) {}

		return true;
	}
}
