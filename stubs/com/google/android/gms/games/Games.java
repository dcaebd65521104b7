package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/** Stand-in for Google Play Games: its screens are plain Intents, and unlocks and scores stay on the client. */
public final class Games
{
	public static final class Achievements
	{
		public static Intent getAchievementsIntent(GoogleApiClient client)
		{
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
		}

		public static void unlock(GoogleApiClient client, String id)
		{
			client.unlockedAchievements.add(id);
		}
	}

	public static final class Leaderboards
	{
		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId)
		{
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
		}

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score)
		{
			client.submittedScores.put(leaderboardId, score);
		}
	}
}
