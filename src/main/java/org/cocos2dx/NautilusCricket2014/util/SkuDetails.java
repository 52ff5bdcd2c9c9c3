/*
 * Parses one product-listing JSON string into separate fields and keeps the raw string for
 * toString.
 */
package org.cocos2dx.NautilusCricket2014.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app product's listing details.
 */
public class SkuDetails
{
	String itemType;
	String sku;
	String type;
	String price;
	String title;
	String description;
	String json;

	public SkuDetails(String jsonSkuDetails) throws JSONException
	{
		// Defaults the item type to "inapp".
		this("inapp", jsonSkuDetails);
	}
	public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException
	{
		this.itemType = itemType;
		json = jsonSkuDetails;
		// Throws JSONException unless the string parses as a JSON object. optString turns any
		// missing key into an empty string rather than null, and itemType is stored separately
		// from the "type" read from the JSON.
		JSONObject o = new JSONObject(json);

		sku = o.optString("productId");
		type = o.optString("type");
		price = o.optString("price");
		title = o.optString("title");
		description = o.optString("description");
	}

	public String getSku()
	{
		return sku;
	}
	public String getType()
	{
		return type;
	}
	public String getPrice()
	{
		return price;
	}
	public String getTitle()
	{
		return title;
	}
	public String getDescription()
	{
		return description;
	}
	@Override
	public String toString()
	{
		return "SkuDetails:" + json;
	}
}
