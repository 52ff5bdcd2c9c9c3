// Stand-in for Google Play services' GoogleAuthException (the real sign-in needs Google's servers):
// a sign-in failure that cannot be recovered from.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
	public GoogleAuthException(String message) {
		super(message);
	}
}
