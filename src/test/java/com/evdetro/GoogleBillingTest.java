/*
 * Tests GoogleBilling's calls against the in-memory IabHelper stub: init, loading the item list,
 * buying through the store's screen, consuming, joining a purchase into one string and stopping.
 * Every answer to the native side is checked as the last "callback N result M" logged under game,
 * where N is the callback address the test passed in.
 */
package com.evdetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.alrenor.little.tailor.LittleTailor;
import com.android.billing.util.IabHelper;
import com.android.billing.util.Purchase;
import com.android.billing.util.SkuDetails;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoogleBillingTest
{
	private Activity activity;

	/** The last message logged under tag; the native game logs what it receives under "game". */
	private static String lastLog(String tag)
	{
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		// Gives null when nothing was logged, so a comparison fails cleanly instead of throwing.
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	private static Purchase purchase(String sku) throws JSONException
	{
		// org.json accepts the single quotes and unquoted keys. purchaseTime 7 and the signature
		// sig+1 reappear in the joined string that purchaseIsJoinedWithPlus expects.
		return new Purchase("inapp", "{orderId:'o1',packageName:'com.alrenor.little.tailor',productId:'" + sku
				+ "',purchaseTime:7,purchaseState:0,developerPayload:'p',purchaseToken:'t'}", "sig+1");
	}

	@Before
	public void launchAndInit()
	{
		activity = Robolectric.buildActivity(LittleTailor.class).setup().get();
		assertTrue(GoogleBilling.init(1));
		// init runs before every test, so mHelper exists and "callback 1 result 1" is the log each
		// test starts from.
		assertEquals("callback 1 result 1", lastLog("game"));
	}

	/** Buys through the store's screen and answers it as the store does. */
	private void buy(String sku, boolean paid)
	{
		GoogleBilling.mHelper.paid = paid;
		// The last argument, 5, is the callback address, which is why these results read "callback
		// 5".
		GoogleBilling.purchase(sku, 100, 5);
		ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(IabHelper.ACTION_BUY, screen.intent.getAction());
		// RESULT_OK is sent either way; the stub's paid flag, not the result code, decides whether
		// the purchase succeeds.
		shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, new Intent());
	}

	@Test
	public void initWithoutActivityOrItemListAnswersNo()
	{
		// With no activity and no item list, init returns false and reports result 0.
		GoogleBilling.setup(null, null);
		assertFalse(GoogleBilling.init(2));
		assertEquals("callback 2 result 0", lastLog("game"));
		// This activity serves only the system's assets, so init still finds no item list and
		// fails the same way.
		GoogleBilling.setup(new Activity()
		{
			@Override
			public AssetManager getAssets()
			{
				return Resources.getSystem().getAssets();
			}
		}, null);
		assertFalse(GoogleBilling.init(4));
		assertEquals("callback 4 result 0", lastLog("game"));
	}

	@Test
	public void loadSkuItemsMarksOwnedItemsAndGivesDetails() throws JSONException
	{
		// The stub answers the inventory query from these two maps, so they must be filled before
		// loadSKUItems.
		GoogleBilling.mHelper.catalogue.put("coins", new SkuDetails(
				"{productId:'coins',type:'inapp',price:'0,99 EUR',title:'Coins',description:'A bag of coins'}"));
		GoogleBilling.mHelper.owned.put("remove_ads", purchase("remove_ads"));
		GoogleBilling.loadSKUItems(3);
		assertEquals("callback 3 result 2", lastLog("game"));
		// remove_ads is owned, coins is only in the catalogue and unlisted is in neither, so only
		// remove_ads counts as purchased.
		assertTrue(GoogleBilling.isPurchased("remove_ads"));
		assertFalse(GoogleBilling.isPurchased("coins"));
		assertFalse(GoogleBilling.isPurchased("unlisted"));
		// getSkuDetails gives back the product id.
		assertEquals("coins", GoogleBilling.getSkuDetails("coins"));
		assertEquals("inapp", GoogleBilling.getSkuType("coins"));
		assertEquals("0,99 EUR", GoogleBilling.getSkuPrice("coins"));
		assertEquals("Coins", GoogleBilling.getSkuTitle("coins"));
		assertEquals("A bag of coins", GoogleBilling.getSkuDescription("coins"));
	}

	@Test
	public void paidPurchaseEndsInConsumeOutcome()
	{
		buy("coins", true);
		// After paying, coins ends not purchased, while remove_ads below stays purchased: 9 and 11
		// are the two outcomes.
		assertEquals("callback 5 result 9", lastLog("game"));
		assertFalse(GoogleBilling.isPurchased("coins"));
		buy("remove_ads", true);
		assertEquals("callback 5 result 11", lastLog("game"));
		assertTrue(GoogleBilling.isPurchased("remove_ads"));
	}

	@Test
	public void unpaidPurchaseFailsAndOwnedItemIsAlreadyPurchased() throws JSONException
	{
		buy("coins", false);
		assertEquals("callback 5 result 6", lastLog("game"));
		// Once coins is owned, the stub answers the purchase at once, so no screen starts and
		// callback 8 gets result 5.
		GoogleBilling.mHelper.owned.put("coins", purchase("coins"));
		GoogleBilling.purchase("coins", 100, 8);
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertEquals("callback 8 result 5", lastLog("game"));
		assertTrue(GoogleBilling.isPurchased("coins"));
	}

	@Test
	public void consumingAPurchaseNotOwnedAnswersNo() throws JSONException
	{
		// The stub owns nothing here, so the consume fails and callback 9 gets result 10.
		GoogleBilling.consumePurchase(purchase("coins"), 9);
		assertEquals("callback 9 result 10", lastLog("game"));
	}

	@Test
	public void purchaseIsJoinedWithPlus() throws JSONException
	{
		Purchase purchase = purchase("coins");
		// The fields are joined with + in this order: item type, order id, package, sku, time,
		// state, payload, token, original JSON, signature. The + inside sig+1 is left as it is.
		assertEquals("inapp+o1+com.alrenor.little.tailor+coins+7+0+p+t+" + purchase.getOriginalJson() + "+sig+1",
				GoogleBilling.convertPurchaseObjToString(purchase));
	}

	@Test
	public void afterStopActivityResultsSkipBilling()
	{
		GoogleBilling.mHelper.paid = true;
		GoogleBilling.purchase("coins", 100, 5);
		// stop() clears mHelper before the screen answers.
		GoogleBilling.stop();
		assertNull(GoogleBilling.mHelper);
		// The screen was started before stop, so it is still queued and can be answered.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
		// The result never reaches billing, so the game log stays at init's answer.
		assertEquals("callback 1 result 1", lastLog("game"));
		assertEquals("onActivityResult handled by IABUtil.", lastLog("GoogleBilling"));
	}
}
