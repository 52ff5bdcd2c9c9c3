// Stand-in for Google Play services' GoogleApiAvailability (Play services are not on this machine):
// only the version code that the Supersonic adapters report.
package com.google.android.gms.common;

public class GoogleApiAvailability {
    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 1;
}
