// Stand-in for the Tapjoy SDK's TJActionRequest (the real SDK needs Tapjoy's servers): a purchase or reward request; the stand-in never makes one.
package com.tapjoy;

public interface TJActionRequest {
}
