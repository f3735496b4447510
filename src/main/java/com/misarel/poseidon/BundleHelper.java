/*
 * Background helper that reports device details, uploads recent logcat output and pending Java and
 * native crash files once started, then polls a server every 10 seconds for a newer APK version
 * and, when proxy polling is on, for a proxy setting. init must run first to create the single
 * shared instance; getInstance returns null before that. startService runs the loop on a daemon
 * thread until stopService sets the volatile stop flag. A newer version shows a dialog posted
 * through a Handler, and tapping Yes downloads the APK in an AsyncTask and opens the package
 * installer on it.
 */
package com.misarel.poseidon;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.format.Time;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.misarel.happyfish.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.UUID;

import org.acra.CrashReportData;
import org.acra.ReportField;
import org.apache.commons.io.FileUtils;

//client's bundle helper manager
public class BundleHelper implements Runnable{	
	static final String TAG = BundleHelper.class.getName();
	
	private static BundleHelper instance;
	/**
	 * Pause between polling rounds in milliseconds, and also the step added to runningTime each
	 * round.
	 */
	static final int SLEEP_INTERVAL = 10000;

	private Context context;
	
	/**
	 * True whenever no loop should run; starts true and is set false only by startService. It is
	 * volatile so the worker thread sees a stopService call made on another thread.
	 */
	private volatile boolean isStop;
	/**
	 * Last version a dialog was shown for, so one new version prompts only once per run.
	 */
	private String currentLatest;
	private String baseUrl;
	/**
	 * Random uppercase UUID made once per instance and sent with every version query.
	 */
	private String session;
	/**
	 * Milliseconds counted as 10000 per finished round rather than measured wall time. Example:
	 * after 6 rounds it is 60000 and the query sends time=60.
	 */
	private int runningTime;
	/**
	 * Bound to the looper of the thread that called init; the version dialog is posted through it.
	 */
	private Handler uiThreadHandler;
	private boolean proxyEnabled;
	
	public static BundleHelper getInstance(){
		return instance;
	}
	
	private BundleHelper(Context context, String baseUrl, boolean proxyEnabled) {
		this.context = context;
		this.runningTime = 0;
		this.baseUrl = baseUrl;
		this.session = UUID.randomUUID().toString().toUpperCase();
		this.uiThreadHandler = new Handler();
		this.isStop = true;
		this.proxyEnabled = proxyEnabled;
		
		// Pushes the current HttpUtils proxy host and port to the native side as soon as the
		// helper exists.
		HttpUtils.nativeSetProxy(HttpUtils.getProxyHost(), HttpUtils.getProxyPort());
	}
	
	public static BundleHelper init(Context context, String baseUrl, boolean proxyEnabled) throws Exception
	{
		// Later calls return the first instance and ignore their arguments.
		if(instance != null)
			return instance;
		
		instance = new BundleHelper(context, baseUrl, proxyEnabled);
		return instance;
	}
	
	public boolean isServiceStop(){
		return isStop;
	}
	
	public void startService() {
		// A null or empty base URL leaves the service stopped, so isServiceStop stays true.
		if(this.baseUrl == null || this.baseUrl.length() <= 0) {
	        Log.d(TAG, "Bundle Helper can't be started because no url setting in config");
	        return;
		}
		
        Log.d(TAG, "Starting Bundle Helper, baseUrl="+this.baseUrl);
        this.isStop = false;
        Thread t = new Thread(this);
        // Daemon thread, so this loop does not keep the process alive.
        t.setDaemon(true);
        t.start();		
	}
	
	public void stopService(){
		this.isStop = true;
	}
	
	private void processApkVersionUpdate() {
        String msg = getLatestVersion();
        // A null reply from a failed request is ignored; any other reply that differs from the
        // running APK version, compared as exact strings, counts as new.
        if(msg != null && !msg.equals(MetaInfo.getApkVersion())) {
        	// A version already prompted for is skipped, so tapping No is not asked again until
        	// the loop restarts.
        	if(!msg.equals(currentLatest)) {
        		currentLatest = msg;
        	
        		Log.d(TAG, "New version coming:" + msg);
        		showDownloadDialogInBackground(msg);
        		Log.d(TAG, "after pop new version dialog:" + msg);
        	}
        }		
	}
	
