// Stand-in for the Facebook SDK's FacebookCallback (the real SDK needs Facebook's servers).
package com.facebook;

public interface FacebookCallback<RESULT> {
	void onSuccess(RESULT result);

	void onCancel();

	void onError(FacebookException error);
}
