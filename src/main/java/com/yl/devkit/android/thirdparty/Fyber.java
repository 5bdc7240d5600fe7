/*
 * Wraps the SponsorPay SDK in a lazily created singleton that tracks two flags: initialized, set
 * by initialize and cleared by release, and available, set only after SponsorPay.start succeeds in
 * onResume and cleared in onPause. initialize stores the app ID and token, then calls onCreate and
 * onResume to keep the activity and start the SDK; after that the host activity forwards its own
 * lifecycle calls. Offer-wall intents and coin requests work only while available, and coin deltas
 * reach the registered FyberListener through one shared currency listener.
 */
package com.yl.devkit.android.thirdparty;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.sponsorpay.SponsorPay;
import com.sponsorpay.publisher.SponsorPayPublisher;
import com.sponsorpay.publisher.currency.SPCurrencyServerErrorResponse;
import com.sponsorpay.publisher.currency.SPCurrencyServerListener;
import com.sponsorpay.publisher.currency.SPCurrencyServerSuccesfulResponse;

import junit.framework.Assert;

public final class Fyber {
	
	/**
	 * Check Permissions.
	 * <p>
	 * The caller application must have:<br>
	 * {@link Manifest.permission.ACCESS_NETWORK_STATE} ,<br>
	 * {@link Manifest.permission.INTERNET} ,<br> 
	 * {@link Manifest.permission.READ_PHONE_STATE}.
	 * 
	 * @param activity	The context of the application wants to use this class.
	 * @return	true:Yes,Have. false:No,don't have.
	 */
	static public boolean checkPermissions(Activity activity) {
		// Each permission is checked only if the previous one was not denied, so any denial or a
		// null activity leaves the result false.
		boolean result = false;
		if (activity != null) {
			int lResult = activity.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_NETWORK_STATE);
			if ( lResult != PackageManager.PERMISSION_DENIED) {
				lResult = activity.checkCallingOrSelfPermission(android.Manifest.permission.INTERNET);
				if ( lResult != PackageManager.PERMISSION_DENIED) {
					lResult = activity.checkCallingOrSelfPermission(android.Manifest.permission.READ_PHONE_STATE);
					if ( lResult != PackageManager.PERMISSION_DENIED ) {
						result = true;
					}
				}
			}
		}
		return result;
	}
	
    /*
     * GetInstance.
     */
    static public Fyber getInstance() {
		// The instance is created on first use without synchronization, and every caller shares it
		// and its state.
		if (mInstance == null) {
			mInstance = new Fyber();
		}
		return mInstance;
	}
	
    /*
     * onCreate
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {
    	Assert.assertNotNull(activity);
    	
    	// Before initialize, lifecycle calls do nothing, so no activity is kept.
    	if(mIsInitialized) {
    		mActivity = activity;
    	}
    }
    
    /*
     * onDestroy
     */
    public void onDestroy() {
    	if(mIsInitialized) {
    		mActivity = null;
    	}
    }
    
    /*
     * onPause
     */
    public void onPause() {
    	if(mIsInitialized) {
        	// While this is false, offer-wall intents come back null and coin requests return
        	// false until onResume starts the SDK again.
        	mIsAvailable = false;
    	}
    }
    
    /*
     * onResume
     */
    public void onResume() {
    	if(mIsInitialized) {
    		try {
                // A RuntimeException here is only printed, and the wrapper is not marked
                // available.
                SponsorPay.start(mAppID, null, mSecurityToken,
                		mActivity);
            	mIsAvailable = true;
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
    	}
    }
    
    
	/*
	 * Initialize.
	 */
	public boolean initialize( Activity activity, String appID,String securityToken ){
		boolean result = false;
		
		Assert.assertNotNull(activity);
		Assert.assertNotNull(appID);
		Assert.assertFalse(appID.isEmpty());
		Assert.assertNotNull(securityToken);
		Assert.assertFalse(securityToken.isEmpty());
		
		if (Fyber.checkPermissions(activity)) {
			// A second call while already initialized returns false and keeps the first app ID and
			// token.
			if( !mIsInitialized ) {
				mAppID = appID;
				mSecurityToken = securityToken;
				
				mIsInitialized = true;
				
				// Order matters: onCreate must store the activity before onResume passes it to
				// SponsorPay.start.
				onCreate(activity, null);
				onResume();
				
				result = true;
			}
		}
		
		return result;
	}
	
    /*
     * release
     */
	public boolean release() {
		boolean result = false;
		if ( mIsInitialized ) {
			// onPause runs before onDestroy, so availability is cleared before the activity
			// reference is dropped.
			onPause();
			onDestroy();
			
			mIsInitialized = false;
			mAppID = null;
			mSecurityToken = null;
			
			result = true;
		}
		return result;
	}
	
	/*
	 * isInitialized.
	 */
	public boolean isInitialized() {
		return mIsInitialized;
	}
	
	/*
	 * getIntentForOfferWallActivity
	 */
	public Intent getIntentForOfferWallActivity(boolean shouldStayOpenAfterOfferCompletion) {
		Intent intent = null;
		
		// This gives null when the SDK never started or the activity is paused.
		if(mIsAvailable) {
	    	intent = SponsorPayPublisher.getIntentForOfferWallActivity(mActivity.getApplicationContext(),
	    			shouldStayOpenAfterOfferCompletion);
		}
		
		return intent;
	}
	
	/*
	 * requestNewCoins.
	 */
	public boolean requestNewCoins() {
		boolean result = false;
    	if (mIsAvailable) {
    		// A true result means only that the request was sent; the coins arrive later through
    		// onSPCurrencyDeltaReceived.
    		result = true;
    		
    		SponsorPayPublisher.requestNewCoins(mActivity.getApplicationContext(),
					mSPCurrencyServerListener);
    	}

    	return result;
	}
	
	/*
	 * setListener
	 */
	public void setListener( FyberListener listener ){
		mListener = listener;
	}
	
	/*
	 * getListener
	 */
	public FyberListener getListener(){
		return mListener;
	}
	
	/*
	 * Get Activity.
	 */
	public Activity getActivity() {
		return mActivity;
	}
	
    /*
     * Constructors.
     */
	private Fyber(){}
	
	private static Fyber mInstance = null;
    
    private boolean mIsAvailable = false;
    
	private boolean mIsInitialized = false;

    private Activity mActivity = null;
    
    private String mAppID = null;
    
    private String mSecurityToken = null;
    
    private FyberListener mListener = null;
    
    private SPCurrencyServerListener mSPCurrencyServerListener = new SPCurrencyServerListener() {
        // Errors are ignored here, so the listener hears nothing when a request fails.
        public void onSPCurrencyServerError(
                SPCurrencyServerErrorResponse response) {
        }

        public void onSPCurrencyDeltaReceived(
                SPCurrencyServerSuccesfulResponse response) {
            // With no listener set, the received delta is dropped.
            if( mListener != null ) {
            	mListener.onCoinsReceived(response.getDeltaOfCoins());
            }
        }
    };

}
