/*
 * Runs GameActivity under Robolectric and checks what the purchase layer reports. Each result that
 * reaches the handler is read back from its log lines, and GameInterface's static fields set the
 * sound setting and the billing answer. Back-key quitting and the more-games page are checked
 * through the dialog, process and toast shadows.
 */
package com.gallaria.jllscn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;

import cn.cmgame.billing.api.GameInterface;
import com.cyvatec.purchase.PurchaseEntry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Before
    public void setUp() {
        // These statics outlive a test, so each test starts with sound on, billing failing and no
        // process recorded as killed.
        GameInterface.musicEnabled = true;
        GameInterface.billingResult = GameInterface.BILLING_FAIL;
        ShadowProcess.clearKilledProcesses();
    }

    private GameActivity start() {
        // setup() runs create, start and resume. Clearing the log drops anything logged during
        // startup, so a test sees only what it triggers.
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        ShadowLog.clear();
        return activity;
    }

    // What reached the game's Handler, one "code key desc money" a result
    private List<String> results() {
        // Idling runs messages waiting on the main looper so their log lines exist. Clearing
        // afterwards makes each call return only new results.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("jllscn")) {
            lines.add(item.msg);
        }
        ShadowLog.clear();
        return lines;
    }

    @Test
    public void startSendsTheSoundSetting() {
        Robolectric.buildActivity(GameActivity.class).setup();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MobileBase);
        // Startup sends code 2 with sound on and 3 with it off. Name and description are empty and
        // money is 0.0, hence the three spaces.
        assertEquals(List.of("2   0.0"), results());

        GameInterface.musicEnabled = false;
        Robolectric.buildActivity(GameActivity.class).setup();
        assertEquals(List.of("3   0.0"), results());
    }

    @Test
    public void buyingAnItemStartsThenFailsUnlessPaid() {
        GameActivity activity = start();
        // Type 0 maps to 001 PackageOne. Code 4 is reported first, then the billing answer: 0
        // while GameInterface answers BILLING_FAIL, and 1 once it is set to BILLING_SUCCESS.
        activity.purchaseEntry.SDKPay(0, 6.0);
        assertEquals(List.of("4 001 PackageOne 6.0", "0 001 PackageOne 6.0"), results());

        GameInterface.billingResult = GameInterface.BILLING_SUCCESS;
        activity.purchaseEntry.SDKPay(0, 6.0);
        assertEquals(List.of("4 001 PackageOne 6.0", "1 001 PackageOne 6.0"), results());
    }

    @Test
    public void eachItemTypeHasItsCodeAndName() {
        GameActivity activity = start();
        // Types are not contiguous (0 to 6, 19, 20, 30, 32 to 34). Type 7 has no entry and gets
        // UNKOWN for both fields.
        String[][] table = { { "0", "001 PackageOne" }, { "1", "002 PackageTwo" }, { "2", "003 PackageThree" },
                { "3", "004 PackageFour" }, { "4", "007 VIP" }, { "5", "010 XinShou" }, { "6", "011 SuperPackage" },
                { "19", "005 UnlockMuLei" }, { "20", "006 UnlocakFuLanKe" }, { "30", "012 CoinPackage" },
                { "32", "013 LimitedTimeSuperPackage" }, { "33", "008 DrawPrize" }, { "34", "009 TenDrawPrize" },
                { "7", "UNKOWN UNKOWN" } };
        for (String[] row : table) {
            activity.purchaseEntry.SDKPay(Integer.parseInt(row[0]), 1.0);
            // Only the first line, code 4, is checked. row[0] is the failure message, so a
            // mismatch names the type.
            assertEquals(row[0], "4 " + row[1] + " 1.0", results().get(0));
        }
    }

    @Test
    public void backKeyAsksBeforeQuitting() {
        GameActivity activity = start();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel leaves the activity running. Confirming finishes it and kills the process, which
        // ShadowProcess records.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void moreGamesShowsTheSdkPage() {
        start();
        PurchaseEntry.moreGame();
        // Idling lets anything queued on the main looper run before the latest toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("More games", ShadowToast.getTextOfLatestToast());
    }
}
