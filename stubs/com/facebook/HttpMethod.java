// Stand-in for the Facebook SDK's HttpMethod (the real SDK needs Facebook's servers): the methods a graph request uses.
package com.facebook;

public enum HttpMethod {
	GET, DELETE
}
