package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Stand-in for the Google Play services client: it keeps the achievements unlocked and the scores submitted. */
public class GoogleApiClient
{
	public final Set<String> unlockedAchievements = new HashSet<String>();
	public final Map<String, Long> submittedScores = new HashMap<String, Long>();
}
