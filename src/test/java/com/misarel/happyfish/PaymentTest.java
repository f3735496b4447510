/*
 * Exercises the payment paths of the game: the offerwall starting FortumoInAppActivity, that
 * activity's outcome shown as a toast, and GspPaymentMycardController results reaching the game on
 * its GL thread. Calls into the game are read back from the log through TestGame.gameCalls.
 */
package com.misarel.happyfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.misarel.gsp.android.payment.PaymentAgent;
import com.misarel.happyfish.payment.GspPaymentMycardController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import mp.PaymentActivity;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    @After
    public void unpaid() {
        // The paid flags are set through static setters, so they are reset after each test to keep
        // a paid state from carrying into the next one.
        PaymentActivity.setPaid(false);
        PaymentAgent.setPaid(false);
    }

    @Test
    public void offerwallOpensFortumoForAGameUserOnly() throws Exception {
        // Clearing the singleton leaves OfferwallManager without a user id, so the first
        // callOfferwall starts no activity.
        TestGame.reset(OfferwallManager.class, "instance");
        ApplicationActivity game = TestGame.startGame().get();
        OfferwallManager.getInstance().callOfferwall("shop");
        assertNull(shadowOf(game).getNextStartedActivity());

        OfferwallManager.getInstance().initWithUserId("u42");
        OfferwallManager.getInstance().callOfferwall("shop");
        assertEquals(FortumoInAppActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(TestGame.gameCalls().contains("nativeCallOfferWallRes(true)"));
    }

    @Test
    public void fortumoPaysForTheGameUserAndToastsTheOutcome() {
        OfferwallManager.getInstance().initWithUserId("u42");
        FortumoInAppActivity unpaid = Robolectric.buildActivity(FortumoInAppActivity.class).setup().get();
        // The first log line under this tag must carry the user id set above as the product.
        assertEquals("payment for product u42", ShadowLog.getLogsForTag("FortumoStandIn").get(0).msg);
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        assertTrue(unpaid.isFinishing());

        PaymentActivity.setPaid(true);
        Robolectric.buildActivity(FortumoInAppActivity.class).setup();
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCardResultReachesTheGameOnTheGLThreadWithTheProductId() throws Exception {
        TestGame.startGame();
        System.setProperty("game.userId", "u42");
        GspPaymentMycardController mycard = new GspPaymentMycardController();
        mycard.pay("gems_100", "mycard");
        // The result is handled on the GL thread, so it shows in the game log only after that
        // looper is idled.
        TestGame.idleGL();
        assertTrue(TestGame.gameCalls().contains("nativeOnPay(gems_100, 1, MYCARD payment not made)"));

        PaymentAgent.setPaid(true);
        mycard.pay("gems_500", "mycard");
        TestGame.idleGL();
        // A paid result reports status 0 and an id starting with MYCARD-, where the unpaid one
        // above reported 1.
        assertTrue(TestGame.gameCalls().get(TestGame.gameCalls().size() - 1).startsWith("nativeOnPay(gems_500, 0, MYCARD-"));
    }
}
