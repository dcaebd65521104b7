package com.wenbin.ChartboostX;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the ChartboostX bridge between the game and the Chartboost SDK: it logs its setup. */
public class ChartboostXBridge
{
	public static void initChartboostXBridge(Activity activity, String appId, String appSignature)
	{
		Log.d("ChartboostX", "init " + appId);
	}
}
