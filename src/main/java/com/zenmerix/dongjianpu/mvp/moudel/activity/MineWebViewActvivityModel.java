/*
 * Empty model class for the web page screen. It holds no state.
 */
package com.zenmerix.dongjianpu.mvp.moudel.activity;

public class MineWebViewActvivityModel {
}
