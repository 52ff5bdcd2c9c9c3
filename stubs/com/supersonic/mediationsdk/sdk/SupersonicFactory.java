// Stand-in for the Supersonic SDK's SupersonicFactory (the real SDK needs Supersonic's servers): the one
// shared Supersonic object.
package com.supersonic.mediationsdk.sdk;

public class SupersonicFactory {
    private static final Supersonic instance = new Supersonic();

    public static Supersonic getInstance() {
        return instance;
    }
}
