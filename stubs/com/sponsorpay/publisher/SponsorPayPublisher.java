// Stand-in for the SponsorPay SDK, which no registry serves.
package com.sponsorpay.publisher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.sponsorpay.SponsorPay;
import com.sponsorpay.publisher.currency.SPCurrencyServerListener;
import com.sponsorpay.publisher.currency.SPCurrencyServerSuccesfulResponse;

public final class SponsorPayPublisher {

    public static final String EXTRA_APP_ID = "appId";
    public static final String EXTRA_SHOULD_STAY_OPEN = "shouldStayOpen";
    public static final String PREFERENCES = "sponsorpay";
    public static final String EARNED = "earned";
    static final String REPORTED = "reported";

    public static Intent getIntentForOfferWallActivity(Context context, Boolean shouldStayOpen) {
        return new Intent("com.sponsorpay.OFFER_WALL")
                .putExtra(EXTRA_APP_ID, SponsorPay.sAppId)
                .putExtra(EXTRA_SHOULD_STAY_OPEN, shouldStayOpen.booleanValue());
    }

    /**
     * This stub computes the delta locally from shared preferences and answers at once, whereas
     * the SponsorPay SDK requests it from its currency server.
     */
    public static void requestNewCoins(Context context, SPCurrencyServerListener listener) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        float earned = preferences.getFloat(EARNED, 0);
        float delta = earned - preferences.getFloat(REPORTED, 0);
        preferences.edit().putFloat(REPORTED, earned).commit();
        listener.onSPCurrencyDeltaReceived(new SPCurrencyServerSuccesfulResponse(delta));
    }
}
