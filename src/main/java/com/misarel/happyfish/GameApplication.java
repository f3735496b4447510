package com.misarel.happyfish;

import android.app.Application;

import com.misarel.poseidon.BundleHelper;
import com.misarel.poseidon.DCProcessor;
import com.misarel.poseidon.MetaInfo;

import org.acra.ACRA;
import org.acra.CrashReportData;
import org.acra.ErrorReporter;
import org.acra.ReportField;
import org.acra.annotation.ReportsCrashes;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;

/**
 * Hands the application context to MetaInfo and DCProcessor before any activity starts, as the
 * splash posts its first app-load event on its first line. Starts ACRA, which writes each Java
 * crash to a .stacktrace report with the fields that BundleHelper.sendJavaCrashLog reads, and sends
 * it through the bundle helper; a report that can't be sent yet stays for the helper's next start.
 */
@ReportsCrashes(formKey = "", customReportContent = { ReportField.USER_CRASH_DATE, ReportField.APP_VERSION_NAME,
        ReportField.PACKAGE_NAME, ReportField.STACK_TRACE })
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MetaInfo.init(this);
        DCProcessor.init(this);
        ACRA.init(this);
        ErrorReporter.getInstance().setReportSender(new ReportSender() {
            @Override
            public void send(CrashReportData data) throws ReportSenderException {
                BundleHelper helper = BundleHelper.getInstance();
                if (helper == null) {
                    throw new ReportSenderException("No bundle helper yet", null);
                }
                try {
                    helper.sendJavaCrashLog(data);
                } catch (Exception e) {
                    throw new ReportSenderException("Unable to send the crash report", e);
                }
            }
        });
    }
}
