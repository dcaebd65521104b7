/*
 * Keeps a launch count in private shared preferences and, at the threshold, shows a dialog whose
 * Rate button opens the game's store page. The count is saved before the check, and the check is
 * an exact match, so only the third call of initialize asks. Later calls keep counting without
 * asking again.
 */
package com.tkxel.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the game's launches and, on the third, asks the player to rate the game.
 */
public class NuttyFeedback
{
	private static final int LAUNCHES_BEFORE_ASKING = 3;
	private static NuttyFeedback instance;

	public static NuttyFeedback getInstance()
	{
		if (instance == null)
		{
			instance = new NuttyFeedback();
		}
		return instance;
	}

	public void initialize(final Activity activity)
	{
		SharedPreferences prefs = activity.getSharedPreferences("NuttyFeedback", Context.MODE_PRIVATE);
		// A missing key reads as 0, so the first launch stores 1. A stored 2 becomes 3, and the
		// dialog shows.
		int launches = prefs.getInt("launches", 0) + 1;
		// apply updates the in-memory value at once and writes it to disk in the background, so a
		// later call in the same process already sees the new count.
		prefs.edit().putInt("launches", launches).apply();
		if (launches != LAUNCHES_BEFORE_ASKING)
		{
			return;
		}
		// The negative button has a null listener, so it only dismisses the dialog.
		new AlertDialog.Builder(activity)
		.setMessage("Enjoying " + activity.getString(R.string.app_name) + "? Please rate it.")
		.setPositiveButton("Rate", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
			}
		})
		.setNegativeButton("No, thanks", null)
		.show();
	}
}
