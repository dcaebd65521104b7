package com.android.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play billing: an in-memory store. Its catalogue and owned purchases are
 * filled by the caller; the buy screen is an Intent started for result, and its result is unpaid
 * unless paid has been set.
 */
public class IabHelper
{
	public static final String ACTION_BUY = "com.android.billing.util.BUY";
	public final Map<String, SkuDetails> catalogue = new HashMap<String, SkuDetails>();
	public final Map<String, Purchase> owned = new HashMap<String, Purchase>();
	public boolean paid;

	private final Context context;
	private int requestCode;
	private String sku;
	private OnIabPurchaseFinishedListener purchaseListener;

	public interface OnIabSetupFinishedListener
	{
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener
	{
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener
	{
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener
	{
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	/**
	 * The key is ignored here; the real IabHelper uses it to verify each purchase's signature.
	 */
	public IabHelper(Context context, String base64PublicKey)
	{
		this.context = context;
	}

	public void startSetup(OnIabSetupFinishedListener listener)
	{
		// Reports success at once, while the real helper first binds to the Play billing service
		// and answers only once connected.
		listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
	}

	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, QueryInventoryFinishedListener listener)
	{
		Inventory inventory = new Inventory();
		for (String id : moreSkus)
		{
			if (querySkuDetails && catalogue.containsKey(id))
				inventory.skuMap.put(id, catalogue.get(id));
			if (owned.containsKey(id))
				inventory.purchaseMap.put(id, owned.get(id));
		}
		listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), inventory);
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener)
	{
		if (owned.containsKey(sku))
		{
			listener.onIabPurchaseFinished(new IabResult(7, "Item Already Owned"), null);
			return;
		}
		this.requestCode = requestCode;
		this.sku = sku;
		purchaseListener = listener;
		act.startActivityForResult(new Intent(ACTION_BUY).putExtra("sku", sku), requestCode);
	}

	/**
	 * Ignores resultCode and data and decides by paid, while the real helper reads the response
	 * code, purchase data and signature from data.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (purchaseListener == null || requestCode != this.requestCode)
			return false;
		OnIabPurchaseFinishedListener listener = purchaseListener;
		purchaseListener = null;
		if (!paid)
		{
			listener.onIabPurchaseFinished(new IabResult(1, "User canceled."), null);
			return true;
		}
		try
		{
			String json = new JSONObject().put("orderId", "order." + System.currentTimeMillis()).put("packageName", context.getPackageName())
					.put("productId", sku).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
					.put("developerPayload", "").put("purchaseToken", "token." + sku).toString();
			Purchase purchase = new Purchase("inapp", json, "");
			owned.put(sku, purchase);
			listener.onIabPurchaseFinished(new IabResult(0, "Success"), purchase);
		}
		catch (JSONException e)
		{
			listener.onIabPurchaseFinished(new IabResult(6, e.toString()), null);
		}
		return true;
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener)
	{
		boolean wasOwned = owned.remove(purchase.getSku()) != null;
		listener.onConsumeFinished(purchase, wasOwned ? new IabResult(0, "Successful consume of sku " + purchase.getSku())
				: new IabResult(8, "Item not owned: " + purchase.getSku()));
	}

	public void dispose()
	{
		purchaseListener = null;
	}
}
