package com.atlassian.jconnect.droid.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Stand-in for the JIRA connect library's feedback service: a plain service whose binder hands
 * back the service itself.
 */
public class RemoteFeedbackService extends Service {
    public class Binding extends Binder {
        public RemoteFeedbackService getService() {
            return RemoteFeedbackService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binding();
    }
}
