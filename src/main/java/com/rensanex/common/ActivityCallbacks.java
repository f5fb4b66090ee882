/*
 * Forwards each activity lifecycle call and each activity result to every subscribed observer.
 * Observers are called in the order they subscribed, and one subscribed twice is called twice.
 */
package com.rensanex.common;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Hands each lifecycle call of the activity to every subscribed observer, in subscription order.
 */
public class ActivityCallbacks {
	/**
	 * This is a plain ArrayList. If subscribe runs while a forEach below is looping,
	 * ArrayList.forEach throws ConcurrentModificationException.
	 */
	private final ArrayList<ActivityObserver> observers = new ArrayList<ActivityObserver>();

	public void subscribe(ActivityObserver observer) {
		observers.add(observer);
	}

	public void onCreate(Activity activity) {
		observers.forEach(observer -> observer.onCreate(activity));
	}

	public void onStart(Activity activity) {
		observers.forEach(observer -> observer.onStart(activity));
	}

	public void onResume(Activity activity) {
		observers.forEach(observer -> observer.onResume(activity));
	}

	public void onPause(Activity activity) {
		observers.forEach(observer -> observer.onPause(activity));
	}

	public void onStop(Activity activity) {
		observers.forEach(observer -> observer.onStop(activity));
	}

	public void onDestroy(Activity activity) {
		observers.forEach(observer -> observer.onDestroy(activity));
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		observers.forEach(observer -> observer.onActivityResult(requestCode, resultCode, data));
	}
}
