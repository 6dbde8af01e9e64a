/*
 * Abstract contract for a billing SDK wrapper: lifecycle hooks, a quit prompt, a more-games page,
 * and a pay call with item name, description and price.
 */
package com.cyvatec.purchase;

import android.app.Activity;

// Base of the billing SDK wrappers that PurchaseEntry drives
public abstract class CapsuleSDKPurchase {
	public CapsuleSDKPurchase(Activity context) {
	}

	public abstract void onPause();

	public abstract void onResume();

	public abstract void onStop();

	public abstract void onStart();

	public abstract void onDestroy();

	public abstract void openQuitAlert();

	public abstract void pay(String pointName, String pointNameDes, double payMoneyValue);

	public abstract void moreGame();
}
