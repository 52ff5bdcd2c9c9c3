/*
 * Connects to Tapjoy with logging enabled as soon as it is constructed, then opens an offerwall on
 * demand. callShowOffers builds a named placement with its own listener and requests content only
 * when the SDK reports a connection. That listener shows the content once it is ready,
 * re-registers the earned-currency listener when it shows, and awards 20 units of currency when it
 * is dismissed. The activity is held in a static field, so every instance shares it.
 */
package org.cocos2dx.NautilusCricket2014.tapjoy;

import android.app.Activity;
import android.view.View;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJAwardCurrencyListener;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJEarnedCurrencyListener;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

public class TapjoyHelper implements View.OnClickListener, TJGetCurrencyBalanceListener, TJPlacementListener, TJPlacementVideoListener
{
	/**
	 * Static, so constructing a second helper replaces the activity that connect and placement
	 * creation use for all instances.
	 */
	static Activity activity;
	private TJPlacement offerwallPlacement                 = null;
	boolean offerwallRequested = false;
	
	public TapjoyHelper(Activity acti)
	{
		activity = acti;
		// The connection starts here, so a later callShowOffers sends a request only if
		// Tapjoy.isConnected has become true by then.
		connectToTapjoy();
	}
	
	private void connectToTapjoy()
	{
	
	// Use this hashtable for anything that you wish to modify of the typical
	// behavior
	// of how Tapjoy connect works, such as debug flags and other options
	Hashtable<String, String> connectFlags = new Hashtable<String, String>();

	// Tapjoy configuration flags
	connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");

	String apiKey = "YOUR_TAPJOY_SDK_KEY";

	// onConnectSuccess must be qualified with TapjoyHelper.this, because inside this anonymous
	// listener an unqualified call would resolve to the listener's own onConnectSuccess and call
	// itself.
	Tapjoy.connect(activity, apiKey, connectFlags, new TJConnectListener()
	{
		@Override
		public void onConnectSuccess()
		{
			TapjoyHelper.this.onConnectSuccess();
		}

		@Override
		public void onConnectFailure()
		{
			onConnectFail();
		}
	});
}

	/**
	 * Each call builds a new placement and overwrites offerwallPlacement. When the SDK is not
	 * connected, the placement is created but no request is sent, so nothing is shown.
	 */
	public void callShowOffers()
	{
		if(offerwallPlacement == null && offerwallRequested==false)
		{
			offerwallRequested = true;
			
		}
		
		// An anonymous listener is passed rather than this, so the class-level TJPlacementListener
		// methods below are not the ones called for this placement.
		offerwallPlacement = new TJPlacement(activity.getApplicationContext(), "Realcricket_offerwall_mm", new TJPlacementListener()
		{
		   @Override
		   public void onRequestSuccess(TJPlacement placement)
		   {
			   System.out.print("");

		   }
		   
		   @Override
		   public void onRequestFailure(TJPlacement placement, TJError error)
		   {
			   System.out.print("");
		   }
		   
		   @Override
		   public void onContentReady(TJPlacement placement){
			   System.out.print("");
			   // Reads the field, which holds the placement created by the most recent
			   // callShowOffers.
			   if(offerwallPlacement.isContentReady()){
			    // Now, time to show the offerwall placement
			    offerwallPlacement.showContent();
			   }
		   }
		   
		   @Override 
		   public void onContentShow(TJPlacement placement) {
			   System.out.print("");
			   // Each time offerwall content shows, the earned-currency listener is registered
			   // again.
			   onConnectSuccess();
		   }

		   
		   @Override
		   public void onContentDismiss(TJPlacement placement){
			  // Awards a fixed 20 units on every dismissal, with no check of what the user did in
			  // the offerwall.
			  callAwardCurrency(20);
				
			   System.out.print("");
		   }
		   
		   @Override
		   public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId){
			   System.out.print("");
		   }
		   
		   @Override
		   public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity){
			   System.out.print("");
		   }
		});
		if(Tapjoy.isConnected()){
		   offerwallPlacement.requestContent();
		}
	}
	
	/**
	 * Registers the earned-currency listener; it runs both after connecting and from the
	 * offerwall's onContentShow.
	 */
	public void onConnectSuccess()
    {
	Tapjoy.setEarnedCurrencyListener(new TJEarnedCurrencyListener() {
	   @Override
	   public void onEarnedCurrency(String currencyName, int amount)
	   {
		   System.out.print("");
	   }
	});

    }

    public void onConnectFail()
    {
    System.out.print("");
    // connection failed
    }

	@Override
	public void onClick(View v)
	{
		    System.out.print("");

		
	}	
	
	@Override
	public void onGetCurrencyBalanceResponse(String currencyName, int balance)
	{
		System.out.print("");

    }

	@Override
	public void onGetCurrencyBalanceResponseFailure(String error)
	{
		  System.out.print("");

    }
	
	/**
	 * Nothing in this class registers this object as a placement listener, so these callbacks are
	 * not reached through callShowOffers.
	 */
	@Override
	   public void onRequestSuccess(TJPlacement placement)
	   {
		   System.out.print("");

	   }
	   
	   @Override
	   public void onRequestFailure(TJPlacement placement, TJError error)
	   {
		   System.out.print("");
	   }
	   
	   @Override
	   public void onContentReady(TJPlacement placement)
	   {
		   System.out.print("");

	   }
	   
	   @Override
	   public void onContentShow(TJPlacement placement)
	   {
		   System.out.print("");
	   }

	   
	   @Override
	   public void onContentDismiss(TJPlacement placement)
	   {
	   	   System.out.print("");

	   }
	   
	   @Override
	   public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId)
	   {
		   System.out.print("");
	   }
	   
	   @Override
	   public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity)
	   {
		   System.out.print("");
	   }
	   
	   /**
	    * The video callbacks, like the placement callbacks above, take no action on the placement
	    * or the error.
	    */
	   @Override
	   public void onVideoStart(TJPlacement placement)
	   {
		   System.out.print("");
	   }
	   
	   @Override
	   public void onVideoError(TJPlacement placement, String error)
	   {
		   System.out.print("");
	   }

	   @Override
	   public void onVideoComplete(TJPlacement placement)
	   {
	   System.out.print("");
	   }
	   
	   /**
	    * Sends an award of the given amount; neither response callback acts on the returned
	    * balance or the failure message.
	    */
	   private void callAwardCurrency(int currency)
	   {
		   
			Tapjoy.awardCurrency(currency, new TJAwardCurrencyListener() {
	       @Override
	       public void onAwardCurrencyResponse(String currencyName, int balance) {
	    	   System.out.print("");
	       }

	       @Override
	       public void onAwardCurrencyResponseFailure(String error) {
	    	   System.out.print("");
	       }
	    });
			
		}
}
