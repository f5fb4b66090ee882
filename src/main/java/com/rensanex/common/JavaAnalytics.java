package com.rensanex.common;

/**
 * Created by the activity; the game calls none of its members yet.
 */
public class JavaAnalytics {
}
