package com.beltebex.fhnwtdhiqs247589;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A rich-media (MRAID) ad: a WebView loading the ad's MRAID URL, with the cached MRAID script run
 * on the page when the ad needs it.
 */
@SuppressLint("SetJavaScriptEnabled")
class MraidView extends WebView {

	private boolean displayed = false;

	/** The banner in an AdView: makes the AdView visible once the page has loaded. */
	MraidView(Context context, final AdView owner, final BannerJsonParser parser,
			final AdListenerDispatcher dispatcher) {
		super(context);
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				String js = SdkUtils.getMraidJs();
				if (parser.needsMraidScript() && js != null && !js.isEmpty())
					evaluateJavascript(js, null);
				displayed = true;
				owner.uiHandler.sendEmptyMessage(View.VISIBLE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description,
					String failingUrl) {
				dispatcher.onAdError(description);
			}
		});
		loadUrl(parser.getMraidUrl());
	}

	/**
	 * Reached only through AdActivity's hidden intent actions (the interstitial): loads the current
	 * ad's MRAID URL and tells the handler 0 when it has loaded, -4 when there is none or it fails.
	 */
	MraidView(Context context, BannerJsonParser current, final Handler handler) {
		super(context);
		if (current == null) {
			handler.sendEmptyMessage(-4);
			return;
		}
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				displayed = true;
				handler.sendEmptyMessage(0);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description,
					String failingUrl) {
				handler.sendEmptyMessage(-4);
			}
		});
		loadUrl(current.getMraidUrl());
	}

	boolean isDisplayed() {
		return displayed && isShown();
	}
}
