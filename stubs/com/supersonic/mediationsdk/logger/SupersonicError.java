// Stand-in for the Supersonic SDK's SupersonicError (the real SDK needs Supersonic's servers): an error code.
package com.supersonic.mediationsdk.logger;

public class SupersonicError {
    private final int errorCode;

    public SupersonicError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
