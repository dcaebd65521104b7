package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Chartboost ad SDK: it shows no ads and logs each lifecycle call under the tag
 * "Chartboost.sdk".
 */
public class Chartboost
{
	public static void onCreate(Activity activity) { Log.d("Chartboost.sdk", "onCreate"); }
	public static void onStart(Activity activity) { Log.d("Chartboost.sdk", "onStart"); }
	public static void onPause(Activity activity) { Log.d("Chartboost.sdk", "onPause"); }
	public static void onResume(Activity activity) { Log.d("Chartboost.sdk", "onResume"); }
	public static void onStop(Activity activity) { Log.d("Chartboost.sdk", "onStop"); }
	public static void onDestroy(Activity activity) { Log.d("Chartboost.sdk", "onDestroy"); }

	/** True only while an ad of its own shows, and it shows none. */
	public static boolean onBackPressed()
	{
		return false;
	}
}
