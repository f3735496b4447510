/*
 * Checks that RemoteFeedbackServiceBinder starts RemoteFeedbackService, hands the service out only
 * after the bind has been delivered on the main looper, and unbinds on destroy. The shadow
 * application is primed to return the service's own binder for its component name, so binding
 * resolves to the exact instance built here.
 */
package com.atlassian.jconnect.droid.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteFeedbackServiceBinderTest {
    @Test
    public void initStartsAndBindsTheServiceAndDestroyUnbinds() {
        Application app = RuntimeEnvironment.getApplication();
        RemoteFeedbackService service = Robolectric.setupService(RemoteFeedbackService.class);
        ComponentName name = new ComponentName(app, RemoteFeedbackService.class);
        // The host's part: the service's binder reaches the connection.
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(null));

        RemoteFeedbackServiceBinder binder = new RemoteFeedbackServiceBinder(app);
        binder.init();
        assertEquals(name, shadowOf(app).getNextStartedService().getComponent());
        try {
            // Until the main looper runs, the connection callback has not arrived, so getService
            // must throw IllegalStateException.
            binder.getService();
            fail("the service is not bound yet");
        } catch (IllegalStateException expected) {
        }

        // Idling the main looper delivers the connection with the primed binder.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(service, binder.getService());

        binder.destroy();
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }
}
