package com.zenmerix.dongjianpu.ui;

/** The web page screen in landscape (see the manifest), opened while Constant.hs_screen is 1. */
public class MineWebViewLandActvivity extends MineWebViewActvivity {
}
