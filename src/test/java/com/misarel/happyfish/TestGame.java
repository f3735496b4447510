package com.misarel.happyfish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.Looper;

import org.apache.commons.io.FileUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Plays the host's and the game's parts for the tests: the stand-in server, the game activity and
 * its GL thread, and what the stand-in native library reports.
 */
public class TestGame {
    private static final File SERVER_FOLDER = new File("target/stub-server");
    private static Process server;

    /** Starts stubs/server once for the run, on the port that the app's settings name. */
    public static synchronized File server() throws Exception {
        if (server == null) {
            int port = new URL(RuntimeEnvironment.getApplication().getString(R.string.HeDcLogUploadURL)).getPort();
            FileUtils.deleteDirectory(SERVER_FOLDER);
            server = new ProcessBuilder("python3", "stubs/server/server.py", "" + port, SERVER_FOLDER.getPath())
                    .inheritIO().start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            for (int i = 0; !listening(port); i++) {
                if (i == 100) {
                    throw new IllegalStateException("stubs/server did not start");
                }
                Thread.sleep(100);
            }
        }
        return SERVER_FOLDER;
    }

    private static boolean listening(int port) {
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Waits until the file holds the text, and returns its content. */
    public static String waitFor(File file, String text) throws Exception {
        return waitFor(file.getParentFile(), file.getName()::equals, text);
    }

    /** Waits until a file in the folder whose name passes holds the text, and returns its content. */
    public static String waitFor(File folder, Predicate<String> name, String text) throws Exception {
        for (int i = 0; i < 200; i++) {
            File[] files = folder.listFiles(file -> file.isFile() && name.test(file.getName()));
            for (File file : files == null ? new File[0] : files) {
                String content = FileUtils.readFileToString(file, StandardCharsets.UTF_8);
                if (content.contains(text)) {
                    return content;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError(folder + " never held " + text);
    }

    public static ActivityController<ApplicationActivity> startGame() {
        return Robolectric.buildActivity(ApplicationActivity.class).setup();
    }

    /** Runs the main looper until the activity starts another one, and returns that intent. */
    public static Intent waitForStartedActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Thread.sleep(50);
            idleMain();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
        }
        throw new AssertionError(activity + " started no activity");
    }

    public static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what was posted to the game activity's GL thread. */
    public static void idleGL() throws Exception {
        shadowOf(((HandlerThread) field(ApplicationActivity.class, "mGLThread").get(ApplicationActivity.mActivity))
                .getLooper()).idle();
    }

    /** The calls that the stand-in native library reported. */
    public static List<String> gameCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameNative")) {
            calls.add(item.msg);
        }
        return calls;
    }

    /** Forgets a singleton, as a new process would. */
    public static void reset(Class<?> type, String name) throws Exception {
        field(type, name).set(null, null);
    }

    public static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
