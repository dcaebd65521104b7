/*
 * Turns the result of one consume request into one of three GoogleBilling codes for the native
 * callback whose address it was built with. NO is sent when the consume failed, YES when the item
 * is consumable, and NONCONSUMABLE otherwise.
 */
package com.evdetro;

import android.util.Log;

import com.android.billing.util.IabHelper;
import com.android.billing.util.IabResult;
import com.android.billing.util.Purchase;

/**
 * Reports the outcome of one consume to the native callback; a non-consumable item stays
 * purchased.
 */
class ConsumeTask implements IabHelper.OnConsumeFinishedListener
{
	private final long callback_address;

	ConsumeTask(long callback_address)
	{
		this.callback_address = callback_address;
	}

	public void onConsumeFinished(Purchase purchase, IabResult result)
	{
		Log.d("GoogleBilling", "Consume result:" + result);
		int resultMsg = GoogleBilling.CONSUMEPURCHASE_NO;
		if (result.isSuccess())
		{
			ShopItem sitem = GoogleBilling.getItemFromShopItemList(purchase.getSku());
			if (sitem.isConsumable())
			{
				resultMsg = GoogleBilling.CONSUMEPURCHASE_YES;
			}
			else
			{
				sitem.setPurchased(1);
				resultMsg = GoogleBilling.CONSUMEPURCHASE_NONCONSUMABLE;
			}
		}
		// Reached on both the success and failure paths, so the native side gets exactly one
		// answer per consume.
		GoogleBilling.nativeactionFinished(callback_address, resultMsg);
	}
}
