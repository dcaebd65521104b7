/*
 * Creates the Play Games helper, the Analytics tracker and the AdMob interstitial and banner, and
 * keeps each in a static field tied to one activity. Every method after setup passes the SDKs the
 * activity that setup stored, so calling one earlier hands them null. Apart from that, the init
 * methods can run in any order, and calling one again replaces its field.
 */
package com.alrenor.AdNetworks;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.example.games.basegameutils.GameHelper;
import com.revmob.RevMob;

/**
 * Static facade over the ad, analytics and Play Games services; setup must run first.
 */
public class AdsHandler
{
	public static GameHelper gameHelper;
	public static Tracker tracker;
	public static InterstitialAd interstitial;
	public static AdView adView;
	/**
	 * Package-private, unlike the service fields, which callers and tests read directly.
	 */
	static Activity activity;

	public static void setup(Activity _activity)
	{
		activity = _activity;
		gameHelper = new GameHelper(activity);
	}

	public static void initRevMobServices()
	{
		RevMob.start(activity);
	}

	public static void GAStartUniversalServices(String trackingId, String appName)
	{
		tracker = GoogleAnalytics.getInstance(activity).newTracker(trackingId);
		tracker.setAppName(appName);
	}

	public static void adMobInitializeInterstaial(String adUnitId)
	{
		interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(adUnitId);
		// The unit id has to be set before loadAd, so the load starts only after it.
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * The banner is laid over the game, at the bottom of the screen.
	 */
	public static void adMobInitOnCreateBanner(String adUnitId)
	{
		adView = new AdView(activity);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(adUnitId);
		// addContentView adds the banner on top of the current content instead of replacing it,
		// and WRAP_CONTENT keeps it at the ad's own size.
		activity.addContentView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		adView.loadAd(new AdRequest.Builder().build());
	}
}
