/*
 * Serves rewarded-video ads through the WindMill SDK for two placements, called park and shell,
 * from one shared instance. The setters store the app id and placement ids, and onCreate stores
 * the activity. The first loadAD call then starts the SDK and preloads both placements. One ad
 * object per placement id is cached in a map, and each object's listener logs events to DC. The
 * listener reports reward or play-error results through ADRewardADController and reloads its
 * placement when the ad closes. The adult and personalized-ad flags are read from SDKJniController
 * at init and pushed to the SDK again when onAgeChange or onSmartADChange is called.
 */
package com.misarel.happyfish.offerwall;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.misarel.happyfish.IRewardAD;
import com.misarel.happyfish.sdk.SDKJniController;
import com.misarel.poseidon.DCProcessor;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillConsentStatus;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.WindMillUserAgeStatus;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;

import java.util.HashMap;
import java.util.Map;

 /** Sigmob ToBid 激励视频广告 */
public class ADSigmobTobidController implements IRewardAD, IADSigmobSetting {
   /**
    * Created on the first getInstance call and kept for the life of the process.
    */
   private static ADSigmobTobidController m_instance;
   /**
    * Stays null until onCreate runs; it is used as the context when the SDK starts, when ad
    * objects are created and when ads are shown.
    */
   private Activity mActivity;
   private final static String TAG = ADSigmobTobidController.class.getSimpleName();
   private  String app_id = "";
   private  String app_key = "";
   private  String placement_id_park = "";
   private  String placement_id_shell = "";
   /**
    * Set to true before the SDK starts, so init runs at most once even if a later step throws.
    */
   private boolean isInit = false;
   /**
    * Keyed by placement id; each WMRewardAd is built once with its listener, then reused for every
    * load, readiness check and show.
    */
   private Map<String, WMRewardAd> adObjMap = new HashMap<>();
   public static ADSigmobTobidController getInstance() {
           if (m_instance == null) {
               m_instance = new ADSigmobTobidController();
           }
           return m_instance;
       }

        @Override
        public void setAppId(String appId) {
                app_id = appId;
        }
        @Override
        public void setAppKey(String appKey) {
        app_key = appKey;
    }
        @Override
        public void setPlacementIdPark(String placementId) {
                placement_id_park = placementId;
        }
        @Override
        public void setPlacementIdShell(String placementId) {
                placement_id_shell = placementId;
        }
       /**
        * Runs only from loadAD on its first call. The flag is set before the two closing loadAD
        * calls, so they see isInit as true and request ads instead of re-entering init.
        */
       private void init(Activity activity){
               if(isInit){
                       return;
               }
               Log.d(TAG,"sigmob_tobid init");
              isInit = true;

              // The consent, age and personalization settings are applied before startWithAppId
              // starts the SDK.
              WindMillAd windMillAd = WindMillAd.sharedAds();
              windMillAd.setAdult(SDKJniController.getIsAdult());
              windMillAd.setPersonalizedAdvertisingOn(SDKJniController.getIsSmartADOpen());
              windMillAd.setUserGDPRConsentStatus(WindMillConsentStatus.ACCEPT);
              setAgeRestriction(windMillAd, SDKJniController.getIsAdult());
              windMillAd.startWithAppId(activity, app_id);

               // Preloads type 1 (park) and type 2 (shell); loadAD ignores the empty placementId
               // argument.
               loadAD("",1);
               loadAD("",2);
       }
       @Override
       public void onCreate(Activity activity) {
               this.mActivity = activity;
       }

       @Override
       public void onStart(Activity activity) {
       }

       @Override
       public void onResume(Activity activity) {
       }

       @Override
       public void onPause(Activity activity) {
       }

       @Override
       public void onStop(Activity activity) {
       }

       @Override
       public void onDestroy(Activity activity) {
       }

       @Override
       public void onActivityResult(int requestCode, int resultCode, Intent intent) {
       }

