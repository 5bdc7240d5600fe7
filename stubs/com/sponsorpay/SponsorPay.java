// Stand-in for the SponsorPay SDK, which no registry serves.
package com.sponsorpay;

import android.app.Activity;

public final class SponsorPay {

    public static String sAppId;

    public static void start(String appId, String userId, String securityToken, Activity activity) {
        sAppId = appId;
    }
}
