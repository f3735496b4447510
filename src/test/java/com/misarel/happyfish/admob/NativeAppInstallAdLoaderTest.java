/*
 * Drives NativeAppInstallAdLoader with ads queued through AdLoader.supply and checks what reaches
 * the InvokeCallback and the popup window. A supplied ad is bound into the popup's views and
 * reported as the result "true"; with nothing supplied the loader reports the no-fill code, keeps
 * the content invisible and has an empty icon URI. Each test starts the game activity first, and
 * checks only follow an idle of the main looper.
 */
package com.misarel.happyfish.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.misarel.happyfish.R;
import com.misarel.happyfish.TestGame;
import com.misarel.happyfish.utils.InvokeCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NativeAppInstallAdLoaderTest {
    private final NativeAppInstallAdLoader loader = new NativeAppInstallAdLoader("unit1");
    /**
     * Set by onSuccess; stays null when the loader reports an error.
     */
    private String success;
    /**
     * Set by onError; boxed so that null means no error was reported.
     */
    private Integer errorCode;
    private final InvokeCallback callback = new InvokeCallback() {
        @Override
        public void onSuccess(String result) {
            success = result;
        }

        @Override
        public void onError(int code, String message) {
            errorCode = code;
        }
    };

    @Before
    public void startGame() {
        TestGame.startGame();
    }

    /**
     * Reads the latest popup window the shadow application knows of, so each call sees the window
     * shown most recently.
     */
    private PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void loadedAdShowsInThePopup() throws Exception {
        File server = TestGame.server();
        ColorDrawable icon = new ColorDrawable(Color.RED);
        AdLoader.supply(new NativeAd("Reef Friends", "Build a reef", "Install", 4.5,
                new NativeAd.Image(icon, Uri.parse("https://ads.test/icon.png")),
                Collections.singletonList(new NativeAd.Image(new ColorDrawable(Color.BLUE), Uri.EMPTY))));
        loader.loadAd(callback);
        // The assertions follow an idle of the main looper, so work the load posted there has run.
        TestGame.idleMain();

        assertEquals("true", success);
        View content = popup().getContentView();
        assertTrue(popup().isShowing());
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals("Reef Friends", ((TextView) content.findViewById(R.id.appinstall_headline)).getText().toString());
        assertEquals("Build a reef", ((TextView) content.findViewById(R.id.appinstall_body)).getText().toString());
        assertEquals("Install", ((Button) content.findViewById(R.id.appinstall_call_to_action)).getText().toString());
        assertSame(icon, ((ImageView) content.findViewById(R.id.appinstall_app_icon)).getDrawable());
        // The supplied rating of 4.5 is compared as a float within 0.01.
        assertEquals(4.5f, ((RatingBar) content.findViewById(R.id.appinstall_stars)).getRating(), 0.01f);
        // The icon URI comes from the ad's icon image, not from its list of other images.
        assertEquals("https://ads.test/icon.png", loader.getIconURI());

        // Tapping the call-to-action button must post an admob_download event to the server's
        // dc.log; tapping close then hides the popup.
        content.findViewById(R.id.appinstall_call_to_action).performClick();
        TestGame.waitFor(new File(server, "dc.log"), "admob_download");
        content.findViewById(R.id.closeButton).performClick();
        assertFalse(popup().isShowing());
    }

    @Test
    public void adWithoutAnIconStillShowsAndHasNoIconUri() {
        AdLoader.supply(new NativeAd("Reef Friends", "Build a reef", "Install", null, null, null));
        loader.loadAd(callback);
        TestGame.idleMain();
        assertEquals("true", success);
        assertTrue(popup().isShowing());
        // With a null icon, getIconURI gives an empty string rather than null.
        assertEquals("", loader.getIconURI());
    }

    @Test
    public void noFillKeepsThePopupHiddenAndPlayServicesAreMissing() {
        loader.loadAd(callback);
        TestGame.idleMain();
        // No ad was supplied, so the load fails with the no-fill code and onSuccess is never
        // called.
        assertEquals(Integer.valueOf(AdLoader.ERROR_CODE_NO_FILL), errorCode);
        assertNull(success);
        assertEquals(View.INVISIBLE, popup().getContentView().getVisibility());
        assertEquals("", loader.getIconURI());
        // isServicesAvailable must report false in this test environment.
        assertFalse(loader.isServicesAvailable());
    }
}
