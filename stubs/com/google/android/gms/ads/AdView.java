package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** Stand-in for an AdMob banner: a plain grey view of the banner's size; loading marks it loaded. */
public class AdView extends View
{
	private AdSize adSize;
	private String adUnitId;
	private boolean loaded;

	public AdView(Context context)
	{
		super(context);
		setBackgroundColor(Color.LTGRAY);
	}

	public void setAdSize(AdSize adSize) { this.adSize = adSize; }
	public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
	public String getAdUnitId() { return adUnitId; }
	/**
	 * Marks the banner loaded at once, while the real AdView fetches its ad asynchronously over
	 * the network.
	 */
	public void loadAd(AdRequest request) { loaded = true; }
	public boolean isLoaded() { return loaded; }

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
	}
}