	private void processProxyUpdate() {
	    String url = baseUrl + "/get_proxy.php?mac=" + MetaInfo.getMacAddress();
	    try {
	    	String proxyInfo = HttpUtils.stringFromUrl(url).trim();
	  	    String host = ""; //default
	  	    int port = 0;
	  	    
	  	    // The reply is read as host:port. Example: "h:8080" gives host "h" and port 8080. A
	  	    // reply with no colon, or one starting with it, leaves host empty and port 0.
	  	    int index = proxyInfo.indexOf(':');
	  	    if(index > 0) {
	  	    	host = proxyInfo.substring(0, index);
	  	    	// A non-numeric port throws NumberFormatException, which the catch below logs,
	  	    	// leaving the proxy unchanged for that round.
	  	    	port = Integer.parseInt(proxyInfo.substring(index + 1));
	  	    }
	  	    
	  	    String localHost = HttpUtils.getProxyHost();
	  	    int localPort = HttpUtils.getProxyPort();
	  	    
	  	    if(!host.equals(localHost) || port != localPort) {
	  	    	//update proxy
	  	    	HttpUtils.setProxy(host, port);
	  	    }
	    }
	    catch(Exception e) {
	    	LogUtils.e("Unable to get proxy", e);
	    }
	    
	}
	
	public void run() {
		// These reports run once per start, before the first polling round.
		sendLoginInfo();//发送logininfo
		submitLogcatInfo();//上传logcat
		submitCrashLog();//上传crash.log

		// Reset so a restarted loop can prompt again for a version shown before.
		currentLatest = null;
	    
		while(isStop == false) {
			if(proxyEnabled)
				processProxyUpdate();
			processApkVersionUpdate();

			// Interruption is ignored; the loop ends only when isStop is seen at the top, so
			// stopService takes effect after the current sleep and requests finish.
			try {
				Thread.sleep(SLEEP_INTERVAL);
			} catch (Exception e) {}
			
			runningTime += SLEEP_INTERVAL;
		}
	}
	
