/*
 * Billing backend built on GameInterface: construction initialises the SDK and reports whether
 * music is enabled, pay starts a billing request, and the payment callback reports success or
 * failure. Every result goes through dispatchReslut, which packs the result code with the last pay
 * call's point name, description and amount into a Bundle for the handler passed in by
 * PurchaseEntry.
 */
package com.cyvatec.purchase;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;

import cn.cmgame.billing.api.GameInterface;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SDKPurchase extends CapsuleSDKPurchase {
	private static Activity gContext;
	private Handler mHandlerFromSDKEntry;
	String pointName = "";

	double money = 0;
	String payTypeString = "";

	/**
	 * super runs before this class's field initialisers, so pointName, payTypeString and money
	 * still hold their defaults when initSDK dispatches the music message.
	 */
	public SDKPurchase(Activity context, Handler handler) {
		super(context);
		gContext = context;
		mHandlerFromSDKEntry = handler;
		initSDK();
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void openQuitAlert() {
		gContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				gameExit();
			}
		});
	}

	/**
	 * Confirming finishes the Activity and kills this process; cancelling leaves the game running.
	 */
	private void gameExit() {
		GameInterface.exit(gContext, new GameInterface.GameExitCallback() {
			@Override
			public void onConfirmExit() {
				gContext.finish();
				Process.killProcess(Process.myPid());
			}

			@Override
			public void onCancelExit() {

			}
		});
	}

	void initSDK() {

		GameInterface.initializeApp(gContext);

		boolean music = GameInterface.isMusicEnabled();
		if (music) {
			dispatchReslut(MsgCenter.MusicOn, "", "");
		} else {
			dispatchReslut(MsgCenter.MusicOff, "", "");
		}

	}

	/**
	 * Point name, description and amount are kept so the later callback can report them. The order
	 * id is the current time as 14 digits with "10" appended, 16 characters in all.
	 */
	@Override
	public void pay(String pointName, String pointNameDes,double payMoneyValue) {
		this.pointName = pointName;
		this.payTypeString = pointNameDes;
		money = payMoneyValue;
		SimpleDateFormat   formatter   =   new   SimpleDateFormat   ("yyyyMMddHHmmss");     
		Date   curDate   =   new   Date(System.currentTimeMillis());
		String  str   =   formatter.format(curDate);
		
		GameInterface.doBilling(gContext, true, true, pointName,str+"10", payCallback);
	}

	@Override
	public void moreGame() {
		viewMoreGame();
	}

	void viewMoreGame() {
		gContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameInterface.viewMoreGames(gContext);
			}
		});
	}

	/**
	 * MsgString is payErrString, a space, then payCode.
	 */
	void dispatchReslut(int result, String payCode, String payErrString) {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putInt(MsgCenter.ResultKey, result);
		bundle.putString(MsgCenter.MsgString, payErrString + " " + payCode);
		bundle.putString(MsgCenter.PAY_POINTNAME_DESC, payTypeString);
		bundle.putString(MsgCenter.PAY_POINTNAME_KEY, pointName);
		bundle.putDouble(MsgCenter.PAY_MONEY_KEY, money);
		msg.obj = bundle;
		mHandlerFromSDKEntry.sendMessage(msg);
	}

	GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {

		@Override
		public void onResult(int resultCode, String billingIndex, Object arg2) {
			String payResultString;
			// 1 means success; every other code is reported as a failure
			if (resultCode == 1) {
				payResultString = "";
				dispatchReslut(MsgCenter.PaySuccess, "",
						payResultString);
			} else {
				payResultString = "";
				dispatchReslut(MsgCenter.PayFail, payResultString, "");
			}

		}
	};

}
