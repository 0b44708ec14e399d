/*
 * Login outcomes reported by MineFragmentPersenter. MineFragment stores the token on success.
 */
package com.zenmerix.dongjianpu.mvp.views.fragment;

public interface MineFragmentViews {
    void loginSuccess(String token);

    void loginFailed(String msg);
}
