// Stand-in for the activity SDK's page dialog: a Dialog holding a WebView that loads the url.
package com.lcwx.zjkb.lottery;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;

public class WebViewDialog extends Dialog {

	public WebViewDialog(Context context, String url) {
		super(context);
		WebView webView = new WebView(context);
		setContentView(webView);
		webView.loadUrl(url);
	}
}
