package com.evdetro;

/**
 * Starts the store's purchase flow for one item; runs on the UI thread.
 */
class PurchaseTask implements Runnable
{
	/** Request code of the buy screen; its result comes back through onActivityResult. */
	static final int RC_REQUEST = 10001;
	private final String item;
	private final long callback_address;

	PurchaseTask(String item, long callback_address)
	{
		this.item = item;
		this.callback_address = callback_address;
	}

	public void run()
	{
		GoogleBilling.mHelper.launchPurchaseFlow(GoogleBilling.me, item, RC_REQUEST,
				new PurchaseFinishedListener(this, item, callback_address));
	}
}
