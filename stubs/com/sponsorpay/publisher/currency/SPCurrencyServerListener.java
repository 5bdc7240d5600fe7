// Stand-in for the SponsorPay SDK, which no registry serves.
package com.sponsorpay.publisher.currency;

public interface SPCurrencyServerListener {

    void onSPCurrencyServerError(SPCurrencyServerErrorResponse response);

    void onSPCurrencyDeltaReceived(SPCurrencyServerSuccesfulResponse response);
}
