/*
 * Constants the adapters report to Supersonic and the JSON keys they read from the server
 * parameter.
 */
package com.supersonic.admobadapters;

public class GADSupersonicConsts {
    protected static final String MEDIATION_NAME = "AdMob";
    protected static final String ADAPTER_VERSION_NAME = "2.1";

    // Key Parameter
    protected static final String KEY_APP_KEY = "appKey";
    /**
     * Only the rewarded adapter reads this; an empty value makes it show the default placement.
     */
    protected static final String KEY_Placement_Name = "placementName";
    protected static final String KEY_Test_Mode = "isTestEnabled";


}
