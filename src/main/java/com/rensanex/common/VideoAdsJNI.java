package com.rensanex.common;

/**
 * Calls into the game's native library, which implements these methods.
 */
public class VideoAdsJNI {
	public static native void videoCompleted(boolean skipped);

	public static native void crash(String stackTrace);
}
