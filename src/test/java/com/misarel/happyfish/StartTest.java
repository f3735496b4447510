/*
 * Covers start-up: the splash activity unpacking resources and opening ApplicationActivity with
 * the launch extras, ResourceLocator's handling of a bad folder and a missing resource, and a
 * Lua-bridge call that toasts on the game activity. The splash test also reads the dc.log written
 * by the server from TestGame.server to check that start-up steps 6 to 8 were posted along with
 * step 9.
 */
package com.misarel.happyfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.misarel.android.MainActivityHolder;
import com.misarel.happyfish.admob.LuaJavaTest;
import com.misarel.poseidon.ResourceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashExtractsTheResourcesAndOpensTheGameWithTheLaunchExtras() throws Exception {
        File server = TestGame.server();
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("from", "notification")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // The restart intent is read through a static getter, so it is cleared first to make sure
        // the one checked below comes from this launch.
        RealSplashingActivity.setRestartIntent(null);
        ActivityController<RealSplashingActivity> controller = Robolectric.buildActivity(RealSplashingActivity.class, launch).setup();
        RealSplashingActivity splash = controller.get();
        PendingIntent restart = RealSplashingActivity.getRestartIntent();
        // The restart PendingIntent must be immutable and keep the launch intent's extras.
        assertTrue(shadowOf(restart).isImmutable());
        assertEquals("notification", shadowOf(restart).getSavedIntent().getStringExtra("from"));

        // Polls the main looper every 50 ms, up to 200 times (about 10 s), until the splash starts
        // another activity.
        Intent started = TestGame.waitForStartedActivity(splash);
        assertEquals(ApplicationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("notification", started.getStringExtra("from"));
        assertTrue(splash.isFinishing());
        assertEquals("Unpacking the game resources… 100%",
                ((TextView) splash.findViewById(R.id.textProgress)).getText().toString());
        assertTrue(new File(splash.getFilesDir(), "res/data/placeholder.lua").isFile());
        // Once the splash is destroyed, its progress bar no longer moves.
        controller.pause().stop().destroy();
        // After destroy, the progress is read once the looper has settled and again 600 ms later;
        // the two readings must be equal.
        Thread.sleep(100);
        TestGame.idleMain();
        ProgressBar bar = splash.findViewById(R.id.progressBar1);
        int progress = bar.getProgress();
        Thread.sleep(600);
        TestGame.idleMain();
        assertEquals(progress, bar.getProgress());

        // Starting the game from the captured intent must register it in both static
        // current-activity holders.
        ApplicationActivity game = Robolectric.buildActivity(ApplicationActivity.class, started).setup().get();
        assertSame(game, ApplicationActivity.mActivity);
        assertSame(game, MainActivityHolder.ACTIVITY);

        // Waits for step 9 in the server's log and then checks that steps 6, 7 and 8 are in the
        // same content.
        String events = TestGame.waitFor(new File(server, "dc.log"), "\"step\":\"9\"");
        for (int step = 6; step < 9; step++) {
            assertTrue(events.contains("\"step\":\"" + step + "\""));
        }
    }

    @Test
    public void resourceLocatorFailsWithoutAFolderAndAlertsOnAMissingResource() throws Exception {
        ApplicationActivity game = TestGame.startGame().get();
        ResourceLocator.UpdateProgressCallback callback =
                new ResourceLocator.UpdateProgressCallback(new Handler(Looper.getMainLooper())) {
                    @Override
                    public void update(int current, int total) {
                    }
                };
        File res = new File(game.getFilesDir(), "res");
        // A plain file where the res folder should be makes init return null.
        assertTrue(res.createNewFile());
        assertNull(ResourceLocator.init(game, callback));

        assertTrue(res.delete());
        ResourceLocator locator = ResourceLocator.init(game, callback);
        assertTrue(locator.startup());
        // Deleting an unpacked file makes the next startup return false and show an alert.
        assertTrue(new File(res, "placeholder.txt").delete());
        assertFalse(locator.startup());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());

        alert.dismiss();
        // After the alert is dismissed, checkDialog must leave a showing alert as the latest one.
        locator.checkDialog();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The locator is held in a static field, so it is cleared to keep it out of later tests.
        TestGame.reset(ResourceLocator.class, "instance");
    }

    @Test
    public void luaBridgeCallOnUIThreadToastsOnTheGameActivity() {
        TestGame.startGame();
        // The bridge call returns 1 and leaves a toast whose text starts with the invoked method's
        // name.
        assertEquals(1, LuaJavaTest.callOnUIThreadReturnInt());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("invoke callOnUIThreadReturnInt:"));
    }
}
