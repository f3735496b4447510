/*
 * Offerwall controller that opens a separate in-app activity, which is looked up by class name at
 * run time. The activity opens only after a host activity and a non-empty game user id have both
 * been supplied through initWhenApplicationActivity and initWithUserId. Without them,
 * callOfferwall just logs and returns. A successful launch is reported to OfferwallManager, and a
 * failure to find or start the activity is reported to the pay manager proxy with status 2.
 */
package com.misarel.happyfish.offerwall;

import android.app.Activity;
import android.content.Intent;

import com.misarel.happyfish.IAdController;
import com.misarel.happyfish.IPayManagerProxy;
import com.misarel.happyfish.OfferwallManager;
import com.misarel.happyfish.utils.LogUtils;

public class ADFortumoController implements IAdController {
	
	public Activity mActivity  = null;
	public String apkVersion="";
	public String clientLanguage="";
	public String gameUserId="";
	
	public ADFortumoController()
	{		
	}

	@Override
	public String getName() {
		return "fortumo";
	}
	
	@Override
	public void initWhenSplashingActivity(Activity activity)
	{
		
	}
	
	@Override
	public void initWhenApplicationActivity(Activity activity)
	{
		this.mActivity = activity;	
	}
	
	@Override
	public void callOfferwall(String gameScene)
	{
		if(!isCanUseOfferWall())
			return;
		try {
			// Class.forName resolves the activity only when this runs, so a missing class throws
			// here and ends in the catch below instead of failing at build time.
			Intent i = new Intent(mActivity, Class.forName("com.misarel.happyfish.FortumoInAppActivity"));
			mActivity.startActivity(i);
			
			// Reached only when startActivity returned without throwing.
			OfferwallManager.nativeCallOfferWallRes(true);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			IPayManagerProxy.getInstance().onPay(getName(), 2, "");
		}
	}
	
	@Override
	public void initWithUserId(String gameUserId)
	{
		this.gameUserId = gameUserId;
	} 
	
	private boolean isHaveActivity(){
		if(this.mActivity == null){
			LogUtils.log("AdController have not init adController yet!");
			return false;
		}
		return true;
	}
	
	private boolean isHaveUserId(){
		if(this.gameUserId == null || gameUserId.equals("")){
			LogUtils.log("AdController gameUserId is empty!");
			return false;
		}
		return true;
	}
	
	private boolean isCanUseOfferWall() {
		if(!this.isHaveActivity())
			return false;		
		if(!this.isHaveUserId())
			return false;
		return true;
	}
	
}
