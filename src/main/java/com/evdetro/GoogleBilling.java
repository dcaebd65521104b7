/*
 * In-app billing bridge for the native game. setup stores the activity, init reads the product
 * list from assets and starts IabHelper, loadSKUItems queries Play for product details and owned
 * items, and purchase and consumePurchase run the buying flow. Each asynchronous step reports to
 * native code by calling nativeactionFinished with the caller's callback address and one of the
 * result codes below. State is static and shared through mHelper, shopItemList and _inventory, so
 * the calls need the order setup, init, loadSKUItems, then the getSku and isPurchased queries.
 * stop disposes the helper on the UI thread.
 */
package com.evdetro;

import android.app.Activity;
import android.content.res.AssetManager;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.android.billing.util.IabHelper;
import com.android.billing.util.IabResult;
import com.android.billing.util.Inventory;
import com.android.billing.util.Purchase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class GoogleBilling extends Activity {

	public static final boolean isDebug = true;
	public static IabHelper mHelper;
	private static String base64EncodedPublicKey = 
			/* Pls put your public Google key accociate with your apk's here */
			"";
	/**
	 * Set only by setup; init checks it, and later calls use it for assets and the UI thread.
	 */
	static Activity me = null;
	static GLSurfaceView mGLSurfaceView = null;

	private static Inventory _inventory = null;
	private static List<ShopItem> shopItemList = null;

	/**
	 * Result codes sent to native code through nativeactionFinished; the native side has to read
	 * the same numbers.
	 */
	public static int INIT_BILLING_NO = 0;
	public static int INIT_BILLING_YES = 1;
	public static int LOADSKUITEMS_ITEMS_YES = 2;
	public static int LOADSKUITEMS_ITEMS_NO = 3;
	public static int PURCHASE_SUCCESS = 4;
	public static int PURCHASE_ALREADY_PURCHASED = 5;
	public static int PURCHASE_FAIL = 6;
	public static int CONSUMEPURCHASE_YES = 9;
	public static int CONSUMEPURCHASE_NO = 10;
	public static int CONSUMEPURCHASE_NONCONSUMABLE = 11;

	private static String getkeyd() {
		return "YOUR_BASE64_PUBLIC_KEY";
	}

	private static String getkeyW() {
		return "";
	}

	private static String getkeyn() {
		return "";
	}

	public static void setup(Activity _me, GLSurfaceView vw) {
		me = _me;
		mGLSurfaceView = vw;
	}

	public static boolean init(final long callback_address) 
	{
		if (me == null) 
		{
			Log.d("GoogleBilling", "Activity not set!");
			nativeactionFinished(callback_address, INIT_BILLING_NO);
			return false;
		}

		// get skus
		getItemList();
		if (shopItemList == null) 
		{
			nativeactionFinished(callback_address, INIT_BILLING_NO);
			return false;
		}

		// The key passed to IabHelper is the concatenation of the getkey pieces in this fixed
		// order followed by base64EncodedPublicKey, so reordering the calls changes the key used.
		mHelper = new IabHelper(me, getkeyE() + getkeyd() + getkeyW() + getkeyI()+ getkeyn() + base64EncodedPublicKey);

		// init returns true as soon as setup has started; the real outcome arrives later through
		// nativeactionFinished as INIT_BILLING_YES or INIT_BILLING_NO.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) 
			{
				Log.d("GoogleBilling:", "Result:" + result);
				int retval = 0;
				if (result.isSuccess()) 
				{
					retval = INIT_BILLING_YES;
				} 
				else 
				{
					retval = INIT_BILLING_NO;
				}
				nativeactionFinished(callback_address, retval);
			}
		});
		return true;
	}

	private static String getkeyE() {
		return "";
	}

	private static void getItemList() {
		Log.d("GoogleBilling", "Get itemlist");
		// The list is rebuilt on each call; it is null afterwards only when skuitems.txt cannot be
		// opened, and init treats that as failure.
		shopItemList = new ArrayList<ShopItem>();

		AssetManager assetManager = me.getAssets();
		InputStream inputStream = null;
		try {
			inputStream = assetManager.open("skuitems.txt");
		} catch (IOException e1) {
			e1.printStackTrace();
			shopItemList = null;
			return;
		}

		InputStreamReader inputStreamReader = new InputStreamReader(
				inputStream);
		BufferedReader reader = new BufferedReader(inputStreamReader);
		String line = null;
		try {
			line = reader.readLine();
		} catch (IOException e) {
			e.printStackTrace();
		}
		while (line != null) {
			try {
				Log.d("GoogleBilling", line);
				ShopItem newItem = new ShopItem();
				// Each line has the form "productId;flag": for example "coins_100;1" gives the id
				// coins_100 marked consumable, while any flag other than "1" leaves consumable
				// unset.
				String[] splitString = line.split(";");
				newItem.setId(splitString[0]);
				if (splitString[1].equals("1")) {
					newItem.setConsumable(true);

				}
				shopItemList.add(newItem);

				line = reader.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	static ShopItem getItemFromShopItemList(String id)
	{
		boolean found = false;
		ShopItem retVal = null;
		// Linear search that stops at the first match, so with duplicate ids the earlier line
		// wins; null means the id is not in skuitems.txt.
		for (int x = 0; (!found && x < shopItemList.size());x++)
		{
			if (shopItemList.get(x).getId().equals(id))
			{
				retVal = shopItemList.get(x);
				found = true;
			}
		}
		return retVal;
	}

	private static String getkeyI() {
		return "";
	}
	
	public static void loadSKUItems(final long callback_address) 
	{
		List<String> itemIds = new ArrayList<String>();
		for (int x = 0; x < shopItemList.size(); x++) 
		{
			itemIds.add(shopItemList.get(x).getId());
			Log.d("Billing:", "Fetching item:" + itemIds.get(x));
		}
		// Passing true asks for product details as well as purchases, and the getSku accessors
		// below read those details from _inventory.
		mHelper.queryInventoryAsync(true, itemIds,
				new IabHelper.QueryInventoryFinishedListener() {

			public void onQueryInventoryFinished(IabResult result,
					Inventory inventory) {
				int retVal = LOADSKUITEMS_ITEMS_NO;
				if (result.isSuccess()) 
				{
					// _inventory is replaced only on success, so after a failed query any earlier
					// inventory is kept.
					_inventory = inventory;
					retVal = LOADSKUITEMS_ITEMS_YES;
					//loop through itemlist (skuitems.txt) to check if it has been purchased
					
					ListIterator<ShopItem> litr = shopItemList.listIterator();
					while(litr.hasNext()) 
					{
						ShopItem element = litr.next();
						if( _inventory.hasPurchase(element.getId() ) )
						{
							//Item was purchased 
							element.setPurchased(1);
						}
					}
				}
				nativeactionFinished(callback_address, retVal);
			}
		});
	}

	public static String getSkuDescription(String item) {
		// These accessors read _inventory directly, so they need a successful loadSKUItems that
		// included the requested id.
		return _inventory.getSkuDetails(item).getDescription();
	}

	public static String getSkuPrice(String item) 	{
		return _inventory.getSkuDetails(item).getPrice();
	}

	public static String getSkuDetails(String item) 	{
		return _inventory.getSkuDetails(item).getSku();
	}

	public static String getSkuTitle(String item) {
		return _inventory.getSkuDetails(item).getTitle();
	}

	public static String getSkuType(String item) {
		return _inventory.getSkuDetails(item).getType();
	}

	public static boolean isPurchased(String item)
	{
		// Reads the flag set by loadSKUItems or by an already-purchased response rather than
		// asking Play; an id not in the list gives false.
		ShopItem shopItem = getItemFromShopItemList(item);
		boolean retVal = false;
		if (shopItem != null)
		{
			if (shopItem.getPurchased() > 0)
			{
				retVal = true;
			}
			else
			{
				retVal = false; 
			}
		}
		return retVal;
	}	

	public static void purchase(String item, int amountOfFunds, final long callback_address) 
	{
		Log.d("GoogleBilling", "Trying to purchase item:" + item);
		// PurchaseTask runs on the UI thread with the item and callback address, and this method
		// returns before the purchase completes.
		me.runOnUiThread(new PurchaseTask(item, callback_address));
	}

	public static String convertPurchaseObjToString(Purchase pObj) 
	{
		// Fields are joined with "+" in this order: item type, order id, package name, sku,
		// purchase time, purchase state, developer payload, token, original JSON and signature.
		return pObj.getItemType() + "+" + pObj.getOrderId() + "+" + pObj.getPackageName() + "+" + pObj.getSku() +
				"+" + pObj.getPurchaseTime()+ "+" + pObj.getPurchaseState()+ "+" + pObj.getDeveloperPayload()+ "+" +
				pObj.getToken()+ "+" + pObj.getOriginalJson()+ "+" + pObj.getSignature();

	}

	public static void consumePurchase(Purchase purchase, final long callback_address) 
	{	
		Log.d("GoogleBilling", "Trying to consume item:" + purchase.getSku());	
		mHelper.consumeAsync(purchase,new ConsumeTask(callback_address));
	}

	public static void stop() 
	{
		// The dispose call and the reset to null run together on the UI thread; afterwards the
		// activity's onActivityResult finds mHelper null and no longer routes results to it.
		me.runOnUiThread(new Runnable() {
			public void run() {
				if (mHelper != null)
					mHelper.dispose();
				mHelper = null;
			}
		});
	}

	native static void nativeactionFinished(long callbackAddress,int resultmessage);
}
