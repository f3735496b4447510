package com.misarel.poseidon;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;

import com.misarel.happyfish.utils.LogUtils;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Extracts the game's resources, packed in the APK as the assets under res/, into the files
 * folder, and checks at startup that they are all in place.
 */
public class ResourceLocator {
    private static final String RES_ROOT = "res";
    private static ResourceLocator instance;

    private final Context context;
    private final List<String> resources;
    private AlertDialog damagedDialog;
    private boolean dialogPending = false;

    /**
     * Receives the extraction's progress through the given Handler, as update() touches views.
     */
    public static abstract class UpdateProgressCallback {
        private final Handler handler;

        public UpdateProgressCallback(Handler handler) {
            this.handler = handler;
        }

        public abstract void update(int current, int total);

        void post(final int current, final int total) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    update(current, total);
                }
            });
        }
    }

    private ResourceLocator(Context context, List<String> resources) {
        this.context = context;
        this.resources = resources;
    }

    public static ResourceLocator getInstance() {
        return instance;
    }

    /**
     * Copies every resource, reporting (files done, total). Returns null when extraction fails.
     */
    public static ResourceLocator init(Context context, UpdateProgressCallback callback) {
        try {
            AssetManager assets = context.getAssets();
            List<String> resources = new ArrayList<>();
            listResources(assets, RES_ROOT, resources);
            callback.post(0, resources.size());
            for (int i = 0; i < resources.size(); i++) {
                try (InputStream in = assets.open(resources.get(i))) {
                    FileUtils.copyInputStreamToFile(in, new File(context.getFilesDir(), resources.get(i)));
                }
                callback.post(i + 1, resources.size());
            }
            instance = new ResourceLocator(context, resources);
            return instance;
        } catch (IOException e) {
            LogUtils.e("Unable to extract the game resources", e);
            return null;
        }
    }

    /** An asset path that lists no entries is a file. */
    private static void listResources(AssetManager assets, String path, List<String> resources) throws IOException {
        String[] names = assets.list(path);
        if (names == null || names.length == 0) {
            resources.add(path);
            return;
        }
        for (String name : names) {
            listResources(assets, path + "/" + name, resources);
        }
    }

    /**
     * True when every extracted resource is in place; otherwise shows the damaged resources alert.
     */
    public boolean startup() {
        for (String resource : resources) {
            if (!new File(context.getFilesDir(), resource).isFile()) {
                dialogPending = true;
                checkDialog();
                return false;
            }
        }
        return true;
    }

    /** Shows the damaged resources alert again when it is pending and not showing. */
    public void checkDialog() {
        if (!dialogPending || (damagedDialog != null && damagedDialog.isShowing())) {
            return;
        }
        damagedDialog = new AlertDialog.Builder(context)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Resources damaged")
                .setMessage("The game's resources are damaged. Please reinstall the game.")
                .setCancelable(false)
                .show();
    }
}
