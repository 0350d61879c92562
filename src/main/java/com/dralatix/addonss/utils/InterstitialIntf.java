/*
 * Single no-argument callback, onInterstitialFinished, that implementers receive.
 */
package com.dralatix.addonss.utils;

public interface InterstitialIntf {
    void onInterstitialFinished();
}
