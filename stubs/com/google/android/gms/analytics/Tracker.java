package com.google.android.gms.analytics;

/** Stand-in for a Google Analytics tracker: it holds its tracking id and app name. */
public class Tracker
{
	public final String trackingId;
	public String appName;

	Tracker(String trackingId)
	{
		this.trackingId = trackingId;
	}

	public void setAppName(String appName)
	{
		this.appName = appName;
	}
}
