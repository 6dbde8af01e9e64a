/*
 * Front end for in-app purchases: the caller constructs it with an Activity and a Handler, which
 * creates the SDKPurchase backend and wires this object's handler into it. SDKPay records the item
 * type and price, then on the UI thread maps the type to a billing code and a description, posts a
 * PayStart message to the caller and asks the backend to bill. Results from the backend (music
 * state, success, failure) arrive on the inner handler and are forwarded to the caller's handler.
 * The Activity and backend sit in static fields, so the static methods work only after an instance
 * has been constructed.
 */
package com.cyvatec.purchase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

@SuppressLint("NewApi")
public class PurchaseEntry {
	/**
	 * Static so openQuitAlert and moreGame can reach it; each new instance replaces it.
	 */
	private static Activity gContext;
	static SDKPurchase sdkPurchase;
	/**
	 * Written by SDKPay and read later by startToBuy on the UI thread, so a second SDKPay before
	 * that runnable runs replaces the first item's values.
	 */
	static int payType = 0;
	static double payMoney = 0;
	static String payTypeString = "";
	public static int coin = 0;
	public static int coinType = 0;
	public static String payCoinString = "";
	public static String PhoneMac = "";
	public static String MACADDR;
	static String pointNameString = "";
	String codeItem = "";
	String orderItem = "";
	private Handler mHandlerFromContext;
	private String orderno = "";

