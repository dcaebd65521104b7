package com.android.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Google Play billing's SKU details, read from the store's JSON. */
public class SkuDetails
{
	private final JSONObject json;

	public SkuDetails(String jsonSkuDetails) throws JSONException
	{
		json = new JSONObject(jsonSkuDetails);
	}

	public String getSku() { return json.optString("productId"); }
	public String getType() { return json.optString("type"); }
	public String getPrice() { return json.optString("price"); }
	public String getTitle() { return json.optString("title"); }
	public String getDescription() { return json.optString("description"); }
}
