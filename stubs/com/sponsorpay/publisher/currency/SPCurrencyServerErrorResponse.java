// Stand-in for the SponsorPay SDK, which no registry serves.
package com.sponsorpay.publisher.currency;

public final class SPCurrencyServerErrorResponse {
}
