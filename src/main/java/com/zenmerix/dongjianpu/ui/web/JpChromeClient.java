/*
 * Forwards each title the WebView reports to a WebPageChangedLisenter as soon as it arrives, not
 * when loading ends.
 */
package com.zenmerix.dongjianpu.ui.web;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.zenmerix.dongjianpu.interfaces.WebPageChangedLisenter;

/** Tells the listener each page title as it arrives. */
public class JpChromeClient extends WebChromeClient {
    private WebPageChangedLisenter lisenter;

    public void setLisenter(WebPageChangedLisenter lisenter) {
        this.lisenter = lisenter;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The title comes straight from the callback; with no listener set it is dropped.
        if (lisenter != null) lisenter.onTitleChanged(title);
    }
}
