/*
 * Maps a billing response code to a "code:description" string by indexing a table, so codes 0 to 8
 * get names.
 */
package org.cocos2dx.NautilusCricket2014.util;

/**
 * In-app billing helper: describes Google Play billing response codes.
 */
public class IabHelper
{
	private static final String[] RESPONSE_DESCS = {
		"0:OK",
		"1:User canceled",
		"2:Service unavailable",
		"3:Billing unavailable",
		"4:Item unavailable",
		"5:Developer error",
		"6:Error",
		"7:Item already owned",
		"8:Item not owned"
	};

	public static String getResponseDesc(int code)
	{
		// Codes outside the table, such as -1 or 9, give text like "9:Unknown response code".
		if (code >= 0 && code < RESPONSE_DESCS.length)
		{
			return RESPONSE_DESCS[code];
		}
		return code + ":Unknown response code";
	}
}
