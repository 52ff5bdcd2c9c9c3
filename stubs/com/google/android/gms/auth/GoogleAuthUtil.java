// Stand-in for Google Play services' GoogleAuthUtil (the real sign-in needs Google's servers): answers
// from the accounts a run or test adds in memory; no UI, no network.
package com.google.android.gms.auth;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GoogleAuthUtil {
	private static final String CONSENT_ACTION = "com.google.android.gms.auth.CONSENT";

	private static final Map<String, String> tokens = new HashMap<String, String>();
	private static final Set<String> consentNeeded = new HashSet<String>();
	private static int issued = 0;

	/** Adds (or replaces) a signed-in account and the token getToken gives for it. */
	public static synchronized void addAccount(String accountName, String token) {
		tokens.put(accountName, token);
		consentNeeded.remove(accountName);
	}

	/** Marks that the account's user has yet to consent: getToken then asks for it. */
	public static synchronized void requireConsent(String accountName) {
		consentNeeded.add(accountName);
	}

	public static synchronized String getToken(Context context, String accountName, String scope)
			throws UserRecoverableAuthException, GoogleAuthException {
		if (!tokens.containsKey(accountName)) {
			throw new GoogleAuthException("Unknown account: " + accountName);
		}
		if (consentNeeded.contains(accountName)) {
			Intent consent = new Intent(CONSENT_ACTION);
			consent.putExtra("accountName", accountName);
			consent.putExtra("scope", scope);
			throw new UserRecoverableAuthException("Consent needed", consent);
		}
		String token = tokens.get(accountName);
		if (token == null) {
			// the account's token was invalidated: issue a fresh one
			token = "token-" + (++issued);
			tokens.put(accountName, token);
		}
		return token;
	}

	public static synchronized void invalidateToken(Context context, String token) {
		for (Map.Entry<String, String> e : tokens.entrySet()) {
			if (e.getValue() != null && e.getValue().equals(token)) {
				e.setValue(null);
			}
		}
	}
}
