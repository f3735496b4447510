/*
 * Builds a payment request as soon as the activity is created and hands it to the payment
 * library's makePayment, then reacts to the result callbacks. A success, cancel or failure shows a
 * long toast with that word and finishes the activity. A pending result leaves it open. The game
 * user id from OfferwallManager serves as the product name.
 */
package com.misarel.happyfish;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.misarel.happyfish.utils.MD5Helper;

import mp.MpUtils;
import mp.PaymentActivity;
import mp.PaymentRequest;
import mp.PaymentResponse;

public class FortumoInAppActivity extends PaymentActivity {
	private static final String TAG = FortumoInAppActivity.class.getSimpleName();
	private static final String PAYMENT_BROADCAST_PERMISSION = "com.misarel.happyfish.PAYMENT_BROADCAST_PERMISSION";

	
	@Override
	public void onCreate(Bundle saveInstanceState)
	{
		super.onCreate(saveInstanceState);
		setContentView(R.layout.fortumo_inapp_purchase);	
		// Result broadcasts are enabled, guarded by the app's own permission string, before
		// purchase() sends the request.
		MpUtils.enablePaymentBroadcast(this, PAYMENT_BROADCAST_PERMISSION);
		
		purchase();
	}
		
	public void purchase() 
	{		
		PaymentRequest.PaymentRequestBuilder prb = new PaymentRequest.PaymentRequestBuilder();
		prb.setService("YOUR_SERVICE_ID", "YOUR_APP_SECRET");
		prb.setDisplayString("Confirm");
		
		String uid = OfferwallManager.getInstance().getGameUserId();
		String time = System.currentTimeMillis() + "";
		// With uid "42" and time "1000" the hashed text is "uid=42&time=1000", and the logged
		// string is "42,1000," followed by the hash.
		String info = "uid=" + uid + "&" + "time=" + time;
				
		try
		{
			String md5 = MD5Helper.MD5(info);
			String param = uid + "," + time + "," + md5;
			Log.d(TAG, TAG + " " + param);		
		} 
		catch (Exception e) 
		{
			// A hashing failure is only printed; the purchase still goes ahead because nothing
			// after the catch depends on the hash.
			e.printStackTrace();
		}
				
		prb.setProductName(uid);
		
		// Type 0 is passed to the builder as is.
		prb.setType(0);
		
		//Create a custom icon to be shown in an alert (payment confirmation) window
		prb.setIcon(com.sdk.apkupdate.R.drawable.icon);
			
		makePayment(prb.build());
	}
		
	@Override
	protected void onPaymentSuccess(PaymentResponse paymentResponse)
	{
		close("Success");
	}
	
	@Override
	protected void onPaymentPending(PaymentResponse paymentResponse)
	{
		
	}	

	@Override
	protected void onPaymentCanceled(PaymentResponse paymentResponse) 
	{
		close("Canceled");
	}

	@Override
	protected void onPaymentFailed(PaymentResponse paymentResponse)
	{
		close("Failed");
	}
	
	private void close(String msg)
    {
        // The toast is built on the application context, so it is not tied to this activity, which
        // finish ends right after.
        addTips(msg);

        finish();
    }
	
	private void addTips(String msg)
	{
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
	}	
	
}
