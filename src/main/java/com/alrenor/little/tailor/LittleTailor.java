/*
 * Main game activity: it loads the native "game" library, and in onCreate it sets up billing,
 * Chartboost, the ads handler, analytics, AdMob and the feedback helper. Each lifecycle callback
 * calls its super method first and then forwards the same event to Chartboost. Activity results
 * are offered to the billing helper before the superclass, and the back key is offered to
 * Chartboost before the activity handles it.
 */
package com.alrenor.little.tailor;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.alrenor.AdNetworks.AdsHandler;
import com.evdetro.GoogleBilling;
import com.tkxel.ads.NuttyFeedback;
import com.wenbin.ChartboostX.ChartboostXBridge;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The Class LittleTailor.
 */
public class LittleTailor extends Cocos2dxActivity
{

	static
	{
		// Runs once when the class is loaded, before any instance exists, so the native code is
		// present before onCreate or any Cocos2dx setup runs.
		System.loadLibrary("game");
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		// GoogleBilling.setup on the next line only stores this activity and mGLSurfaceView;
		// billing itself starts later, when native code calls GoogleBilling.init.
		super.onCreate(savedInstanceState);

		// set up Google Play billing
		GoogleBilling.setup(this, mGLSurfaceView);

		//init chartboost activity servies
		ChartboostXBridge.initChartboostXBridge(
				this, 
				"YOUR_CHARTBOOST_APP_ID", 
				"YOUR_CHARTBOOST_APP_SIGNATURE"
				);

		Chartboost.onCreate(this);

		// set up ads handler
		AdsHandler.setup(this);

		// Revmob service
		AdsHandler.initRevMobServices();

		// Google Analytics
		AdsHandler.GAStartUniversalServices("YOUR_GA_TRACKING_ID",     "Little Tailor");
		
		AdsHandler.adMobInitializeInterstaial("YOUR_ADMOB_INTERSTITIAL_ID");

		//AdMob Banner 
		AdsHandler.adMobInitOnCreateBanner("YOUR_ADMOB_BANNER_ID");


		NuttyFeedback.getInstance().initialize(this);

	}

	protected void onStart() 
	{ 
		super.onStart(); 
		Log.v("Chartboost", "On Start");

		Chartboost.onStart(this); 
	} 

	@Override 
	protected void onPause() 
	{ 
		super.onPause(); 
		Log.v("Chartboost", "On Pause");

		Chartboost.onPause(this); 
	} 


	@Override 
	protected void onResume() 
	{ 
		super.onResume(); 
		Log.v("Chartboost", "On Resume");

		Chartboost.onResume(this);


	}


	@Override
	protected void onStop() 
	{ 
		super.onStop(); 
		Chartboost.onStop(this); 
	} 

	@Override 
	protected void onDestroy() 
	{ 
		super.onDestroy(); 
		Chartboost.onDestroy(this); 
	} 


	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		Log.d("GoogleBilling", "onActivityResult(" + requestCode + ","
				+ resultCode + "," + data);
		// The result goes to super only when the helper exists and declines it; when the helper
		// handles it, or when mHelper is null because init was never called or stop has run, the
		// result is only logged.
		if (GoogleBilling.mHelper != null && !GoogleBilling.mHelper.handleActivityResult(requestCode, resultCode,
				data)) {
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d("GoogleBilling", "onActivityResult handled by IABUtil.");
		}

	}

	@Override
	public void onBackPressed() {
		// Chartboost.onBackPressed returns true when it consumed the key, and in that case the
		// activity is not finished.
		if (!Chartboost.onBackPressed()) {
			super.onBackPressed();

		}
	}

}