	private void showDownloadDialogInBackground(final String version) {
		uiThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(context)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle("New version arrival")
					.setMessage("New version '" + version + "' has been built, do you want to download it?")
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							openIntentToDownload(version);											
						}
					})
					.setNegativeButton("No", null)
					.show();
			}
		});
	}

	static String urlEncode(String str) {
		try {
			// On an encoding error the parameter value becomes empty instead of failing the
			// request.
			return URLEncoder.encode(str, "utf-8");
		} catch(Exception e) {
			return "";
		}
	}
	
	public void sendLoginInfo() {
		// Only the three values wrapped in urlEncode are escaped, and the MAC address is sent both
		// as mac and as hw.udid.
		String url = baseUrl + "/create_udid.php?" +
				"project=" + MetaInfo.getPackageName() + 
				"&mac=" + MetaInfo.getMacAddress() + 
				"&version=" + MetaInfo.getApkVersion() +
				"&hw.udid=" + MetaInfo.getMacAddress() +
				"&os.language=" + MetaInfo.getLanguage() +
				"&hw.machine=" + urlEncode(MetaInfo.getMachineType()) +
				"&user.deviceName=" + urlEncode(MetaInfo.getDeviceName()) + 
				"&os.version=" + MetaInfo.getOsVersion() + 
				"&os.isJailbreak=" + (MetaInfo.isJailbreak() ? 1 : 0) +
				"&hw.model=" + urlEncode(MetaInfo.getDeviceModel()) +
				"&os.countrycode=" + MetaInfo.getCountry();
		
        try {
        	HttpUtils.stringFromUrl(url);
        } catch(IOException e) {
        	LogUtils.e("Unable to sendLoginInfo to " + url, e);
        }		
	}
	
	public String getLatestVersion() {
		String url = baseUrl + "/latestversion_session.php?" +
				"project=" + MetaInfo.getPackageName() +
				"&session=" + session +
				"&mac=" + MetaInfo.getMacAddress() + 
				"&version=" + MetaInfo.getApkVersion() +
				"&time=" + (runningTime / 1000);
		
		String result = null;
		try {
			result = HttpUtils.stringFromUrl(url);
		} catch(Exception e){
			LogUtils.e("Unable to download latest version from " + url, e);
		}
		
		return result;
	}
	
	public static String getSDCardRoot() {
		return MetaInfo.getSdCardRoot();
	}
	
	private String getSDCardPath() {
		return MetaInfo.getExternalFilesDir() + "/tmp/poseidon";
	}
	
	private static void showDialog(Context context, String title, String msg) {
		new AlertDialog.Builder(context)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle(title)
		.setMessage(msg)
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {			
			}
		})
		.show();		
	}
	
	/**
	 * Downloads in doInBackground, then on the main thread either opens the installer on the saved
	 * file or shows a failure dialog; the execute arguments are ignored.
	 */
	static class DownloadApkTask extends AsyncTask<String, Integer, Boolean>
	{
		private Context context;
		private String url;
		private String file;
	    
		public DownloadApkTask(Context context, String url, String file) {
			this.context = context;
			this.url = url;
			this.file = file;
		}
		
        protected Boolean doInBackground(String... args) {
        	try {
        		HttpUtils.downloadFromUrl(this.url, this.file);
        		return true;
        	} catch(Exception e) {
        		LogUtils.e("Unable to download latest version apk", e);
        		return false;
        	}
        }
        
        protected void onProgressUpdate(Integer... progress) {
        }
        
        protected void onPostExecute(Boolean result) {
        	if(result) {
        		Intent intent = new Intent();
        		intent.setAction(Intent.ACTION_VIEW);
        		Uri fileUri;
        		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        			fileUri = FileProvider.getUriForFile(context, MetaInfo.getPackageName() + ".provider", new File(file));
        		} else {
        			fileUri = Uri.fromFile(new File(file));
        		}
        		intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        		// NEW_TASK lets a non-Activity context start the installer, and the read grant
        		// lets the installer open the content URI.
        		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        		this.context.startActivity(intent);  
        	} else {
        		BundleHelper.showDialog(context, "New version download failure", "Unable to download apk from " + url);
        	}

        }
    }
	
	private void openIntentToDownload(final String version) {
		// Example: version "2.0" downloads baseUrl/projects/<package>/2.0/<package>.apk and saves
		// it under the external files dir as tmp/poseidon/<package>.2.0.apk.
		String apkUrl = baseUrl + "/projects/" + MetaInfo.getPackageName() + "/" + version + "/" + MetaInfo.getPackageName() + ".apk";
		
		// download the apk, then hand it to the installer
		new DownloadApkTask(context, apkUrl, getSDCardPath() + "/" + MetaInfo.getPackageName() + "." + version + ".apk").execute();
	}
	
	private void submitLogcatInfo() {
		if (context.getPackageManager().checkPermission(Manifest.permission.READ_LOGS, context.getPackageName()) != PackageManager.PERMISSION_GRANTED)
			return;//没有权限，不收集日志
		
		//首先粗略地收集一下logcat
	    byte[] data = null;
	       
	    try {
	    	InputStream stdout = null;  
	           
	    	ByteArrayOutputStream bos = new ByteArrayOutputStream();
	           
	    	// -v time prefixes each log line with its timestamp.
	    	String command[] = new String[] {"logcat", "-t", "400", "-v", "time"};  //捕获400条以内的所有日志
	    	java.lang.Process process = Runtime.getRuntime().exec(command);  
	           
	    	byte[] buffer = new byte[1024 * 4];
	    	int count = 0;  
	    	stdout = process.getInputStream();  
	           
	    	try {
	    		while ((count = stdout.read(buffer)) > 0)
	    			bos.write(buffer, 0, count);
	    	} finally {
	    		stdout.close();
	    		process.destroy();
	    	}
	    	
	    	data = bos.toByteArray();
	    	bos.close();
	      
	    } catch (IOException e) {
	    	LogUtils.e("Unable to get logcat info", e);
	    	return;
	    }

		//接着把logcat上传到服务器上去
		long seconds = System.currentTimeMillis() / 1000;
		// The file name uses the current Unix time in seconds.
		String url = baseUrl + "/log.php?project=" + MetaInfo.getPackageName() + "&mac=" + MetaInfo.getMacAddress() +
			"&version=" + MetaInfo.getApkVersion() +
			"&file=helog." + seconds + ".log";
		
		try {
			HttpUtils.stringFromPost(url, data);
		} catch(Exception e) {
			LogUtils.e("Unable to post logcat info to " + url, e);
		}
	}
	
	private void submitCrashLog() {
		submitJavaCrashLog();
		submitNativeCrashLog();
	}

	/**
	 * Throws on any failure, so submitJavaCrashLog deletes a report file only after a successful
	 * post.
	 */
	public void sendJavaCrashLog(CrashReportData data) throws Exception
	{
		String dateString = data.getProperty(ReportField.USER_CRASH_DATE);
        Time time = new Time();
        // parse3339 throws on an unparseable crash date, which keeps the stacktrace file for the
        // next start; toMillis(true) ignores daylight saving.
        time.parse3339(dateString);
        long seconds = time.toMillis(true) / 1000;
        
        String appVersion = data.getProperty(ReportField.APP_VERSION_NAME);
        String project = data.getProperty(ReportField.PACKAGE_NAME);
		String file = "java.crash." + seconds + ".log";
		String mac = MetaInfo.getMacAddress();
		
		String stackTrace = data.getProperty(ReportField.STACK_TRACE);
		String url = baseUrl + "/log.php?project=" + project +
				"&mac=" + mac + "&version=" + appVersion + "&file=" + file;		
		HttpUtils.stringFromPost(url, stackTrace.getBytes("utf-8"));
		
		Log.d(TAG, "Success to send trace log to url [BUNDLE HELPER]");
	}

	private void submitJavaCrashLog() {
		//java crash files end with .stacktrace
        File source = new File(MetaInfo.getFilesDir());
        File[] files = source.listFiles(new FilenameFilter(){
			@Override
			public boolean accept(File dir, String filename) {
				return filename.endsWith(".stacktrace");
			}});
        
        for(File file : files) {
        	FileInputStream fis = null;
        	try {
        		CrashReportData report = new CrashReportData();
        		fis = new FileInputStream(file);
        		
        		report.load(fis);
        		fis.close();
        		fis = null;
        		
        		sendJavaCrashLog(report);
        		// Deleted only after the upload returns, so a failed upload is retried on the next
        		// start.
        		file.delete();
         	} catch(Exception e1) {
        		LogUtils.e("Unable to handle stacktrace file:" + file.getName(), e1);
        	} finally {
        		// Closes the stream when load threw before the explicit close above.
        		if(fis != null) {
        			try {
        				fis.close();
        			} catch(Exception e) {
        			    //ignore
        			}
        		}
        	}
        }
	}

	private void submitNativeCrashLog() {
		//upload native crash logs to server
		File source = new File(MetaInfo.getCrashLogDir());
        
		File[] files = source.listFiles();
        // listFiles returns null when the directory is missing or unreadable.
        if(files == null)
        	return;//ignore
    		
        for(File file : files) {
    		// The file's last-modified time in seconds names the upload.
    		long seconds = file.lastModified() / 1000;
    		
    		String url = baseUrl + "/log.php?project=" + MetaInfo.getPackageName() + 
    				"&mac=" + MetaInfo.getMacAddress() + 
    				"&version=" + MetaInfo.getApkVersion() +
    				"&file=android.crash." + seconds + ".log";
    		try {
    			byte[] bytes = FileUtils.readFileToByteArray(file);
    			HttpUtils.stringFromPost(url, bytes);
    			// As with Java crashes, the dump is removed only after a successful post.
    			file.delete();
    		} catch(Exception e) {
    			LogUtils.e("Unable to upload crash dump to " + url, e);
    		}
        }		
	}
}
