/*
 * Starts the feedback service and binds to it so callers can reach the running service object,
 * then unbinds on teardown. Call init before getService. getService throws IllegalStateException
 * until the connection callback has stored the service. destroy unbinds the same connection object
 * that init bound.
 */
package com.atlassian.jconnect.droid.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.common.base.Preconditions;

/**
 * Resource-like wrapper for binding remote service
 */
public class RemoteFeedbackServiceBinder {
    private final Context context;
    /**
     * Volatile so that a value written by the connection callbacks is visible to any thread that
     * later calls getService.
     */
    private volatile RemoteFeedbackService service;

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The binder is cast to RemoteFeedbackService.Binding, so the bound service has to
            // return that type from onBind or this cast throws.
            RemoteFeedbackServiceBinder.this.service = ((RemoteFeedbackService.Binding) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // After a disconnect, getService fails its state check again until the service
            // reconnects.
            service = null;
        }
    };

    public RemoteFeedbackServiceBinder(final Context context) {
       this.context = context;
    }

    public RemoteFeedbackService getService() {
        Preconditions.checkState(service != null, "Service not bound");
        return service;
    }

    public void init() {
        // The service is started as well as bound, so under Android rules it keeps running after
        // destroy unbinds, until it is stopped.
        context.startService(new Intent(context, RemoteFeedbackService.class));
        context.bindService(new Intent(context, RemoteFeedbackService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public void destroy() {
        context.unbindService(connection);
    }
}
