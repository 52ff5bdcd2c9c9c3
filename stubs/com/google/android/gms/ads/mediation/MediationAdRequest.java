// Stand-in for the Google Mobile Ads SDK's MediationAdRequest (the real SDK needs Google's ad servers):
// the request AdMob mediation hands to an adapter; the adapters here only pass it along.
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
}
