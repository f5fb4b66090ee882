/*
 * Connects Unity Ads to the activity lifecycle: onCreate keeps the activity and starts the SDK
 * with this object as listener, and onResume refreshes the activity used when showing. Zone checks
 * need a ready callback, a zone listed in UnityConfig.allZones and the SDK's own readiness; an
 * empty zone id means the rewarded video zone. Finished ads are reported to the native side.
 */
package com.rensanex.unity;

import android.app.Activity;
import android.content.Intent;

import com.rensanex.common.ActivityObserver;
import com.rensanex.common.VideoAdsJNI;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class AdsListener extends ActivityObserver implements IUnityAdsListener {
	/**
	 * Static and only ever set true, so it is shared by all instances and never cleared.
	 */
	private static boolean ready = false;
	private Activity activity;

	@Override
	public void onCreate(Activity activity) {
		this.activity = activity;
		UnityAds.initialize(activity, UnityConfig.id, this, UnityConfig.testMode);
	}

	@Override
	public void onResume(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onPause(Activity activity) {}

	@Override
	public void onDestroy(Activity activity) {}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}

	@Override
	public void onUnityAdsReady(String zoneId) {
		ready = true;
	}

	@Override
	public void onUnityAdsStart(String zoneId) {}

	@Override
	public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
		// Passes true for any finish state other than COMPLETED.
		VideoAdsJNI.videoCompleted(result != UnityAds.FinishState.COMPLETED);
	}

	@Override
	public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {}

	public boolean canShowZone(String zoneId) {
		if (zoneId.isEmpty())
			return canShow();
		if (ready && UnityConfig.allZones.contains(zoneId))
			return UnityAds.isReady(zoneId);
		return false;
	}

	public boolean showZone(String zoneId) {
		var shown = false;
		if (zoneId.isEmpty()) {
			shown = show();
		} else {
			// For example, "doubler" before any ready callback gives false and shows nothing.
			if ((shown = canShowZone(zoneId)))
				UnityAds.show(activity, zoneId);
		}
		return shown;
	}

	public boolean canShow() {
		return canShowZone("rewardedVideoZone");
	}

	public boolean show() {
		return showZone("rewardedVideoZone");
	}
}
