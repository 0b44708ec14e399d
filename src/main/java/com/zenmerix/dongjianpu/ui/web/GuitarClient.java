/*
 * Forwards the WebView's title to a WebPageChangedLisenter each time a page finishes loading.
 */
package com.zenmerix.dongjianpu.ui.web;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zenmerix.dongjianpu.interfaces.WebPageChangedLisenter;

/** Tells the listener the title of each page that has finished loading. */
public class GuitarClient extends WebViewClient {
    private WebPageChangedLisenter lisenter;

    public void setOnWebPageChangedLisenter(WebPageChangedLisenter lisenter) {
        this.lisenter = lisenter;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The base call always runs first; with no listener set, nothing is forwarded.
        if (lisenter != null) lisenter.onTitleChanged(view.getTitle());
    }
}
