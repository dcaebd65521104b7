/*
 * Tests GameCenter's sign-in, auth token, achievement, score, alert and installed-app calls
 * against a freshly launched LittleTailor. The stub GoogleApiClient records what was unlocked or
 * submitted. Sign-in is driven by adding an account to Robolectric's AccountManager and then
 * calling login.
 */
package com.android.googleplayservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.widget.TextView;

import com.alrenor.AdNetworks.AdsHandler;
import com.alrenor.little.tailor.LittleTailor;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.example.games.basegameutils.GameHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * GameCenter keeps the first activity of the process, so the screens it starts are checked in
 * GameCenterScreensTest, which runs in a process of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class GameCenterTest
{
	/**
	 * The account type com.google marks it as a Google account. GameCenterScreensTest reuses it.
	 */
	static final Account PLAYER = new Account("tailor@example.com", "com.google");
	private AccountManager accounts;

	@Before
	public void launch()
	{
		Activity activity = Robolectric.buildActivity(LittleTailor.class).setup().get();
		// Taken from the launched activity, so signInAs fills the same AccountManager the tests
		// read.
		accounts = AccountManager.get(activity);
	}

	/**
	 * Order matters: login with no account leaves the player signed out, as the first test checks,
	 * so the account is added first.
	 */
	static void signInAs(AccountManager accounts, Account player)
	{
		shadowOf(accounts).addAccount(player);
		GameCenter.login();
	}

	@Test
	public void signInTakesTheGoogleAccountAndSignsOut()
	{
		GameCenter.login();
		assertFalse(GameCenter.isSignedIn());
		signInAs(accounts, PLAYER);
		assertTrue(GameCenter.isSignedIn());
		assertEquals("tailor@example.com", GameCenter.getUserEmailAddress());
		GameCenter.signOut();
		assertFalse(GameCenter.isSignedIn());
		// The account is still present, so signIn alone signs the player back in after signOut.
		GameCenter.signIn();
		assertTrue(GameCenter.isSignedIn());
	}

	@Test
	public void tokenIsTheAccountsOrEmpty()
	{
		signInAs(accounts, PLAYER);
		// With no token stored, the call gives an empty string, not null.
		assertEquals("", GameCenter.getUserGPAuthToken());
		// The token is stored under GameHelper.TOKEN_TYPE, which is the type the getter asks for.
		accounts.setAuthToken(PLAYER, GameHelper.TOKEN_TYPE, "token-1");
		assertEquals("token-1", GameCenter.getUserGPAuthToken());
	}

	@Test
	public void achievementUnlocksOnlyWhenSignedInAndComplete()
	{
		// While signed out, showAchievements returns false and even a complete post unlocks
		// nothing.
		assertFalse(GameCenter.showAchievements());
		GameCenter.postAchievement("achievement_little_tailor", 100);
		GoogleApiClient client = AdsHandler.gameHelper.getApiClient();
		assertTrue(client.unlockedAchievements.isEmpty());
		signInAs(accounts, PLAYER);
		// A value of 99 leaves the set empty; only 100 unlocks, and the name
		// achievement_little_tailor is recorded as YOUR_ACHIEVEMENT_ID.
		GameCenter.postAchievement("achievement_little_tailor", 99);
		assertTrue(client.unlockedAchievements.isEmpty());
		GameCenter.postAchievement("achievement_little_tailor", 100);
		assertTrue(client.unlockedAchievements.contains("YOUR_ACHIEVEMENT_ID"));
	}

	@Test
	public void scoreGoesToTheLeaderboardWhenSignedIn()
	{
		assertFalse(GameCenter.showScores());
		GameCenter.postScore("any", 41);
		GoogleApiClient client = AdsHandler.gameHelper.getApiClient();
		assertTrue(client.submittedScores.isEmpty());
		signInAs(accounts, PLAYER);
		// The score lands under YOUR_LEADERBOARD_ID whatever name is passed. The 41 posted while
		// signed out was dropped.
		GameCenter.postScore("any", 42);
		// The map holds Long values, so the expected value is boxed as Long; a bare 42 would box
		// as Integer and not be equal.
		assertEquals(Long.valueOf(42), client.submittedScores.get("YOUR_LEADERBOARD_ID"));
	}

	@Test
	public void alertShowsMessageAndInstalledAppsAreFound()
	{
		GameCenter.displayAlert("Well sewn!");
		// AlertDialog puts its message in the platform android.R.id.message TextView.
		assertEquals("Well sewn!", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
		assertTrue(GameCenter.isApplicationInstalled("com.alrenor.little.tailor"));
		assertFalse(GameCenter.isApplicationInstalled("com.example.unknown"));
	}
}
