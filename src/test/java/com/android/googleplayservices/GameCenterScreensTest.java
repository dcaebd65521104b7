/*
 * Signs a player in through GameCenterTest's helper and checks that the achievements and
 * leaderboard screens are started for result from the launched activity. The request codes must be
 * 9003 and 9004, and the leaderboard id must travel as an extra.
 */
package com.android.googleplayservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;

import com.alrenor.little.tailor.LittleTailor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The only test of its process, so GameCenter holds this activity.
 */
@RunWith(RobolectricTestRunner.class)
public class GameCenterScreensTest
{
	@Test
	public void signedInPlayerOpensAchievementsAndLeaderboard()
	{
		Activity activity = Robolectric.buildActivity(LittleTailor.class).setup().get();
		// The account is added before login, so both show calls find a signed-in player and return
		// true.
		GameCenterTest.signInAs(AccountManager.get(activity), GameCenterTest.PLAYER);
		assertTrue(GameCenter.showAchievements());
		// Started activities are taken from the queue in order, so each read pairs with the show
		// call just before it.
		ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", screen.intent.getAction());
		assertEquals(9003, screen.requestCode);
		assertTrue(GameCenter.showScores());
		screen = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("YOUR_LEADERBOARD_ID", screen.intent.getStringExtra("leaderboardId"));
		assertEquals(9004, screen.requestCode);
	}
}
