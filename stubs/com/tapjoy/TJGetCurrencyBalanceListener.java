// Stand-in for the Tapjoy SDK's TJGetCurrencyBalanceListener (the real SDK needs Tapjoy's servers): the result of a balance query.
package com.tapjoy;

public interface TJGetCurrencyBalanceListener {
	void onGetCurrencyBalanceResponse(String currencyName, int balance);

	void onGetCurrencyBalanceResponseFailure(String error);
}
