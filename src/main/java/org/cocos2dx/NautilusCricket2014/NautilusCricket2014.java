package org.cocos2dx.NautilusCricket2014;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.auth.UserRecoverableAuthException;
import com.microsoft.windowsazure.mobileservices.MobileServiceClient;
import com.supersonic.admobadapters.GADSupersonicUtilis;

import org.cocos2dx.NautilusCricket2014.Admob.AdmobIntegration;
import org.cocos2dx.NautilusCricket2014.tapjoy.TapjoyHelper;
import org.cocos2dx.NautilusCricket2014.vungle.VungleHelper;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's main activity: creates the game-server client and the ad helpers, and serves the
 * calls that the helpers make back into the game.
 */
public class NautilusCricket2014 extends Cocos2dxActivity {
	public static NautilusCricket2014 pInstance = null;

	static final int REQUEST_AUTHORIZATION = 1001;

	public InHouseAdsManager mInHouseAdsManager = null;
	public AdmobIntegration mAdmobIntegration = null;
	public TapjoyHelper mTapjoyHelper = null;
	public VungleHelper mVungleHelper = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pInstance = this;
		NativeUtils.sharedInstance().configure(this);
		AzureManager.mClient = new MobileServiceClient(getString(R.string.azure_service_url), this);

		mInHouseAdsManager = new InHouseAdsManager(this);
		mAdmobIntegration = new AdmobIntegration(this);
		mTapjoyHelper = new TapjoyHelper(this);
		mVungleHelper = new VungleHelper(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		InHouseAdsManager.isAdShow = false;
		mAdmobIntegration.onResume();
		GADSupersonicUtilis.onActivityResumed(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mAdmobIntegration.onPause();
		GADSupersonicUtilis.onActivityPaused(this);
	}

	/** Hands the Facebook dialogs' results on to their callbacks. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		FacebookWrapper.getInstance().callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		mAdmobIntegration.onDestroy();
		super.onDestroy();
	}

	public void toastMsg(final String msg) {
		showToast(msg, Toast.LENGTH_SHORT);
	}

	public void toastMsgWithLongDuration(final String msg) {
		showToast(msg, Toast.LENGTH_LONG);
	}

	private void showToast(final String msg, final int duration) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(NautilusCricket2014.this, msg, duration).show();
			}
		});
	}

	/**
	 * Hands the coins that an ad earned to the game, on the GL thread.
	 */
	public void earningAdFinish(final int coins) {
		runOnGLThread(new Runnable() {
			@Override
			public void run() {
				nativeEarningAdFinish(coins);
			}
		});
	}

	public void showInhouseAds(String position) {
		mInHouseAdsManager.showAd(position);
	}

	public boolean isInternetConnected() {
		return mInHouseAdsManager.isNetworkAvailable();
	}

	/**
	 * Called off the UI thread when sign-in needs the player's consent: starts the consent screen
	 * that the exception carries.
	 */
	public void handleException(final UserRecoverableAuthException e) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				startActivityForResult(e.getIntent(), REQUEST_AUTHORIZATION);
			}
		});
	}

	private native void nativeEarningAdFinish(int coins);
}
