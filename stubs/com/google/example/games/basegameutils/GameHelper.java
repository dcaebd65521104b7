/*
 * Sign-in state is only the stored account: sign-in sets it, sign-out clears it, and the getters
 * and token fetch read it.
 */
package com.google.example.games.basegameutils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.io.IOException;

/**
 * Stand-in for the Play Games sign-in helper: the player is the device's first Google account,
 * and the token is the one AccountManager holds for it.
 */
public class GameHelper
{
	public static final String TOKEN_TYPE = "oauth2:https://www.googleapis.com/auth/games";
	private final Activity activity;
	private final GoogleApiClient client = new GoogleApiClient();
	private Account player;

	public GameHelper(Activity activity)
	{
		this.activity = activity;
	}

	public void beginUserInitiatedSignIn()
	{
		Account[] accounts = AccountManager.get(activity).getAccountsByType("com.google");
		player = accounts.length > 0 ? accounts[0] : null;
	}

	public boolean isSignedIn()
	{
		return player != null;
	}

	public void signOut()
	{
		player = null;
	}

	public String getUserID()
	{
		return player == null ? null : player.name;
	}

	public String fetchToken(String userId) throws IOException
	{
		String token = player == null ? null : AccountManager.get(activity).peekAuthToken(player, TOKEN_TYPE);
		if (token == null)
			throw new IOException("No token for " + userId);
		return token;
	}

	public GoogleApiClient getApiClient()
	{
		return client;
	}

	public void onStart(Activity activity)
	{
	}

	public void onStop()
	{
	}

	public void onActivityResult(int requestCode, int responseCode, Intent intent)
	{
	}
}
