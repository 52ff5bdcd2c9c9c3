// Stand-in for AdMob's own mediation adapter (the real SDK needs Google's ad servers): only its class names the extras of a request.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
