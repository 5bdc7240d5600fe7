// Stand-in for the SponsorPay SDK, which no registry serves.
package com.sponsorpay.publisher.currency;

public final class SPCurrencyServerSuccesfulResponse {

    private final double mDeltaOfCoins;

    public SPCurrencyServerSuccesfulResponse(double deltaOfCoins) {
        mDeltaOfCoins = deltaOfCoins;
    }

    public double getDeltaOfCoins() {
        return mDeltaOfCoins;
    }
}
