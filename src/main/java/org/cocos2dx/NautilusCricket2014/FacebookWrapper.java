/*
 * Connects the game's native layer with the Facebook SDK. It loads the signed-in user's profile
 * and friend list, reads, sorts and deletes pending app requests, and sends game requests in
 * batches through a GameRequestDialog. One shared instance, made by getInstance, keeps all state
 * in fields. Graph calls are posted to the UI thread through pInstance and write their results
 * back into those fields, while native scene and score calls are mostly posted to the GL thread.
 * The sending methods fill recipientIds and sendMsg, which showAppRequestsDialog reads later. The
 * flags acceptRequest, giftUser, isRequestMulti and explicitRequest carry intent from the sending
 * methods into asynchronous callbacks, so the order in which they are set matters.
 */
package org.cocos2dx.NautilusCricket2014;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookWrapper {


	public static int QUIZ_MAX_PLAYER = 10;
	private static FacebookWrapper mInstance = null;
	/**
	 * Copied from NautilusCricket2014.pInstance only when the singleton is first built, so that
	 * field must be set before the first getInstance call. Every UI-thread post, GL-thread post
	 * and toast in this class goes through it.
	 */
	private static NautilusCricket2014 pInstance = null;
	/**
	 * An empty string means the profile is not loaded yet; loadFBDetails and
	 * loadLeaderboardDetails test for it before calling loadUserProfile again.
	 */
	String userName = "";
	String userId;
	String friendsNames[] = null;
	String friendIds[] = null;
	/**
	 * Set by the loadFBFriends callback on every completion; reloadData copies them into friendIds
	 * and friendsNames, and batch sends index into pendingFriendIds.
	 */
	String pendingFriendIds[] = null;
	String pendingFriendNames[] = null;
	private String[] mQuizAllTimeFBFriends = null;
	private String[] mQuizAllTimeFBScores = null;
	private String[] mQuizAllTimeFBIDs = null;
	private int mQuizAllTimeFBTotalSize = 0;

	private String [] mQuizAllTimeGlobalFriends = null;
	private String[] mQuizAllTimeGlobalScores = null;
	private String[] mQuizAllTimeGlobalIDs = null;
	private int mQuizAllTimeGlobalTotalSize = 0;

	private boolean mGlobalFrdsLoaded = false;
	private boolean mFBFrdsLoaded = false;
	private boolean acceptRequest = false;
    private boolean giftUser = false;
	 /**
	  * Holds the distinct senders of "Check out this game!" requests from the last getRequestIds
	  * pass; unlike the lists below it is not cleared when that pass ends.
	  */
	 Set<String> requestSenderIds = null;
	 List<String> giftRequestIds = null;
	 List<String> giftSenderNames = null;
	 List<String> giftSenderIds = null;
	 
	 /**
	  * The invite counterparts of the sets and lists above, holding requests whose message is
	  * anything else; all four are nulled again once the arrays are built.
	  */
	 Set<String> inviteSenderIds = null;
	 List<String> inviteRequestIds = null;
	 List<String> inviteSenderNames = null;
	 List<String> inviteSenderIdList = null;

	int totalFriends = 0;
	private int mQuizAllTimeGlobalRank =0;
	private int mQuizAllTimeFBRank =0;
	private String mQuizAllTimeScore = "";
	private String recipientIds = "";
	private String sendMsg = "";
	private String deleteID = "";

	/**
	 * Parallel arrays built by getRequestIds, each index describing one request: requests with the
	 * "Check out this game!" message come first, with status 1, and every other request follows,
	 * with status 0.
	 */
	private String[] mFBRequestFriendsName = null;
	private String[] mFBRequestFriendsIDs = null;
	private String[] mFBRequestIDs = null;

	private int mFBRequestStatus[] = null;
	private int mTotalMsg = 0;
	private int mTotalRequest = 0;

	private JSONArray mFriendsDetails = null;

	private String TAG = FacebookWrapper.class.getSimpleName();
	/** The game request dialog's results, handed on by the main activity's onActivityResult. */
	final CallbackManager callbackManager = CallbackManager.Factory.create();
	private final String LEADERBOARD_QUIZ = "quiz_leaderboard";
	private final String LEADERBOARD_DB = "quizleaderboarddb";
	private final String LEADERBOARD_COLLECTION = "quiz_leaderboard_coll_name";

	/**
	 * Creates the instance lazily on first call and returns the same object after that.
	 */
	public static FacebookWrapper getInstance() {
		if(mInstance == null) {
			mInstance = new FacebookWrapper();
			pInstance = NautilusCricket2014.pInstance;
		}
		return mInstance;
	}

	/**
	 * These are implemented in native code; the scene switches and nativeUpdateScore are posted to
	 * the GL thread, while the accept and gift calls run on whichever thread the callback uses.
	 */
	private native void nativeSwitchFBProfileScene();
	private native void nativeSwitchQuizLevelSelectionScene();
	private native void nativeCloseFBRequest(); 
	public native void nativeUpdateScore(); 
	public native void nativeSetAcceptRequest(); 
	public native boolean nativeAcceptFBRequest(); 
    public native void nativegiftRuns4rAppRequest(int coins); 
    public native void nativegiftRuns4rAppAccept(); 
    public native void nativegiftRuns4rAppAcceptRecieve(); 
    
    /**
     * index is a position in the arrays built by getRequestIds. giftUser makes the DELETE callback
     * grant the coins.
     */
    public void deleteRequest(int index){
    	
		// mFBRequestIDs is null until getRequestIds has succeeded once, and index must be below
		// its length.
		String requestID = mFBRequestIDs[index];
	    Log.d("NautilusCricket2014", "deleteRequest::"+requestID);

        // The flag is set before the DELETE is issued so that the callback in
        // deleteRequest(String) sees it and grants the coins once.
        giftUser = true;
	    deleteRequest(requestID);
		
	}
    /**
     * Replies to the request at that index with a single recipient. acceptRequest and giftUser
     * route onSuccess into nativeSetAcceptRequest and then the deletion of deleteID. deleteID is
     * assigned after the dialog is scheduled, which is in time because the dialog opens only 1500
     * ms later.
     */
    public void sendRequest(int index){
    	// Clearing the batch cursor and count keeps state from an earlier multi-recipient send out
    	// of this single reply.
    	requestIndex = 0;
    	mTotalRequest = 0;
		// The recipient list is a comma-separated string with a trailing comma, for example a
		// sender id 123 gives "123,".
		recipientIds = mFBRequestFriendsIDs[index] + ",";
		sendMsg="Thanks for refering me..!";
		acceptRequest = true;
		giftUser = true;
		sendRequest();
		deleteID = mFBRequestIDs[index];
		
	}
	/**
	 * Profile and friends are each fetched only if still missing, and both fetches are
	 * asynchronous. The native flag decides whether "Check out this game!" requests are deleted
	 * first; both branches end in getRequestIds.
	 */
	public void loadFBDetails() {
		if (userName.equalsIgnoreCase(""))
			loadUserProfile();
		if (friendsNames == null)
			loadFBFriends();
		if(nativeAcceptFBRequest())
			deleteUnWantedRequests();	
		else
			getRequestIds ("/me/apprequests");
	}
    
	
	/**
	 * Loads the profile if it is missing, then works out the friend rank through getFBRank.
	 */
	public void loadLeaderboardDetails() {
		Log.d("NautilusCricket2014", "loading leader board");
		if (userName.equalsIgnoreCase(""))
			loadUserProfile();
		checkForLeaderboard();
		getMyAllTimeScore();
		getFBRank();
	}

	
	/**
	 * A global rank of 1 is taken as friend rank 1 without any request. Otherwise the friend id
	 * list is fetched once and cached in friendIdList, which loadFBFriends also fills.
	 */
	public void getFBRank()
	{		
		if(mQuizAllTimeGlobalRank == 1){
			 setmQuizAllTimeFBRank(1);
		}else{
		if (null == friendIdList) {
			pInstance.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					GraphRequest
							.newMyFriendsRequest(
									AccessToken.getCurrentAccessToken(),
									new GraphRequest.GraphJSONArrayCallback() {
										@Override
										public void onCompleted(
												JSONArray array,
												GraphResponse response) {
											// A null array passes the still-null friendIdList on,
											// which makes getFBAllTimeRank set the rank to 0.
											if (array != null) {
												friendIdList = new ArrayList<String>(array.length());
												for(int i=0;i<array.length();i++)
												{
												     try {
												          JSONObject friend = array.getJSONObject(i);
												          friendIdList.add(friend.getString("id"));
												                   
												     } catch (JSONException e) {
												    	 	Log.e("Facebook Error",e.toString());
												   }
												}
												
												getFBAllTimeRank(friendIdList);
											}
											else
												getFBAllTimeRank(friendIdList);
										}
									}).executeAsync();
				}
			});
		} 
		else {
			getFBAllTimeRank(friendIdList);
		}
	   }	
	}
	
	/**
	 * Shared cache of friend ids, replaced by loadFBFriends and filled by getFBRank only when it
	 * is null.
	 */
	ArrayList<String> friendIdList=null;
	private void getFBAllTimeRank(ArrayList<String> friendIdList) {
   // The user's own id is added at most once, so calling this again does not duplicate it; a null
   // list sets the friend rank to 0.
   if(friendIdList != null){ if(!friendIdList.contains(userId)) friendIdList.add(userId); }		
      else
   {		
         setmQuizAllTimeFBRank(0); 
		} 
	}

	private void changeScoreValue(String score) {
		Log.d(TAG, "changeScoreValue"+score);
	}
	private void getAllTimeFriendLeaderBoardDetails() {
	}
    
	private void getAllTimeGlobalLeaderBoardDetails() {
	}

	private void checkForLeaderboard()
	{
		
	}

	private void getMyAllTimeScore() {
		
		
	}

	/**
	 * Fetches the user's app requests and deletes each one whose message matches "Check out this
	 * game!" ignoring case. On a successful response it then moves on to getRequestIds; on an
	 * error nothing more happens.
	 */
	public void deleteUnWantedRequests()
	{
		  Log.d(TAG, "deleteUnWantedRequests"+nativeAcceptFBRequest());
		  pInstance.runOnUiThread(new Runnable() {
	     
	     @Override
	     public void run() {
	      AccessToken accessToken = AccessToken.getCurrentAccessToken();
	         GraphRequest graphRequest = new GraphRequest(accessToken, "/me/apprequests", null, 
	           HttpMethod.GET, new GraphRequest.Callback() {
	
	             @Override
	             public void onCompleted(GraphResponse response) {
	              
	              FacebookRequestError error =  response.getError();
	              JSONObject graphObject = response.getJSONObject();
	            
	               if ( (error == null) && (graphObject != null)) {
	                try {
	                 
	                  JSONArray data =  graphObject.getJSONArray("data");
	                  int length = data.length();
	          
	                  // A malformed entry throws out of the loop, leaving later entries undeleted,
	                  // but the catch is inside the success branch, so getRequestIds below still
	                  // runs.
	                  for(int i=0;i<length;i++)
	                  {
	                  JSONObject innerData = (JSONObject)data.get(i);
	                  
	                  String message = innerData.getString("message");
	                  if(message.equalsIgnoreCase("Check out this game!"))
	                  {
	                      String id = innerData.getString("id");
	                      Log.d(TAG, "I came here..!");
	                      deleteRequest(id);  
	                  }               
	                    
	                  }
	                  
	                  }catch(Exception e)
	                  {
	                      Log.d(TAG, ""+e);  
	                  }
	                  
	                   // This does not wait for the DELETE calls started above, which run
	                   // asynchronously.
	                   getRequestIds ("/me/apprequests"); 
	                 }
	             }
	             
	              });
	         graphRequest.executeAsync();
	    }
	   });
	}
	 /**
	  * Issues a DELETE on the given request id through executeBatchAsync on the UI thread. The
	  * callback does not check the response for errors: whenever giftUser is set it shows the
	  * reward toast, notifies native code, refreshes the score and clears the flag.
	  */
	 private void deleteRequest(String id){
		 
		  final GraphRequest delete = new GraphRequest(
	                AccessToken.getCurrentAccessToken(),
	                id,              		   
	                null,
	                HttpMethod.DELETE,
	                new GraphRequest.Callback() {
	                    @Override
	                    public void onCompleted(GraphResponse response) {
	                        if(giftUser){
	                            pInstance.toastMsg("You got 1000 coins..!!");
	                            nativegiftRuns4rAppAcceptRecieve();
	                            updateCoins();
	                            // Clearing the flag here limits the reward to one grant for each
	                            // time giftUser is set.
	                            giftUser= false;
	                        }
	                    }
	                }
	            );
	          
	            pInstance.runOnUiThread(new Runnable() {
	              @Override
	              public void run() {
	               GraphRequest.executeBatchAsync(delete);
	              }
	             });
		 
	 }

	 /**
	  * Posts nativeUpdateScore to the GL thread so the native layer can refresh its coin display.
	  */
	 private void updateCoins(){
		 pInstance.runOnGLThread(new Runnable() {
	         @Override
	         public void run() {
	             nativeUpdateScore();
	         }
	        });
	 }

	public void searchListViewWithText(String searchString) {
		 Log.d("NautilusCricket2014", "searchListViewWithText::"+searchString);
	}

	private JSONArray searchList(JSONArray moduleList, String searchString) {
		return new JSONArray();
	}

    
	/**
	 * The scene change is posted to the GL thread. getRequestIds calls this after it builds the
	 * request arrays, and also when the request fetch fails.
	 */
	public void switchProfile() {

		 Log.d("NautilusCricket2014", "switchProfile");
		
		pInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				nativeSwitchFBProfileScene();
			}
		});

	}

	

	public String getFBUserName() {
		return userName;
	}

	public int getTotalFriends() {
		return totalFriends;
	}

	public String[] getFBFriendsNames() {
		Log.d("NautilusCricket2014", "getFBFriendsNames");
	    return friendsNames;
	}

	public String[] getFBFriendsIds() {
		Log.d("NautilusCricket2014", "getFBFriendsIds"+friendIds);
	    return friendIds;
	}

	/**
	 * Requires a completed loadFBFriends callback, since a null pendingFriendIds throws at
	 * .length; totalFriends is taken from the ids array.
	 */
	public void reloadData(){
		friendIds = pendingFriendIds;
		totalFriends = friendIds.length;
        friendsNames = pendingFriendNames;
	}
	
	/**
	 * sendRequestIds holds indexes into pendingFriendIds, and maxSendRequests is how many of them
	 * to send. requestIndex is the next unsent position, and MAX_REQUEST caps each dialog at 40
	 * recipients.
	 */
	private int[] sendRequestIds = null;
	private int maxSendRequests = 0;
	private int requestIndex = 0;
    private boolean isRequestMulti = false;
    private final int  MAX_REQUEST = 40;
    private boolean explicitRequest = false;
	/**
	 * Starts a new multi-recipient send: it resets the batch cursor and the multi flag and keeps
	 * ids and max for the follow-up batches.
	 */
	public void sendRequest(int []ids , int max) {		
		  mTotalRequest = 0;
		  isRequestMulti = false;
		  sendRequestIds = ids;
		  maxSendRequests = max;	
		  requestIndex = 0;		  
		  sendRequest(sendRequestIds, maxSendRequests, 0);	
	}
	
	/**
	 * Sends one batch of at most MAX_REQUEST recipients, starting at requestIndex. The chained
	 * call keeps requestIndex equal to startIndex. For 95 ids the batches are 40 (requestIndex 40,
	 * isRequestMulti set), then 40 (requestIndex 80), then 15. The dialog opens here only when
	 * explicitRequest is set, and onSuccess sets it before asking for the next batch.
	 */
	public void sendRequest(int []ids , int max,int startIndex) {
		recipientIds = "";
		// The batch size is what remains from startIndex. For max 95 and startIndex 80 it is 15; a
		// startIndex at or above max gives zero or less, and the loop then adds no one.
		mTotalRequest = max-startIndex;
		 if(mTotalRequest>MAX_REQUEST){
			mTotalRequest = MAX_REQUEST;
			isRequestMulti=true;
		}
		Log.d(TAG, "mTotalRequest::"+mTotalRequest+","+startIndex);
		for (int i = 0; i < mTotalRequest; i++) {			
			// The ids array must hold at least max entries, and each must be a valid index into
			// pendingFriendIds.
			int friendIndex = ids[requestIndex+i];
			recipientIds += pendingFriendIds[friendIndex] + ",";			
		}
		requestIndex +=mTotalRequest; 
		Log.d(TAG, "mTotalRequest::"+mTotalRequest+",to::"+recipientIds+","+explicitRequest);
			// onSuccess compares against this exact text to recognise a batch send and chain the
			// next batch, and getRequestIds uses the same text to classify incoming requests as
			// gifts.
			sendMsg = "Check out this game!";
			 if (explicitRequest) {
				 Log.d(TAG, "explicitRequest");
		           showAppRequestsDialog(sendMsg, pInstance,
		           recipientIds, pInstance);
		           // Resetting the flag means each dialog needs a fresh trigger, which onSuccess
		           // supplies for the following batch.
		           explicitRequest = false;
		      }		
	}
	
	public void sendRequest(){
		
	      // Shows the dialog from a Timer thread after 1500 ms; showAppRequestsDialog then moves
	      // to the UI thread itself. sendMsg and recipientIds are read when the timer fires, not when
	      // it is scheduled.
	      Timer t = new Timer();
			
	      t.schedule(new TimerTask() {
	          public void run() {
	       showAppRequestsDialog(sendMsg, pInstance,
					recipientIds, pInstance);
	       // Cancelling after the single run ends the timer's background thread.
	       t.cancel();
	          }
	      }, 1500);	
		
		
	}

	public void submitScore(int score) {
		
	}

	

	/**
	 * Without a current user nothing changes and userName stays empty, so the next load call tries
	 * again. The 160x160 picture is downloaded under the user id as its key.
	 */
	public void loadUserProfile() {
		
		FBUser user = FacebookLogin.getCurrentUser();		
		if (null != user) {
		
			Log.d("NautilusCricket2014", "load User Profile");
			userId = user.getUserID();
			userName = chopToFirstName(user.getName());
			new ImageUtilities(pInstance).downloadIfMissing("https://graph.facebook.com/"+userId+"/picture?width=160&height=160", userId, true);						
		}

	}
	
	/**
	 * Returns the key under which loadUserProfile stored the picture; it is null until a profile
	 * has loaded.
	 */
	public String getProfilePicId() {
         
        Log.d("NautilusCricket2014", ""+userId);

		return userId;
	}

	/**
	 * Does nothing when there is no current access token. On success with a request id there are
	 * three outcomes. A reply to a request sets the native accept flag and deletes deleteID. A
	 * "Check out this game!" send continues with the next batch if one remains. Any other message
	 * grants the gift reward. Cancel and error show a toast and drop a pending reply.
	 */
	public void showAppRequestsDialog(final String message, final Activity activity,
			final String to, final Context context) {

		Bundle data = new Bundle();
		data.putString("message", message);
		data.putString("to", to);
		// With no access token the method returns without showing anything or calling any
		// callback.
		if (AccessToken.getCurrentAccessToken() != null) {

			pInstance.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// A new dialog is created on each call, and its callback is registered on the
					// shared callbackManager.
					GameRequestDialog gameRequestDialog = new GameRequestDialog(activity);
					gameRequestDialog.registerCallback(callbackManager,
							new FacebookCallback<GameRequestDialog.Result>() {
								@Override
								public void onSuccess(
										GameRequestDialog.Result result) {
									String id = result.getRequestId();
									// A success without a request id changes no state and shows no
									// toast.
									if (id != null) {
										if (acceptRequest) {
											nativeSetAcceptRequest();
											acceptRequest = false;
											// giftUser is still set from sendRequest(int), so the
											// DELETE callback grants the coins after the replied
											// request is removed.
											deleteRequest(deleteID);
										}
										else {
                                            if (message.equalsIgnoreCase("Check out this game!")) {
                                                if (isRequestMulti) {
                                                    isRequestMulti = false;
                                                    explicitRequest = true;
                                                    // requestIndex already points past the batch just
                                                    // sent, so it serves as the start of the next one.
                                                    sendRequest(sendRequestIds, maxSendRequests, requestIndex);
                                                } else
                                                    pInstance.toastMsg("Sucessfully Sent Request ");
                                            } else {
                                                // This branch runs only for a message other than
                                                // "Check out this game!" while no reply is pending,
                                                // and it grants the sender-side gift reward.
                                                nativegiftRuns4rAppAccept();
                                                updateCoins();
                                                pInstance.toastMsg("Sucessfully Sent Request ");
                                            }
										}
									}
								}

								@Override
								public void onCancel() {
									// A pending reply is dropped by clearing both flags in one
									// chained assignment; for a plain send, the flags stay as they
									// were.
									if (acceptRequest) acceptRequest = giftUser = false;
									pInstance.toastMsg("Request cancelled.");
								}

								@Override
								public void onError(FacebookException error) {
									if (acceptRequest) acceptRequest = giftUser = false;
									pInstance.toastMsg("Sending Failed , Try Again..!");
								}
							});

					// The to value is the comma-separated id string with its trailing comma,
					// exactly as the sendRequest methods built it.
					GameRequestContent content = new GameRequestContent.Builder()
							.setTitle("Real Cricket\u2122 17 Invitation")
							.setMessage(message).setTo(to).build();

					gameRequestDialog.show(content);
				}

			});
		}

	}


	/**
	 * Returns the name unchanged, so full names are stored and a null name passes through as null.
	 */
	private String chopToFirstName(String name){
	    return name;
	}
	/**
	 * Fills friendIds, friendsNames and friendIdList, and queues 50x50 pictures keyed by friend
	 * id. An entry that fails to parse leaves null slots in the two arrays but is left out of
	 * friendIdList, so their lengths can differ. An empty response gives empty arrays; on a null
	 * response the old arrays stay and are copied into the pending fields again. Without a signed-in
	 * user nothing is requested.
	 */
	public void  loadFBFriends(){
		Log.d("NautilusCricket2014", "loadFBFriends");
		
	    Bundle params = new Bundle();
	    params.putString("fields", "friends.fields(id),friends.fields(name)");
	    // The token is read on the calling thread before the post, and an expired token skips the
	    // request entirely.
	    final AccessToken accessToken = AccessToken.getCurrentAccessToken();
        pInstance.runOnUiThread(new Runnable() {
			
        	 
        	    @Override
        	    public void run() {
        	    	
        	        if (accessToken != null && !accessToken.isExpired()) {
        	            GraphRequest request = GraphRequest.newMyFriendsRequest(accessToken,
        	                    new GraphRequest.GraphJSONArrayCallback() {
        	                        @Override
        	                        public void onCompleted(JSONArray response, GraphResponse resp) {

					if( null != response)
						{
							// The JSON array is kept and the sizes set before parsing, so a
							// skipped entry leaves a null slot at its index.
							mFriendsDetails = response;
							totalFriends = response.length();
							friendIds = new String[totalFriends];
							friendsNames = new String[totalFriends];
                            ImageUtilities imgUtil = new ImageUtilities(pInstance);

		// This replaces any list getFBRank cached earlier with the new friends.
		friendIdList = new ArrayList<String>(totalFriends);

							for (int i = 0; i <totalFriends; i++) {

								 try {
							          JSONObject friend = response.getJSONObject(i);
							          friendsNames[i] = chopToFirstName(friend.getString("name"));
									  friendIds[i] = friend.getString("id");
									  
									  friendIdList.add(friend.getString("id"));	
                                      // The 50x50 picture of each friend is keyed by the friend's
                                      // id.
                                      imgUtil.downloadIfMissing("https://graph.facebook.com/" + friendIds[i] + "/picture?width=50&height=50", friendIds[i], false);

							     } catch (JSONException e) {
							           // malformed entries are skipped
							   }
							}
						}		
				
					// These run even when the response is null, so the pending fields then just
					// receive the old arrays again.
					pendingFriendIds = friendIds;
					pendingFriendNames = friendsNames;

        	                     }
        	                    }
        	            );

        	            
        	            request.executeAsync();
        	        }
        	    }
        	});
	   
        }

	public String[] getmQuizAllTimeFBFriends() {
		return mQuizAllTimeFBFriends;
	}

	public void setmQuizAllTimeFBFriends(String[] mQuizAllTimeFBFriends) {
		this.mQuizAllTimeFBFriends = mQuizAllTimeFBFriends;
	}

	public String[] getmQuizAllTimeFBScores() {
		return mQuizAllTimeFBScores;
	}

	public void setmQuizAllTimeFBScores(String[] mQuizAllTimeFBScores) {
		this.mQuizAllTimeFBScores = mQuizAllTimeFBScores;
	}

	public String[] getmQuizAllTimeFBIDs() {
		return mQuizAllTimeFBIDs;
	}

	public void setmQuizAllTimeFBIDs(String[] mQuizAllTimeFBIDs) {
		this.mQuizAllTimeFBIDs = mQuizAllTimeFBIDs;
	}

	public String[] getmQuizAllTimeGlobalFriends() {
		return mQuizAllTimeGlobalFriends;
	}

	public void setmQuizAllTimeGlobalFriends(
			String[] mQuizAllTimeGlobalFriends) {
		this.mQuizAllTimeGlobalFriends = mQuizAllTimeGlobalFriends;
	}

	public String[] getmQuizAllTimeGlobalScores() {
		return mQuizAllTimeGlobalScores;
	}

	public void setmQuizAllTimeGlobalScores(String[] mQuizAllTimeGlobalScores) {
		this.mQuizAllTimeGlobalScores = mQuizAllTimeGlobalScores;
	}

	public String[] getmQuizAllTimeGlobalIDs() {
		return mQuizAllTimeGlobalIDs;
	}

	public void setmQuizAllTimeGlobalIDs(String[] mQuizAllTimeGlobalIDs) {
		this.mQuizAllTimeGlobalIDs = mQuizAllTimeGlobalIDs;
	}

	/**
	 * Clears both loaded flags before posting the scene switch to the GL thread.
	 */
	private void switchQuizScene() {
		mGlobalFrdsLoaded = false;
		mFBFrdsLoaded = false;
		Log.d("NautilusCricket2014", "check Enterd into switchQuizScene");
		pInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				nativeSwitchQuizLevelSelectionScene();
			}
		});

	}

	public int getmQuizAllTimeGlobalRank() {
		return mQuizAllTimeGlobalRank;
	}

	public void setmQuizAllTimeGlobalRank(int mQuizAllTimeGlobalRank) {
		this.mQuizAllTimeGlobalRank = mQuizAllTimeGlobalRank;
	}

	public int getmQuizAllTimeFBRank() {
		return mQuizAllTimeFBRank;
	}

	public void setmQuizAllTimeFBRank(int mQuizAllTimeFBRank) {
		Log.d("NautilusCricket2014", "mQuizAllTimeFBRank:"+mQuizAllTimeFBRank);
		this.mQuizAllTimeFBRank = mQuizAllTimeFBRank;
	}

	public String getmQuizAllTimeScore() {
		return mQuizAllTimeScore;
	}

	public void setmQuizAllTimeScore(String mQuizAllTimeScore) {
		this.mQuizAllTimeScore = mQuizAllTimeScore;
	}

	
	/**
	 * GETs the given Graph path and splits the requests by message into gift and invite groups,
	 * keeping only the first request from each sender in each group and deleting the later ones.
	 * It rebuilds the four parallel arrays, sets mTotalMsg and switches to the profile scene. A
	 * failed response or missing body still switches the scene and sets the native accept flag. A
	 * JSONException leaves the old arrays and count in place and does not switch the scene.
	 */
	private void getRequestIds(final String id) {
		
		pInstance.runOnUiThread(new Runnable() {
		     
		     @Override
		     public void run() {
		      AccessToken accessToken = AccessToken.getCurrentAccessToken();
		         GraphRequest graphRequest = new GraphRequest(accessToken, id, null, 
		           HttpMethod.GET, new GraphRequest.Callback() {
		
		             @Override
		             public void onCompleted(GraphResponse response) {
		                 Log.d("NautilusCricket2014",
						 "getAppRequest:::" + response);
		              
		              FacebookRequestError error = response.getError();
		              JSONObject graphObject = response.getJSONObject();
		             
		              if ((error == null) && (graphObject != null))
		              {
		            	  
		            	  try {
		                 
		                  JSONArray data =  graphObject.getJSONArray("data");
		                 Log.d("NautilusCricket2014","data::" + data);
		                  int length = data.length();
		                  Log.d("NautilusCricket2014","length::" +
		                  getmTotalMsg());

		                      // Fresh sets and lists on each call mean duplicates are judged only
		                      // within this one response.
		                      requestSenderIds = new HashSet<String>();
		                      giftRequestIds = new ArrayList<String>();
		                      giftSenderNames = new ArrayList<String>();
		                      giftSenderIds = new ArrayList<String>();
		                      
		                      inviteSenderIds = new HashSet<String>();
		                      inviteRequestIds = new ArrayList<String>();
		                      inviteSenderNames = new ArrayList<String>();
		                      inviteSenderIdList = new ArrayList<String>();
		                      
		                      
		                  for(int i=0;i<length;i++){
		                  JSONObject innerData = (JSONObject)data.get(i);		                  
		                  // a request without a message or sender is passed over
		                  if (!innerData.has("message") || !innerData.has("from")) continue;
		                  String message = innerData.getString("message");
		                  JSONObject fromData =  innerData.getJSONObject("from");	
		                   
		                	  if(message.equalsIgnoreCase("Check out this game!")){
		                	  // Set.add returns false for a sender already seen. With two gift
		                	  // requests from the same sender, the first is kept and the second is
		                	  // deleted.
		                	  if(requestSenderIds.add(fromData.getString("id"))){                	                  
		                	  
		                  giftRequestIds.add(innerData.getString("id"));                  
		                  giftSenderNames.add(fromData.getString("name"));
		                  giftSenderIds.add(fromData.getString("id"));
		                	  }else{
		                		  // duplicate request from the same sender
		                		  deleteRequest(innerData.getString("id"));
		                	  }
		                 }else{
		                	 
		                	 // Gifts and invites use separate sender sets, so one sender can
		                	 // appear once in each group.
		                	 if(inviteSenderIds.add(fromData.getString("id"))){
		                		 
		                		 inviteRequestIds.add(innerData.getString("id"));                  
		                    	 inviteSenderNames.add(fromData.getString("name"));
		                    	 inviteSenderIdList.add(fromData.getString("id"));
		                	 }else{
		                		 
		                		 deleteRequest(innerData.getString("id"));
		                	 }
		                 }
		              
		                  }
		                  
		                  // Each set only grows together with its lists, so the set sizes equal
		                  // the list lengths used below.
		                  int giftNos = requestSenderIds.size();
		                  int inviteNos = inviteSenderIds.size();
		                  int total = giftNos + inviteNos;
		                  
		                  // With 2 gift senders and 1 invite sender, total is 3: indexes 0 and 1
		                  // get status 1, and index 2 gets status 0.
		                  setmFBRequestFriendsIDs(new String[total]);
		                  setmFBRequestFriendsName(new String[total]);
		                  mFBRequestIDs = new String[total];
		                  setmFBRequestStatus(new int[total]);
		                  
		                  int index = 0;
		                  
		                  for(int j=0;j<giftNos;j++,index++){
		                	  mFBRequestIDs[index] = giftRequestIds.get(j);
		                	  getmFBRequestFriendsIDs()[index] = giftSenderIds.get(j);
		                	  getmFBRequestFriendsName()[index] = chopToFirstName(giftSenderNames.get(j));
		                	  mFBRequestStatus[index] = 1;		                  
		                  }
		                  
		                  
		                  for(int j=0;j<inviteNos;j++,index++){
		                	  mFBRequestIDs[index] = inviteRequestIds.get(j);
		                	  getmFBRequestFriendsIDs()[index] = inviteSenderIdList.get(j);
		                	  getmFBRequestFriendsName()[index] = chopToFirstName(inviteSenderNames.get(j));
		                	  mFBRequestStatus[index] = 0;		                	 		                  
		                  }
		                  
		                  
		                  setmTotalMsg(total);
		                  giftRequestIds = inviteRequestIds = null;                  
		                  giftSenderNames = inviteSenderNames =  null;
		                  giftSenderIds = inviteSenderIdList = null;
		                  inviteSenderIds = null;
		                  switchProfile();

		                  }catch (JSONException e) {
		                      Log.d("NautilusCricket2014", "getRequestIds:::JSONException");
		                      e.printStackTrace();
		                  }		                  
		                  
		              } else {
		                 switchProfile();
		                 nativeSetAcceptRequest();
		                 Log.d("NautilusCricket2014", "error:::"+error+"graphObject::"+graphObject);
		              }
		             }
		             
		              });
		         graphRequest.executeAsync();
		       }
		   });
		  
	 }

	public String[] getmFBRequestFriendsName() {
		return mFBRequestFriendsName;
	}

	public void setmFBRequestFriendsName(String[] mFBRequestFriendsName) {
		this.mFBRequestFriendsName = mFBRequestFriendsName;
	}

	public String[] getmFBRequestFriendsIDs() {
		return mFBRequestFriendsIDs;
	}

	public void setmFBRequestFriendsIDs(String[] mFBRequestFriendsIDs) {
		this.mFBRequestFriendsIDs = mFBRequestFriendsIDs;
	}

	public int getmTotalMsg() {
		return mTotalMsg;
	}

	public void setmTotalMsg(int mTotalMsg) {
		this.mTotalMsg = mTotalMsg;
	}

	/**
	 * Throws if called before getRequestIds has built the array, because the log line reads its
	 * length.
	 */
	public int[] getmFBRequestStatus() {
        Log.d("NautilusCricket2014", "mFBRequestStatus = "+mFBRequestStatus.length);
		return mFBRequestStatus;
	}

	public void setmFBRequestStatus(int[] mFBRequestStatus) {
		this.mFBRequestStatus = mFBRequestStatus;
	}

}
