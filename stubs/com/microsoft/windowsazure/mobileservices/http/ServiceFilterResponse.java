// Stand-in for the Azure Mobile Services SDK's ServiceFilterResponse (that SDK is not served by any
// registry here): the server's reply to an API call; its callers only pass it along.
package com.microsoft.windowsazure.mobileservices.http;

public class ServiceFilterResponse {
}
