/*
 * Marker interface with no methods. MineWebViewActvivity implements it.
 */
package com.zenmerix.dongjianpu.interfaces;

public interface HttpDownLoadListener {
}
