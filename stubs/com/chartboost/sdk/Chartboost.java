package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Chartboost ad SDK: it shows no ads and logs each lifecycle call under the tag
 * "Chartboost.sdk".
 */
public class Chartboost
{
	private static void log(String call, Activity activity)
	{
		Log.d("Chartboost.sdk", call + " " + activity.getLocalClassName());
	}

	public static void onCreate(Activity activity) { log("onCreate", activity); }
	public static void onStart(Activity activity) { log("onStart", activity); }
	public static void onPause(Activity activity) { log("onPause", activity); }
	public static void onResume(Activity activity) { log("onResume", activity); }
	public static void onStop(Activity activity) { log("onStop", activity); }
	public static void onDestroy(Activity activity) { log("onDestroy", activity); }

	/** True only while an ad of its own shows, and it shows none. */
	public static boolean onBackPressed()
	{
		return false;
	}
}
