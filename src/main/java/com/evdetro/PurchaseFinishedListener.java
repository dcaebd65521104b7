package com.evdetro;

import android.util.Log;

import com.android.billing.util.IabHelper;
import com.android.billing.util.IabResult;
import com.android.billing.util.Purchase;

/**
 * Receives the outcome of one purchase flow for one item and reports it to native code through
 * callback_address. On success it hands the purchase to GoogleBilling.consumePurchase, whose
 * ConsumeTask reports later with the same callback address. On failure it reports PURCHASE_FAIL,
 * or PURCHASE_ALREADY_PURCHASED for response 7, in which case it also marks the item as owned.
 */
class PurchaseFinishedListener implements
		IabHelper.OnIabPurchaseFinishedListener {
	final PurchaseTask purchaseTask;
	private final String item;
	private final long callback_address;

	PurchaseFinishedListener(PurchaseTask purchaseTask, String item,
			long callback_address) {
		this.purchaseTask = purchaseTask;
		this.item = item;
		this.callback_address = callback_address;
	}

	public void onIabPurchaseFinished(IabResult result, final Purchase purchase) {
		Log.d("GoogleBilling", "result:" + result);
		int resultMsg = GoogleBilling.PURCHASE_FAIL;
		if (result.isSuccess()) 
		{
			Log.d("GoogleBilling", "Purchase success");		
									
			resultMsg = GoogleBilling.PURCHASE_SUCCESS;
						
			ShopItem sitem = GoogleBilling.getItemFromShopItemList(this.item);

			if (sitem.isConsumable()) 
			{
				GoogleBilling.consumePurchase(purchase, this.callback_address);
			}
			else 
			{
				GoogleBilling.consumePurchase(purchase, this.callback_address);	
			}		
		} 
		else {
			// Response 7 is the only failure handled apart; flagging the item in shopItemList
			// makes isPurchased return true for it afterwards.
			if (result.getResponse() == 7) {
				resultMsg = GoogleBilling.PURCHASE_ALREADY_PURCHASED;
				Log.d("GoogleBilling", "Already purchased");
				/* For already purchased Item we mark it as purchased in the item list */
				GoogleBilling.getItemFromShopItemList(this.item).setPurchased(1);
			}
			GoogleBilling.nativeactionFinished(this.callback_address,resultMsg);
		}
	}
}
