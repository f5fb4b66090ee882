/*
 * Holds the Unity Ads game id, the test-mode flag and the zone ids that AdsListener accepts,
 * filled once when the class loads.
 */
package com.rensanex.unity;

import java.util.ArrayList;

public final class UnityConfig {
	public static final String id = "YOUR_UNITY_GAME_ID";
	public static final boolean testMode = false;

	public static final ArrayList<String> allZones = new ArrayList<String>();

	static {
		allZones.add("rewardedVideoZone");
		allZones.add("doubler");
		allZones.add("offlinedoubler");
	}
}