	// Relays every result from the SDK to the caller's handler
	public Handler handler = new Handler() {

		// Expects msg.obj to be a Bundle with an int under ResultKey; the message sent to the
		// caller carries that received bundle itself.
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = (Bundle) msg.obj;
			int resultCode = bundle.getInt(MsgCenter.ResultKey);
			switch (resultCode) {
			default:
				Message newMsg = new Message();
				Bundle b = new Bundle();
				b.putInt(MsgCenter.ResultKey, resultCode);
				b.putString(MsgCenter.MsgString,
						bundle.getString(MsgCenter.MsgString));
				b.putString(MsgCenter.PAY_POINTNAME_DESC,
						bundle.getString(MsgCenter.PAY_POINTNAME_DESC));
				b.putString(MsgCenter.PAY_POINTNAME_KEY,
						bundle.getString(MsgCenter.PAY_POINTNAME_KEY));
				b.putDouble(MsgCenter.PAY_MONEY_KEY,
						bundle.getDouble(MsgCenter.PAY_MONEY_KEY));

				newMsg.obj = bundle;

				mHandlerFromContext.sendMessage(newMsg);
				break;
			}
		}
	};

	/**
	 * The caller's handler is stored before initSDK because the backend constructor already
	 * dispatches the music state, which is forwarded from here.
	 */
	public PurchaseEntry(Activity context, Handler handler) {
		gContext = context;
		mHandlerFromContext = handler;
		initSDK();
	}

	void initSDK() {
		sdkPurchase = new SDKPurchase(gContext, handler);
	}

	public void onPause() {
		sdkPurchase.onPause();
	}

	public void onStart() {
		sdkPurchase.onStart();
	}

	public void onResume() {
		sdkPurchase.onResume();
	}

	public void onStop() {
		sdkPurchase.onStop();
	}

	public void onDestroy() {
		sdkPurchase.onDestroy();
	}

	/**
	 * Static, so it needs a constructed instance; the backend call is moved onto the UI thread.
	 */
	public static void openQuitAlert() {
		gContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdkPurchase.openQuitAlert();
			}
		});
	}

	public static void moreGame() {
		sdkPurchase.moreGame();
	}

	public void SDKPay(int itemType, double money) {
		payType = itemType;
		payMoney = money;
		startBuy();
	}

	void startBuy() {
		gContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				startToBuy();
			}
		});
	}

	/**
	 * The PayStart message is sent before billing starts, so the caller sees it ahead of any
	 * success or failure result. Example: type 30 with 6.0 gives point name "012" and description
	 * "CoinPackage".
	 */
	void startToBuy() {
		String pointName = getToolName(payType);
		pointNameString = pointName;
		getPayTypeString(payType);
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putInt(MsgCenter.ResultKey, MsgCenter.PayStart);
		bundle.putString(MsgCenter.PAY_POINTNAME_DESC, payTypeString);
		bundle.putString(MsgCenter.PAY_POINTNAME_KEY, pointName);
		bundle.putDouble(MsgCenter.PAY_MONEY_KEY, payMoney);
		msg.obj = bundle;
		mHandlerFromContext.sendMessage(msg);
		sdkPurchase.pay(pointName,payTypeString,payMoney);
	}

	/**
	 * Maps an item type to its billing point code; types not listed, such as 7, give "UNKOWN",
	 * which is still passed on to billing.
	 */
	String getToolName(int type) {
		final int PackageOne = 0;
		final int PackageTwo = 1;
		final int PackageThree = 2;
		final int PackageFour = 3;
		final int Vip = 4;
		final int PayXinShou = 5;
		final int SuperPackage = 6;
		final int UnlockMolay = 19;
		final int UnlocakFuLaKe = 20;
		final int coinPackage = 30;
		final int LimitedTimeSuperPackage = 32;
		final int DrawPrize = 33;
		final int TenDrawPrize = 34;
		String ret = "";
		switch (type) {
		case PackageOne:
			ret = "001";
			break;
		case PackageTwo:
			ret = "002";
			break;
		case PackageThree:
			ret = "003";
			break;
		case PackageFour:
			ret = "004";
			break;
		case SuperPackage:
			ret = "011";
			break;
		case coinPackage:
			ret = "012";
			break;
		case UnlocakFuLaKe:
			ret = "006";
			break;
		case PayXinShou:
			ret = "010";
			break;
		case Vip:
			ret = "007";
			break;
		case UnlockMolay:
			ret = "005";
			break;
		case LimitedTimeSuperPackage:
			ret = "013";
			break;
		case DrawPrize:
			ret = "008";
			break;
		case TenDrawPrize:
			ret = "009";
			break;
			
		default:
			ret = "UNKOWN";
			break;
		}
		return ret;
	}

	/**
	 * Sets the static payTypeString instead of returning it, so it must run before startToBuy
	 * reads that field.
	 */
	void getPayTypeString(int index) {
		
		final int PackageOne = 0;
		final int PackageTwo = 1;
		final int PackageThree = 2;
		final int PackageFour = 3;
		final int Vip = 4;
		final int PayXinShou = 5;
		final int SuperPackage = 6;
		final int UnlockMolay = 19;
		final int UnlocakFuLaKe = 20;
		final int coinPackage = 30;
		final int LimitedTimeSuperPackage = 32;
		final int DrawPrize = 33;
		final int TenDrawPrize = 34;
		

		switch (index) {
		case PackageOne:
			payTypeString = "PackageOne";
			break;
		case PackageTwo:
			payTypeString = "PackageTwo";
			break;
		case PackageThree:
			payTypeString = "PackageThree";
			break;
		case PackageFour:
			payTypeString = "PackageFour";
			break;
		case Vip:
			payTypeString = "VIP";
			break;
		case PayXinShou:
			payTypeString = "XinShou";
			break;
		case UnlockMolay:
			payTypeString = "UnlockMuLei";
			break;
		case UnlocakFuLaKe:
			payTypeString = "UnlocakFuLanKe";
			break;
		case LimitedTimeSuperPackage:
			payTypeString = "LimitedTimeSuperPackage";
			break;
		case coinPackage:
			payTypeString = "CoinPackage";
			break;
		case SuperPackage:
			payTypeString = "SuperPackage";
			break;
		case DrawPrize:
			payTypeString = "DrawPrize";
			break;
		case TenDrawPrize:
			payTypeString = "TenDrawPrize";
			break;
		
        
		default:
			payTypeString = "UNKOWN";
			break;
		}

	}

}
