/*
 * Tests the rewarded-ad controller backed by WindMillAd: loading and showing a type 1 ad rewards
 * the game and posts play events, the SDK is told the user's age status from the game.isAdult
 * property, and readiness depends on init, ad type and placement. The controller and
 * AppActivityManager singletons are cleared before each game start so every test gets a new
 * controller.
 */
package com.misarel.happyfish.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.misarel.happyfish.AppActivityManager;
import com.misarel.happyfish.TestGame;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillUserAgeStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ADSigmobTobidControllerTest {
    private ADSigmobTobidController ads;

    @Before
    public void startGame() throws Exception {
        TestGame.reset(ADSigmobTobidController.class, "m_instance");
        TestGame.reset(AppActivityManager.class, "instance");
        TestGame.startGame();
        ads = ADSigmobTobidController.getInstance();
    }

    @Test
    public void shownAdRewardsTheGameAndPostsItsEvents() throws Exception {
        File server = TestGame.server();
        ads.setAppId("app1");
        ads.setAppKey("key1");
        ads.setPlacementIdPark("park1");
        ads.setPlacementIdShell("shell1");
        // The events posted for this type 1 ad carry the park placement as t0.
        ads.loadAD("", 1);
        assertTrue(ads.isADReady("", 1));

        ads.showAD("", 1);
        // The play-end call is handled on the GL thread, so it shows in the game log only after
        // that looper is idled.
        TestGame.idleGL();
        assertTrue(TestGame.gameCalls().contains("nativeOnPlayEnd(sigmob_tobid, 1, 0, )"));
        String events = TestGame.waitFor(new File(server, "dc.log"), "rewarded_true");
        assertTrue(events.contains("\"t0\":\"park1\"") && events.contains("playStart"));
    }

    @Test
    public void sdkIsToldWhetherTheUserIsAMinor() throws Exception {
        System.setProperty("game.isAdult", "false");
        ads.setAppId("app1");
        ads.loadAD("", 1);
        assertEquals(WindMillUserAgeStatus.WindAgeRestrictedStatusYES, sdk("ageStatus"));
        assertNotEquals(18, sdk("userAge"));

        System.setProperty("game.isAdult", "true");
        // onAgeChange re-reads the property and must update both the age status and an age of 18.
        ads.onAgeChange();
        assertEquals(WindMillUserAgeStatus.WindAgeRestrictedStatusNO, sdk("ageStatus"));
        assertEquals(18, sdk("userAge"));
        // Cleared so that later tests do not inherit the adult flag.
        System.clearProperty("game.isAdult");
    }

    /**
     * Reads a private field of the shared WindMillAd by reflection to see what the controller
     * passed in.
     */
    private static Object sdk(String name) throws Exception {
        return TestGame.field(WindMillAd.class, name).get(WindMillAd.sharedAds());
    }

    @Test
    public void adIsNotReadyBeforeInitForOtherTypesOrWithoutAPlacement() {
        assertFalse(ads.isADReady("", 1));
        ads.setAppId("app1");
        ads.setPlacementIdPark("park1");
        ads.loadAD("", 1);
        assertTrue(ads.isADReady("", 1));
        // Types 3 and 2 stay unready after a type 1 load; no shell placement is set here, and the
        // log must mention an empty placement id.
        assertFalse(ads.isADReady("", 3));
        assertFalse(ads.isADReady("", 2));
        assertTrue(ShadowLog.getLogsForTag("ADSigmobTobidController").stream()
                .anyMatch(log -> log.msg.contains("empty placement id")));
    }
}
