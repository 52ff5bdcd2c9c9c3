// Stand-in for the Tapjoy SDK's TJAwardCurrencyListener (the real SDK needs Tapjoy's servers): the result of awardCurrency.
package com.tapjoy;

public interface TJAwardCurrencyListener {
	void onAwardCurrencyResponse(String currencyName, int balance);

	void onAwardCurrencyResponseFailure(String error);
}