       @Override
       public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
       }

       @Override
       public void onUserDataLoad() {

       }

       @Override
       public boolean onBackPressed() {
               return false;
       }

       @Override
       public void onCreateWhenSplashing(Activity activity) {
       }

       /**
        * The placementId argument is not used; the type alone picks the placement. Nothing is
        * shown, and no result is reported, when the SDK is not initialized or the ad is not ready.
        */
       @Override
       public void showAD(String placementId,int type) {
               if(!isInit){
                       Log.d(TAG,"showAD error ,isInit is false");
                       return;
               }
               String placementIdOfType = getPlacementIdByType(type);
               if(placementIdOfType==null){
                       return;
               }
               
               WMRewardAd adObj = getAdObj(type);
               Log.d(TAG,"showAD ,ready:"+adObj.isReady());
               if(adObj.isReady()){
                      // The reward or play-error result reaches the game later, through the
                      // listener set in getAdObjByPlacementId.
                      adObj.show(mActivity,null);
               }
           
       }

      /**
       * Type 1 maps to park and type 2 to shell; any other type, for example 3, also maps to park.
       */
      private  String getPlacementIdByType(int type){ // 不同的位置 广告id 不一样
                if(1 == type){
                       return placement_id_park;
                }else if(2 == type){
                        return placement_id_shell;
                }
                else{
                     return placement_id_park;
                }
      }


       /**
        * Before init, this call starts the SDK, which loads both types, and then returns without
        * loading the requested type itself. After init it gets or creates the cached ad for the
        * type and requests a load.
        */
       @Override
       public void loadAD(String placementId,int type) {
              if(!isInit){
                      Log.d(TAG,"loadAD ,isInit is false");
                          init(mActivity);
                      return;
              }

              WMRewardAd wmRewardAd = getAdObj(type);
              wmRewardAd.loadAd();

       }
        /**
         * Called when an ad closes, so the same placement is cached again for the next showAD.
         */
        private void loadADByPlacementId(String placementId) {
              WMRewardAd wmRewardAd = getAdObjByPlacementId(placementId);
              wmRewardAd.loadAd();
        }



      /**
       * Posts one DC record under "rewardAd", with t0 set to the placement id and t1 to the event
       * name.
       */
      private void dcLog(String domain,String placementId,String string){
              DCProcessor.postMatrixInfoToDC101("rewardAd",domain,new String[]{"t0","t1"},new String[]{placementId,string});
      }
      /**
       * Builds the request from the placement id and the user id converted to a string. The
       * listener logs DC events under the placement id captured here, except in the load and
       * play-error callbacks, whose own placementId parameter hides it.
       */
      private WMRewardAd getAdObjByPlacementId(String placementId) {
              if(!adObjMap.containsKey(placementId)){
            WMRewardAdRequest request = new WMRewardAdRequest(placementId, ""+SDKJniController.getUserId(),null);
        
                      WMRewardAd ad = new WMRewardAd(mActivity,request);
                      ad.setRewardedAdListener(new WMRewardAdListener() {
                              @Override
                              public void onVideoAdClicked(AdInfo info) {
                                      Log.d(TAG,TAG+"激励视频广告CTA点击事件监听"+info.getPlacementId());
                                      dcLog("result",placementId,"clicked");
                              }
                              @Override
                              public void onVideoRewarded(AdInfo info, WMRewardInfo rewardInfo) {

                                        // Only a reward the SDK confirms is reported, as count 1
                                        // and time 0; a declined reward is only logged.
                                        if(rewardInfo.isReward()){
                                                Log.d(TAG,TAG+"激励视频广告完整播放，给予奖励:"+rewardInfo.toString()+":"+info.getPlacementId());
                                                //玩广告结束的奖励也是给一个奖励
                                                onPlayEndCustom(getName(),1,0,"");
                                        }else{
                                                Log.d(TAG,TAG+"激励视频广告不发奖:"+rewardInfo.toString()+":"+info.getPlacementId());
                                        }
                                      dcLog("result",placementId,"rewarded_"+rewardInfo.isReward());
                              }


              @Override
              public void onVideoAdPlayStart(AdInfo info) {
                      Log.d(TAG,TAG+"激励视频广告播放开始"+info.getPlacementId());
                      dcLog("result",placementId,"playStart");
              }
              @Override
              public void onVideoAdPlayEnd(AdInfo info) {
                      Log.d(TAG,TAG+"激励视频广告播放结束"+info.getPlacementId());
                      dcLog("result",placementId,"playEnd");
              }
              @Override
              public void onVideoAdLoadSuccess(String placementId) {
                      Log.d(TAG,TAG+"激励视频广告缓存加载成功"+placementId);
                      dcLog("result",placementId,"loadSuccess");
              }

              @Override
              public void onVideoAdLoadError(WindMillError error, String placementId) {
                      Log.e(TAG,TAG+"激励视频广告加载错误:"+error.toString()+":"+placementId);
                      dcLog("result",placementId,"loadError_"+error.toString());
              }

                              @Override
                              public void onVideoAdPlayError(WindMillError error, String placementId) {
                                      Log.e(TAG,TAG+"激励视频广告播放错误 "+error.toString()+":"+placementId);
                                      // A play error is reported as count 0 with the error text,
                                      // so the reward controller still receives an outcome for the
                                      // attempt.
                                      onPlayEndCustom(getName(),0,0,"tobid play error:"+error.toString()+"placementId:"+placementId);
                                      dcLog("result",placementId,"playError_"+error.toString());
                              }
              
                    @Override
                    public void onVideoAdClosed(AdInfo info) {
       
                             Log.d(TAG,TAG+"激励视频广告关闭"+info.getPlacementId());
                             // Reloads using the id from the closing ad's AdInfo.
                             loadADByPlacementId(info.getPlacementId());
                             dcLog("result",placementId,"closed");
                    }
                      });
                      // Cached only after the listener is attached, so every cached ad has a
                      // listener.
                      adObjMap.put(placementId, ad);
              }
              return adObjMap.get(placementId);
      }
      private WMRewardAd getAdObj(int type) {
              String placementId = getPlacementIdByType(type);
              return getAdObjByPlacementId(placementId);
      }

       @Override
       public String getName() {
               return "sigmob_tobid";
           }

       @Override
       public void onPlayEnd(String name, int num, int time) {
               // Results go through onPlayEndCustom, which carries an extra message.
               throw new RuntimeException("not implement ,please use onPlayEndCustom instead");
       }

       private void onPlayEndCustom(String name, int num, int time,String ext) {
              // Forwards the result with its message string to the shared reward controller.
              ADRewardADController.getInstance().onPlayEnd(name, num, time,ext);
          }

       @Override
       public boolean isADReady(String placementId,int type) {
               // Unlike loadAD, this check does not start the SDK.
               if(!isInit){
                       Log.e(TAG,"isADReady ,init is false");
                       return false;
               }
               // 限制免费广告类型
               if(type != 1 && type!=2){
                 Log.e(TAG,"sigmob only support ad type 1 ,2 ,not support :"+type);
                 return false;
               }
               WMRewardAd wmRewardAd = getAdObj(type);
               return wmRewardAd.isReady();
       }

       /**
        * Pushes runtime changes of the adult flag, with the age restriction and age, to the SDK after init.
        */
       @Override
       public void onAgeChange() {
              WindMillAd.sharedAds().setAdult(SDKJniController.getIsAdult());
              setAgeRestriction(WindMillAd.sharedAds(), SDKJniController.getIsAdult());
       }

       /**
        * A minor is age restricted and is not given an age of 18.
        */
       private static void setAgeRestriction(WindMillAd windMillAd, boolean isAdult) {
              windMillAd.setIsAgeRestrictedUser(isAdult ? WindMillUserAgeStatus.WindAgeRestrictedStatusNO : WindMillUserAgeStatus.WindAgeRestrictedStatusYES);
              windMillAd.setUserAge(isAdult ? 18 : 0);
       }

       @Override
       public void onSmartADChange() {
              // Re-reads the personalized-ad flag and pushes it to the already started SDK.
              WindMillAd.sharedAds().setPersonalizedAdvertisingOn(SDKJniController.getIsSmartADOpen());
       }

       
}
