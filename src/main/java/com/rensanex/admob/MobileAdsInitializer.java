/*
 * Runs on the UI thread, posted by AdsListener.init. The static start flag makes SDK
 * initialization and the first loadAllAds happen once per process, so later runs from any listener
 * do nothing.
 */
package com.rensanex.admob;

import com.google.android.gms.ads.MobileAds;

class MobileAdsInitializer implements Runnable {
    final AdsListener listener;

    MobileAdsInitializer(AdsListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (!AdsListener.mobileAdsInitStarted) {
            AdsListener.mobileAdsInitStarted = true;
            MobileAds.initialize(listener.activity, AdmobConfig.id);
            AdsListener.mobileAdsInitialized = true;
            listener.loadAllAds();
        }
    }
}
