/*
 * Base class for the listeners that ActivityCallbacks calls. Subclasses must implement create,
 * resume, pause, destroy and result handling, while start and stop do nothing by default.
 */
package com.rensanex.common;

import android.app.Activity;
import android.content.Intent;

/**
 * A listener of the activity's lifecycle, subscribed to ActivityCallbacks.
 */
public abstract class ActivityObserver {
	public abstract void onCreate(Activity activity);

	public void onStart(Activity activity) {}

	public abstract void onResume(Activity activity);

	public abstract void onPause(Activity activity);

	public void onStop(Activity activity) {}

	public abstract void onDestroy(Activity activity);

	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
