// Stand-in for the Azure Mobile Services SDK's ApiJsonOperationCallback (that SDK is not served by
// any registry here): hears the end of a custom API call.
package com.microsoft.windowsazure.mobileservices;

import com.google.gson.JsonElement;
import com.microsoft.windowsazure.mobileservices.http.ServiceFilterResponse;

public interface ApiJsonOperationCallback {
	void onCompleted(JsonElement result, Exception exception, ServiceFilterResponse response);
}
