package com.revmob;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the RevMob ad SDK: a session that shows no ads. */
public class RevMob
{
	public static void start(Activity activity)
	{
		Log.d("RevMob", "session started");
	}
}
