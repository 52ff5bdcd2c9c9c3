// Stand-in for the Tapjoy SDK's TJEarnedCurrencyListener (the real SDK needs Tapjoy's servers): the callback for currency earned from offers.
package com.tapjoy;

public interface TJEarnedCurrencyListener {
	void onEarnedCurrency(String currencyName, int amount);
}
