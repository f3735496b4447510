/*
 * Tests BundleHelper against the server at BundleHelperURL: sending login info and stored crash
 * reports, checking for a newer build and handing the downloaded APK to the installer, and taking
 * a proxy from the server. Each test stops the helper the game activity started and clears its
 * singleton, and afterwards stops its own helper, deletes the server's projects and proxies
 * folders and clears the HttpUtils proxy. The server's requests.log, per-call logs and logs folder
 * show what the helper sent.
 */
package com.misarel.poseidon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.misarel.happyfish.ApplicationActivity;
import com.misarel.happyfish.R;
import com.misarel.happyfish.TestGame;

import org.acra.ErrorReporter;
import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class BundleHelperTest {
    private File server;
    private ApplicationActivity game;
    private String url;

    @Before
    public void startGame() throws Exception {
        server = TestGame.server();
        game = TestGame.startGame().get();
        url = game.getString(R.string.BundleHelperURL);
        // The game activity started the helper; each test starts its own.
        BundleHelper.getInstance().stopService();
        TestGame.reset(BundleHelper.class, "instance");
    }

    @After
    public void stopHelper() throws Exception {
        BundleHelper.getInstance().stopService();
        FileUtils.deleteDirectory(new File(server, "projects"));
        FileUtils.deleteDirectory(new File(server, "proxies"));
        // Clears any proxy set during the test so it does not reach later tests.
        HttpUtils.setProxy("", 0);
    }

    private BundleHelper start(boolean proxyEnabled) throws Exception {
        BundleHelper helper = BundleHelper.init(game, url, proxyEnabled);
        helper.startService();
        return helper;
    }

    /**
     * Counts version checks in the server's request log: split with limit -1 keeps trailing empty
     * parts, so two requests give 3 parts and a count of 2; a missing log counts 0.
     */
    private int versionChecks() throws Exception {
        File requests = new File(server, "requests.log");
        String content = requests.isFile() ? FileUtils.readFileToString(requests, StandardCharsets.UTF_8) : "";
        return content.split("/latestversion_session.php", -1).length - 1;
    }

    /** Starts a helper and waits until it has asked for the latest version and has shown what it got. */
    private void startAndWaitForVersionCheck() throws Exception {
        int before = versionChecks();
        start(false);
        // Polls up to 200 × 50 ms for a new version check, then waits 500 ms more before idling
        // the main looper so a dialog built from the answer can appear.
        for (int i = 0; i < 200 && versionChecks() == before; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(500);
        TestGame.idleMain();
    }

    private void build(String version) throws Exception {
        // Lays out a build as projects/package/version/package.apk under the server folder, with
        // "apk " plus the version as content so a download can be checked.
        FileUtils.writeStringToFile(new File(server, "projects/com.misarel.happyfish/" + version
                + "/com.misarel.happyfish.apk"), "apk " + version, StandardCharsets.UTF_8);
    }

    @Test
    public void emptyUrlStartsNothing() throws Exception {
        // An empty URL must leave the helper stopped after startService.
        BundleHelper helper = BundleHelper.init(game, "", false);
        helper.startService();
        assertTrue(helper.isServiceStop());
    }

    @Test
    public void sendsLoginInfoAndCrashReports() throws Exception {
        // ACRA's ErrorReporter outlives each test's application; start it afresh, as a new process would.
        TestGame.reset(ErrorReporter.class, "mInstanceSingleton");
        game.getApplication().onCreate();
        // With no helper running, ACRA keeps the report of a Java exception for the helper's next start.
        ErrorReporter.getInstance().handleSilentException(new IllegalStateException("tank empty")).join();
        // The kept report is a .stacktrace file in the app's files dir.
        assertTrue(new File(MetaInfo.getFilesDir()).list((dir, name) -> name.endsWith(".stacktrace")).length > 0);
        File dump = new File(MetaInfo.getCrashLogDir(), "dump.dmp");
        FileUtils.writeStringToFile(dump, "native dump", StandardCharsets.UTF_8);
        // The modified time of 1797501600000 ms shows up below in the log name as 1797501600, the
        // same time in seconds.
        assertTrue(dump.setLastModified(1797501600000L));

        start(false);
        String login = TestGame.waitFor(new File(server, "create_udid.log"), "hw.model=robolectric");
        // The login request must carry the project, the device MAC and the running version
        // 10.5.44.
        assertTrue(login.contains("project=com.misarel.happyfish&mac=" + MetaInfo.getMacAddress() + "&version=10.5.44"));
        // The crash date that ACRA records is the host's clock, so the file's number isn't asserted.
        TestGame.waitFor(new File(server, "logs"), name -> name.startsWith("java.crash."),
                "java.lang.IllegalStateException: tank empty");
        TestGame.waitFor(new File(server, "logs/android.crash.1797501600.log"), "native dump");
    }

    @Test
    public void ownVersionBringsNoDialog() throws Exception {
        // The server's only build matches the running version 10.5.44, so no update dialog
        // appears.
        build("10.5.44");
        startAndWaitForVersionCheck();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        build("10.5.44");
        build("10.6.0");
        startAndWaitForVersionCheck();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With 10.6.0 on the server, the dialog names that version in quotes.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("'10.6.0'"));

        // Accepting downloads the APK into tmp/poseidon under the external files dir and starts an
        // ACTION_VIEW install intent with a content URI from the app's provider.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = TestGame.waitForStartedActivity(game);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.misarel.happyfish.provider/poseidon/com.misarel.happyfish.10.6.0.apk",
                install.getData().toString());
        assertEquals("apk 10.6.0", FileUtils.readFileToString(new File(MetaInfo.getExternalFilesDir(),
                "tmp/poseidon/com.misarel.happyfish.10.6.0.apk"), StandardCharsets.UTF_8));
    }

    @Test
    public void proxyAnsweredByTheServerIsSetAndHandedToTheGame() throws Exception {
        // The proxy file is named by the device MAC and gives the server's own host and port.
        int port = new java.net.URL(url).getPort();
        FileUtils.writeStringToFile(new File(server, "proxies/" + MetaInfo.getMacAddress()), "127.0.0.1:" + port,
                StandardCharsets.UTF_8);
        start(true);
        // Polls for up to about 10 s until HttpUtils takes the port, then checks the host and that
        // the game got nativeSetProxy with the same pair.
        for (int i = 0; i < 200 && HttpUtils.getProxyPort() != port; i++) {
            Thread.sleep(50);
        }
        assertEquals("127.0.0.1", HttpUtils.getProxyHost());
        assertTrue(TestGame.gameCalls().contains("nativeSetProxy(127.0.0.1, " + port + ")"));
    }
}
