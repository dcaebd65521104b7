/*
 * Static bridge from the game to Google Play Games sign-in, achievements and leaderboards, using
 * the shared AdsHandler.gameHelper and the Cocos2dxActivity stored in activity. Calls that touch
 * UI or the Games API are posted to the UI thread, so they can be made from the game thread. For
 * that reason the boolean results of showAchievements and showScores only say whether the request
 * was queued. onStart, onStop and onActivityResult forward the activity's lifecycle events to the
 * helper.
 */
package com.android.googleplayservices;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.games.Games;
import com.alrenor.AdNetworks.AdsHandler;
import com.alrenor.little.tailor.R;

import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxActivity;

public abstract class GameCenter
{
	public static void login()
	{
		signIn();
	}
	
	public static String getUserGPAuthToken()
	{
		String userIDToken = "";
		try
		{
			// The token is fetched for the id that getUserID returns; on IOException the exception
			// is printed and the initial value is returned unchanged.
			userIDToken = AdsHandler.gameHelper.fetchToken(AdsHandler.gameHelper.getUserID());
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return userIDToken;
	}
	public static String getUserEmailAddress()
	{
		return AdsHandler.gameHelper.getUserID();
	}
	public static void signIn()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// The check runs on the UI thread when the task executes, so a sign-in request
				// made while already signed in does nothing.
				if (!isSignedIn())
				{
					AdsHandler.gameHelper.beginUserInitiatedSignIn();
				}
			}
		});
	}

	public static void signOut()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (isSignedIn())
				{
					AdsHandler.gameHelper.signOut();
				}
			}
		});
	}

	public static boolean isSignedIn()
	{
		// Checks for null first, so it returns false until AdsHandler has created gameHelper, and
		// every call guarded by it does nothing before that.
		return AdsHandler.gameHelper != null && AdsHandler.gameHelper.isSignedIn();
	}

	public static boolean showAchievements()
	{
		boolean ret;
		if (!isSignedIn())
		{
			ret = false;
		}
		else
		{
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					if (isSignedIn())
					{
						// The screen is started for a result under REQUEST_ACHIEVEMENTS, so its
						// outcome comes back through the activity's onActivityResult.
						activity.startActivityForResult(Games.Achievements.getAchievementsIntent(AdsHandler.gameHelper.getApiClient()), REQUEST_ACHIEVEMENTS);
					}
					else
					{
						// Sign-in is checked again inside the task because it may have been lost
						// after posting; the user then sees an alert, although the method has
						// already returned true.
						String message = activity.getResources().getString(R.string.fail_show_achievements);
						displayAlert(message);
					}
				}
			});
			ret = true;
		}

		return ret;
	}

	public static void postAchievement(final String idName, final int percentComplete)
	{
		// Only a full completion unlocks anything: a call with percentComplete 50 returns at once,
		// because this path calls unlock and never reports partial progress.
		if (!isSignedIn() || percentComplete < 100)
		{
			return;
		}
		final int rId = getResourceId(idName);
		// idName is the name of a string resource; the value of that resource is the Play Games
		// achievement id passed to unlock.
		final String googleId = activity.getResources().getString(rId);			
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (isSignedIn())
				{
					Games.Achievements.unlock(AdsHandler.gameHelper.getApiClient(), googleId);		
				}
				else
				{
					String message = activity.getResources().getString(R.string.fail_unlock_achievement);
					// The {achievementID} token in the message resource is replaced with the Play
					// Games id, so the alert names the achievement that failed.
					displayAlert(message.replace("{achievementID}", googleId));
				}
			}
		});
	}

	public static void clearAllAchievements()
	{
		Log.v(TAG, "clearAllAchievements is not available on this platform");
	}

	public static boolean showScores()
	{
		boolean ret;
		if (!isSignedIn())
		{
			ret = false;
		}
		else
		{
			final String googleId = activity.getResources().getString(R.string.leaderboard_little_tailor_leaderboards);
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// The leaderboard screen reports back under REQUEST_LEADERBOARD through the
					// activity's onActivityResult.
					activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(AdsHandler.gameHelper.getApiClient(), googleId), REQUEST_LEADERBOARD);
				}
			});
			ret = true;
		}
		return ret;

	}

	public static void postScore(String idName, final int score)
	{
		if (!isSignedIn())
		{
			return;
		}
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Every score is submitted to the one leaderboard named by this resource.
				String googleId = activity.getResources().getString(R.string.leaderboard_little_tailor_leaderboards);
				Games.Leaderboards.submitScore(AdsHandler.gameHelper.getApiClient(), googleId, score);
			}
		});
	}

	public static void clearAllScores()
	{
		Log.v(TAG, "clearAllScores is not available on this platform");
	}

	public static void onStart()
	{
		// Unlike onStop, this does not check gameHelper for null, so it must only be called after
		// AdsHandler has set the helper up.
		AdsHandler.gameHelper.onStart(activity);
	}

	public static void onStop()
	{
		if(AdsHandler.gameHelper != null)
			AdsHandler.gameHelper.onStop();
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(AdsHandler.gameHelper != null)
			AdsHandler.gameHelper.onActivityResult(requestCode, resultCode, data);
	}

	private static int getResourceId(String idName)
	{
		// getIdentifier returns 0 when no string resource of that name exists in this package; the
		// 0 is logged and still returned to the caller.
		int rId = activity.getResources().getIdentifier(idName, "string", activity.getPackageName());
		if (rId == 0)
		{
			Log.v(TAG, "Unable to find resource ID for string " + idName);
		}
		return rId;
	}

	public static void displayAlert(String message)
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
		alertDialog.setMessage(message);
		alertDialog.setNeutralButton(activity.getResources().getString(android.R.string.ok), null);
		alertDialog.create().show();    
	}

	public static boolean isApplicationInstalled(String appPackageName)
	{
		PackageManager pm = activity.getPackageManager();
		boolean app_installed = false;
		try
		{
			// getPackageInfo throws NameNotFoundException for a package that is not installed, and
			// that exception is how absence is detected.
			pm.getPackageInfo(appPackageName, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			app_installed = false;
		}
		return app_installed;
	} 

	//////////////native methods//////////
	private static native void cloudDataReceived(int dataId, String dataStr);

	private static final int REQUEST_ACHIEVEMENTS = 9003;
	private static final int REQUEST_LEADERBOARD = 9004;
	private static final String TAG = "Nutty.GameCenter";
	/**
	 * Read once when the class initialises, so Cocos2dxActivity.me must already be set before any
	 * GameCenter method is first used; later changes to me are not seen.
	 */
	private static final Cocos2dxActivity activity = (Cocos2dxActivity)Cocos2dxActivity.me;
}
