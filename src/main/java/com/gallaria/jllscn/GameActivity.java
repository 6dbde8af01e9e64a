/*
 * Hosts the game and its purchase layer. onCreate wraps this activity and the handler in a
 * PurchaseEntry, each lifecycle callback is forwarded to it, and the back key opens its quit
 * prompt. Start and resume forward after super, while pause, stop and destroy forward before
 * super.
 */
package com.gallaria.jllscn;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import com.cyvatec.purchase.MsgCenter;
import com.cyvatec.purchase.PurchaseEntry;

public class GameActivity extends Activity {
    PurchaseEntry purchaseEntry;

    // The game receives each purchase result here; the native engine that acts on them is not part of this project
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj must be a Bundle. Absent keys read as 0, null or 0.0, and the four values
            // are logged space-separated under the tag the tests read.
            Bundle bundle = (Bundle) msg.obj;
            Log.i("jllscn", bundle.getInt(MsgCenter.ResultKey) + " "
                    + bundle.getString(MsgCenter.PAY_POINTNAME_KEY) + " "
                    + bundle.getString(MsgCenter.PAY_POINTNAME_DESC) + " "
                    + bundle.getDouble(MsgCenter.PAY_MONEY_KEY));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        purchaseEntry = new PurchaseEntry(this, handler);
    }

    @Override
    protected void onStart() {
        super.onStart();
        purchaseEntry.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        purchaseEntry.onResume();
    }

    @Override
    protected void onPause() {
        purchaseEntry.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        purchaseEntry.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        purchaseEntry.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key, so the default back action never finishes the
            // activity and quitting is left to the prompt.
            PurchaseEntry.openQuitAlert();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
