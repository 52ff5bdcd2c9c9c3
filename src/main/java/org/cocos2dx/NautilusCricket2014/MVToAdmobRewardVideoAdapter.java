/*
 * Connects Mobvista's reward video SDK to AdMob mediation. initialize reads the server bundle and
 * the extras into the identifier fields and initializes the SDK. Given an Activity, it then
 * creates the video handler and attaches a MediationRewardVideoEventForwarder, through which SDK
 * events reach the AdMob listener. isInitialized, loadAd and showVideo all use that handler, so
 * initialize must succeed before any of them runs.
 */
package org.cocos2dx.NautilusCricket2014;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdAdapter;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MVRewardVideoHandler;
import com.mobvista.msdk.out.MobVistaSDKFactory;

import java.util.Map;

import org.json.JSONObject;

public class MVToAdmobRewardVideoAdapter implements MediationRewardedVideoAdAdapter {

	/**
	 * Defaults for the four Mobvista identifiers; parseServiceString replaces each one only with a
	 * non-empty value from the server JSON.
	 */
	private String mAPPID = "YOUR_MOBVISTA_APP_ID";
	private String mAPPKey = "YOUR_MOBVISTA_APP_KEY";
	private String mRewardUnitId = "YOUR_MOBVISTA_UNIT_ID";
	private String mRewardId = "YOUR_MOBVISTA_REWARD_ID";
	/**
	 * Passed to show as the user id; a non-empty "userId" extra replaces it.
	 */
	private String mUserId = "123";
	private String mPackageName = "";
	
	private MVRewardVideoHandler mMvRewardVideoHandler;
	private MediationRewardVideoEventForwarder mediationRewardVideoEventForwarder;
	
	@Override
	public void onResume() {
		
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onDestroy() {
		
	}


	 /**
	  * Expects JSON such as {"appId":"a","appKey":"k","unitId":"u","rewardId":"r"}. All four
	  * getString calls run before any assignment, so invalid JSON or a missing key throws into the
	  * catch and leaves every field unchanged. A null or empty string skips parsing.
	  */
	 private void parseServiceString(String serviceString) {
    	                    if (!TextUtils.isEmpty(serviceString)) {
                            try {
                                    JSONObject jsonObject = new JSONObject(serviceString);
                                    String appId = jsonObject.getString("appId");
                                    String appKey = jsonObject.getString("appKey");
                                    String unitId = jsonObject.getString("unitId");
                                    String rewardId = jsonObject.getString("rewardId");   
                                    
                                    // A key that is present but empty keeps that field's current
                                    // value.
                                    if(!TextUtils.isEmpty(appId)){
                                            mAPPID = appId;
                                    }
                                    
                                    if (!TextUtils.isEmpty(appKey)) {
                                            mAPPKey = appKey;
                                    }
                                    
                                    if (!TextUtils.isEmpty(unitId)) {
                                            mRewardUnitId = unitId;
                                    }
                                    if (!TextUtils.isEmpty(rewardId)) {
                                            mRewardId = rewardId;
                                    }
                            } catch (Exception e) {
                            e.printStackTrace();

                            }

                    }
            }

			@Override
			public void initialize(Context context, MediationAdRequest adRequest,
					String userId, MediationRewardedVideoAdListener listener,
					Bundle serverParameters, Bundle mediationExtras) {
        	
				// The server bundle carries the Mobvista settings as one JSON string under
				// "parameter".
				parseServiceString(serverParameters.getString("parameter"));
        	
        	// Extras are optional; userId and packageName each replace their field only when
        	// non-empty, and a non-empty package name goes into the SDK map as "applicationID".
        	if(mediationExtras != null){
        		if(!TextUtils.isEmpty(mediationExtras.getCharSequence("userId"))){
            		mUserId = mediationExtras.getCharSequence("userId").toString();
            	}
            	
            	if(!TextUtils.isEmpty(mediationExtras.getCharSequence("packageName"))){
            		mPackageName = mediationExtras.getCharSequence("packageName").toString();
            	}
        	}
        	
        	MobVistaSDK mobVistaSDK = MobVistaSDKFactory.getMobVistaSDK();
        	
    		// Here the SDK is not initialized and no handler is created, so isInitialized keeps
    		// returning false.
    		if(TextUtils.isEmpty(mAPPID) || TextUtils.isEmpty(mAPPKey)){
    			listener.onInitializationFailed(this, AdRequest.ERROR_CODE_INVALID_REQUEST);
    			return;
    		}
     		Map<String, String> map = mobVistaSDK.getMVConfigurationMap(mAPPID, mAPPKey);
     		if(!TextUtils.isEmpty(mPackageName)){
    			map.put("applicationID", mPackageName);
    		}
    		
    		mobVistaSDK.init(map, context.getApplicationContext());

    		// The reward video handler needs an Activity. With any other context, initialization
    		// reports an invalid request and no handler is created.
    		if (context instanceof Activity) {
    			mMvRewardVideoHandler  = new MVRewardVideoHandler((Activity)context,mRewardUnitId);
    			mediationRewardVideoEventForwarder = new MediationRewardVideoEventForwarder(listener, this);
    			mMvRewardVideoHandler.setRewardVideoListener(mediationRewardVideoEventForwarder);
    			listener.onInitializationSucceeded(this);
    		} else
    			listener.onInitializationFailed(this, AdRequest.ERROR_CODE_INVALID_REQUEST);
			}

	@Override
	public boolean isInitialized() {
		// True only when initialize reached the Activity branch; every failed path leaves the
		// handler null.
		if(mMvRewardVideoHandler != null){
			return true;
		}
		return false;
	}

	@Override
	public void loadAd(MediationAdRequest adRequest, Bundle serverParameters,
			Bundle mediationExtras) {
		// The request and bundles are ignored; loading uses the unit id that was fixed when the
		// handler was created.
		mMvRewardVideoHandler.load();
	}

	@Override
	public void showVideo() {
		// When no video is ready, the call returns without showing anything or telling the
		// listener.
		if(mMvRewardVideoHandler.isReady()){
			mMvRewardVideoHandler.show(mRewardId, mUserId);
		}
	}
}
