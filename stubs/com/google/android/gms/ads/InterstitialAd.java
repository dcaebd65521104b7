package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for an AdMob interstitial: loading marks it loaded; it is never shown. */
public class InterstitialAd
{
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) { }
	public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
	public String getAdUnitId() { return adUnitId; }
	public void loadAd(AdRequest request) { loaded = true; }
	public boolean isLoaded() { return loaded; }
}
