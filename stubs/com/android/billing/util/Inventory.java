package com.android.billing.util;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Google Play billing's inventory: the SKU details and owned purchases asked for. */
public class Inventory
{
	final Map<String, SkuDetails> skuMap = new HashMap<String, SkuDetails>();
	final Map<String, Purchase> purchaseMap = new HashMap<String, Purchase>();

	public SkuDetails getSkuDetails(String sku)
	{
		return skuMap.get(sku);
	}

	public boolean hasPurchase(String sku)
	{
		return purchaseMap.containsKey(sku);
	}
}
