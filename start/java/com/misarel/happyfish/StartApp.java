/*
 * Runs a full launch in order: the server comes up first, the splash is set up from the launcher
 * intent, and the game activity is built only from the intent the splash starts; each screen is
 * then printed as an indented view outline, followed by the "Game" log lines.
 */
package com.misarel.happyfish;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app with Robolectric as the Android host, from the launcher, with the stand-in native
 * library and server from stubs/, and prints what the screen shows: the splash, then the game
 * activity. Run it with: mvn -q -Pstart test
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        TestGame.server();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the splash through create, start and resume, so it is already doing its
        // startup work when this returns.
        Activity splash = Robolectric.buildActivity(RealSplashingActivity.class, launcher).setup().get();

        Intent started = TestGame.waitForStartedActivity(splash);
        print(splash);
        // Built from the intent the splash started, not a new one, so the game activity gets
        // whatever extras the splash put in it.
        print(Robolectric.buildActivity(ApplicationActivity.class, started).setup().get());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Game")) {
            System.out.println("log: " + item.msg);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        print(activity.findViewById(android.R.id.content), "  ");
    }

    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Views without an id show only their class name, because getResourceEntryName throws for
        // NO_ID.
        if (view.getId() != View.NO_ID) {
            line.append(" ").append(view.getResources().getResourceEntryName(view.getId()));
        }
        line.append(view.getVisibility() == View.VISIBLE ? "" : " (hidden)");
        // A visible TextView with id title showing Play prints as: TextView title "Play".
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ProgressBar) {
            // Shows progress over max, as in 40/100.
            line.append(" ").append(((ProgressBar) view).getProgress()).append('/').append(((ProgressBar) view).getMax());
        }
        System.out.println(line);
        // Each child is printed two spaces deeper than its parent, so the output is a depth-first
        // outline of the tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
