// Stand-in for the Facebook SDK's FacebookException (the real SDK needs Facebook's servers).
package com.facebook;

public class FacebookException extends RuntimeException {
}
