/*
 * Callback for a web page's title. MineWebViewActvivity shows the title it receives.
 */
package com.zenmerix.dongjianpu.interfaces;

public interface WebPageChangedLisenter {
    void onTitleChanged(String title);
}
