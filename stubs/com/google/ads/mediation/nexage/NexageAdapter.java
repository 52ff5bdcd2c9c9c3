// Stand-in for the Nexage mediation adapter for AdMob (the real one needs Nexage's ad servers): only its class names the extras of a request.
package com.google.ads.mediation.nexage;

public class NexageAdapter {
}
