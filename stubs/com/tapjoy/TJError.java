// Stand-in for the Tapjoy SDK's TJError (the real SDK needs Tapjoy's servers): a failed request; the stand-in never fails.
package com.tapjoy;

public class TJError {
}
