/*
 * Manages one rewarded ad per named placement. onCreate builds the name-to-id map, and init posts
 * MobileAdsInitializer to the UI thread, which starts the SDK and calls loadAllAds. AdLoadCallback
 * then adds each loaded ad to readyAds, or drops a failed one from ads. showZone takes a ready ad
 * out of readyAds and posts ShowAdRunnable with a RewardCallback, which removes the placement's
 * entry and calls loadAllAds again. onCreate must run before init, because init needs the activity
 * and loadAllAds needs the filled map.
 */
package com.rensanex.admob;

import android.app.Activity;
import android.content.Intent;

import com.rensanex.common.ActivityObserver;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AdsListener extends ActivityObserver {

    Activity                        activity;
    /**
     * Keyed by placement name, valued by placement id, so callers never handle raw ids.
     */
    private ConcurrentHashMap<String, String> placementIdsByName = new ConcurrentHashMap<String, String>();
    /**
     * Keyed by placement id. An entry means a load is in flight or the ad is loaded, and its
     * absence is what lets loadAllAds start a new load.
     */
    ConcurrentHashMap<String, RewardedAd>     ads = new ConcurrentHashMap<String, RewardedAd>();
    /**
     * Ads whose load finished and that have not yet been handed to showZone. Membership, not
     * presence in ads, decides whether a zone can show.
     */
    Set<RewardedAd>                     readyAds = Collections.synchronizedSet(new HashSet<RewardedAd>());
    /**
     * Static, so these flags are shared by every listener instance in the process.
     */
    static boolean                      mobileAdsInitialized = false;
    static boolean mobileAdsInitStarted = false;


    @Override
    public void onCreate(Activity activity) {
        this.activity = activity;

        // If the two lists differ in length, the map stays empty, nothing ever loads, and
        // canShowZone and showZone always return false.
        if (AdmobConfig.placement_ids.size() == AdmobConfig.placement_names.size())
        {
            for (int i = 0; i < AdmobConfig.placement_ids.size(); ++i) {
                String ad_id = AdmobConfig.placement_ids.get(i);
                String name = AdmobConfig.placement_names.get(i);
                // A repeated name keeps the id from its last position.
                placementIdsByName.put(name, ad_id);
            }
        }
    }

    public void init()
    {
        activity.runOnUiThread(new MobileAdsInitializer(this));
    }

    /**
     * Creates the ad bound to this activity and starts its load at once. The result arrives later
     * through AdLoadCallback, so the returned ad is not yet ready.
     */
    private RewardedAd loadRewardedAd(String placementId)
    {
        RewardedAd rewardedAd = new RewardedAd(activity, placementId);
        RewardedAdLoadCallback adLoadCallback = new AdLoadCallback(this, rewardedAd);
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        return rewardedAd;
    }


    /**
     * Skips placements that already have an entry, so repeated calls never start a second load for
     * the same id. Only ids removed by a failure or a finished show are reloaded.
     */
    final void loadAllAds() {
        for (String placementId : placementIdsByName.values()) {
            RewardedAd ad = ads.get(placementId);
            if (ad == null) {
                ad = loadRewardedAd(placementId);
                ads.put(placementId, ad);
            }
        }
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * True only when the name is known, its ad exists and its load has finished.
     */
    public boolean canShowZone(final String name) {
        boolean result = false;
        String ad_id = placementIdsByName.get(name);
        if (ad_id != null) {
            RewardedAd rewardedAd = ads.get(ad_id);
            if (rewardedAd != null && readyAds.contains(rewardedAd)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * The non-zone entry points always report false; only named zones can show.
     */
    public boolean show() { return false; }
    public boolean canShow() { return false; }

    public boolean showZone(final String name) {
        boolean result = false;
        String ad_id = placementIdsByName.get(name);
        if (ad_id != null) {
            RewardedAd rewardedAd = ads.get(ad_id);
            if (rewardedAd != null) {
                if (readyAds.contains(rewardedAd)) {
                    // Removing before posting means a second showZone for the same name returns
                    // false until the replacement ad loads.
                    readyAds.remove(rewardedAd);
                    RewardCallback adRewardCallback = new RewardCallback(this, ad_id);
                    // The show call is posted to the UI thread, so this method can return true
                    // before the ad appears.
                    activity.runOnUiThread(new ShowAdRunnable(this, rewardedAd, adRewardCallback));
                    result = true;
                }
            }
        }

        return result;
    }
}
