/*
 * Unit tests of the billing helpers: how IabResult builds its message from a response code and an
 * optional message, how getResponseDesc names codes, how IabException carries its result, and how
 * SkuDetails reads product JSON.
 */
package org.cocos2dx.NautilusCricket2014.util;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IabTest {
	@Test
	public void resultMessageFromCodeOrGivenMessage() {
		// A message of only spaces yields just the code's description, and code 0 counts as
		// success.
		IabResult ok = new IabResult(0, "  ");
		assertEquals(IabHelper.getResponseDesc(0), ok.getMessage());
		assertTrue(ok.isSuccess());

		// A non-blank message gets the description appended, as "Purchase failed (response:
		// <description of 7>)".
		IabResult owned = new IabResult(7, "Purchase failed");
		assertEquals("Purchase failed (response: " + IabHelper.getResponseDesc(7) + ")", owned.getMessage());
		assertTrue(owned.isFailure());
		// A null message is accepted, and code 8 is a failure.
		assertTrue(new IabResult(8, null).isFailure());
	}

	@Test
	public void responseDescNamesEachCode() {
		assertTrue(IabHelper.getResponseDesc(1).contains("User canceled"));
		assertTrue(IabHelper.getResponseDesc(8).contains("Item not owned"));
		// For codes 12 and -1, the test checks only that the number itself appears in the text.
		assertTrue(IabHelper.getResponseDesc(12).contains("12"));
		assertTrue(IabHelper.getResponseDesc(-1).contains("-1"));
	}

	@Test
	public void exceptionCarriesResultMessage() {
		IabException e = new IabException(6, "Consume failed");
		assertEquals(6, e.getResult().getResponse());
		assertEquals("Consume failed (response: " + IabHelper.getResponseDesc(6) + ")", e.getMessage());
	}

	@Test
	public void skuDetailsReadsFieldsAndDefaultsToInapp() throws Exception {
		String json = "{\"productId\":\"coins_1000\",\"type\":\"inapp\",\"price\":\"$0.99\",\"title\":\"1000 coins\"}";
		SkuDetails sku = new SkuDetails(json);
		assertEquals("inapp", sku.itemType);
		assertEquals("coins_1000", sku.getSku());
		assertEquals("$0.99", sku.getPrice());
		assertEquals("1000 coins", sku.getTitle());
		// A field missing from the JSON, here description, reads as an empty string.
		assertEquals("", sku.getDescription());
		assertEquals("SkuDetails:" + json, sku.toString());
		// The two-argument constructor takes the item type from its first argument, not from the
		// JSON's type field.
		assertEquals("subs", new SkuDetails("subs", json).itemType);
	}
}
