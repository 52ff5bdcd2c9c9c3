/*
 * Shows one full-screen offline ad chosen by the launching Intent. With adType 1 it plays the
 * video file at adName. With 0 it shows the image file at adName, and tapping the image opens
 * adsLink. Any other value finishes at once. For video, two Timer tasks post to main-thread
 * Handlers: one shows the close button after 3 s, and the other starts once the video is prepared
 * and counts 15 s down on a second button. onDestroy cancels both timers.
 */
package org.cocos2dx.NautilusCricket2014;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.VideoView;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MainActivity extends Activity {
	
	private static GLSurfaceView mGLSurfaceView;
	VideoView videoView;
	ImageView adImageView;
	ImageButton closeButton;
	TimerTask  showButtonTask, countdownTask;
	Timer showButtonTimer, countdownTimer;
	String adPath;
	int secondsLeft;
	Button countdownButton;
	long videoDuration = 0;	
	/**
	 * Set when the video is prepared and never reset; back and closeAd stop playback only when it
	 * is true.
	 */
	boolean isPlaying = false;
	final Handler uiHandler = new Handler();
	final Handler countdownHandler = new Handler();
	String adLink = "";
	boolean countdownTicked = false;
	String defaultVideoPath = "/sdcard/offline_ads/video.3gp";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		String adName = getIntent().getStringExtra("adName");
		// When the extra is absent, the type defaults to 2, which takes the finish branch.
		int type = getIntent().getIntExtra("adType", 2);
		adLink = getIntent().getStringExtra("adsLink");
		
		mGLSurfaceView = Cocos2dxGLSurfaceView.getInstance();
		secondsLeft = 0;
		if(type == 1){
			playVideoAds(adName);		
		}
		else if(type == 0){
			showInterstitialAds(adName);
		}else{			
			finish();
		}	
	}
	
	public void showInterstitialAds(String adName){
		// adName is a file path; if BitmapFactory cannot decode it, the view gets a null bitmap
		// and shows nothing.
		adPath = adName;
		setContentView(R.layout.nautilus_interstitial_ads);				
		closeButton = findViewById(R.id.imageButton1);
		closeButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
					// Only swaps the pressed and normal drawables; returning false leaves the
					// touch unconsumed, so the button's click handling still runs.
					if(event.getAction() == MotionEvent.ACTION_DOWN){
						closeButton.setImageResource(R.drawable.button);
			      } else if(event.getAction() == MotionEvent.ACTION_UP){
			    	  closeButton.setImageResource(R.drawable.button_normal);
			      }	    	  
				  return false;
			}		
	    });
	    
	    adImageView=findViewById(R.id.imageView2);
	    Bitmap bm = BitmapFactory.decodeFile(adPath);
	    adImageView.setImageBitmap(bm);	    
	    
	    adImageView.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(adLink));
				startActivity(browserIntent);				
			}
		});

	}
	
	public void showVideoLength(){		 
		 // A new Timer and task are made on each call, because a TimerTask can be scheduled only
		 // once.
		 countdownTimer = new Timer();
		 initTimeVideo();
		 countdownTimer.schedule(countdownTask, 1000, 1000); //1 second countdown 	 
		 // This is set after schedule but still before the first decrement, because onPrepared
		 // runs on the main thread and the posted tick cannot run until it returns.
		 secondsLeft = 15; //15 seconds countdown
	 }	
	
	/**
     * Creates the task that counts the remaining seconds down on the countdown button.
     */
    public void initTimeVideo(){    	
    	countdownTask= new TimerTask() {
	        public void run() {
	                   // The timer thread cannot touch views, so each tick is posted to
	                   // countdownHandler, which was created on the main thread along with the
	                   // activity.
	                   countdownHandler.post(new Runnable() {
	                        public void run() {                                   
	                                secondsLeft--;
	                                // Starting from 15, the button shows 14 after 1 s and 0 after
	                                // 15 s. From the 16th tick on it stays hidden while
	                                // secondsLeft keeps falling, until the screen is destroyed.
	                                if(secondsLeft >= 0){	                                
	                                	countdownButton.setText("            "+secondsLeft);
			                            countdownButton.setVisibility(View.VISIBLE);	                                
	                                }else{
	                                	countdownButton.setVisibility(View.INVISIBLE);
	                                }
	                              	System.out.println("time=sec========"+secondsLeft);
	                                countdownTicked = true;   
	                        }
	                   });
	           }
	    };
    }
     
	public void startTimer() {
		showButtonTimer = new Timer();
		initializeTimerTask();
		// The close button appears 3 s after setup. Later ticks, until the screen is destroyed,
		// only set the same visibility again.
		showButtonTimer.schedule(showButtonTask,3000, 3000); //show close ad button  after 3 seconds 
	}
	
	 public void initializeTimerTask() {
		 showButtonTask = new TimerTask() {
	         public void run() {
	                    uiHandler.post(new Runnable() {
	                         public void run() {             	               	
	                        	 // closeButton must already be assigned, which playVideoAds does
	                        	 // before it calls startTimer.
	                        	 closeButton.setVisibility(View.VISIBLE);		                            
	                         }
	                    });
	            }
	     };
	}
		    
	public void playVideoAds(String adName){

		try{ 				
			// If setup throws, the catch shows the close button at once rather than after 3 s.
			setContentView(R.layout.nautilus_video_ads);
			closeButton = findViewById(R.id.imageButton1);		
		    countdownButton = findViewById(R.id.imageButn);
		    closeButton.setVisibility(View.INVISIBLE);
		    countdownButton.setVisibility(View.INVISIBLE);
		    videoView = findViewById(R.id.myvideoview);		    	
		    videoView.setVideoPath(adName);
		    videoView.requestFocus();
		    videoView.start();   		    
		    
		    videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() { 
		        @Override
		        public boolean onError(MediaPlayer mp, int what, int extra) {
		        	// the countdown timer only exists once the video was prepared
		        	if(countdownTimer != null)
		        		countdownTimer.cancel(); 
		        	// Returning true marks the error as handled, so VideoView shows no error
		        	// dialog of its own before the screen closes.
		        	finish();
		        	return true;
		        }
		    });
		    
		    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {			 
		            @Override
		            public void onPrepared(MediaPlayer mp) {
		            	videoDuration = videoView.getDuration();		            	
		            	isPlaying = true;
		            	showVideoLength();	
		            }});
		    
		    startTimer(); 
		} catch(Exception e){
			closeButton.setVisibility(View.VISIBLE); 
		}
	}
	
	@Override
    public void onBackPressed() {
		System.out.print("MainActivity  onBackPressed");        
		// Back does nothing until the close button is visible: after 3 s, after a pause, or after
		// a failed setup.
		if(closeButton.isShown()){
			System.out.print("MainActivity  onBackPressed isPlaying()==true");
			if(isPlaying){
				// countdownTimer exists here because isPlaying is set only in onPrepared, which
				// creates it.
				countdownTimer.cancel(); 
				videoView.stopPlayback();
				videoView.clearFocus();
			}
			finish();
		}        
    }
	
	@Override
    protected void onResume() {
        super.onResume();
        // videoView is null on the interstitial screen, so resume and pause affect only the video
        // ad.
        if(videoView!=null)
        	videoView.start();
    }    

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing reveals the close button, so on return the user can leave without waiting.
        closeButton.setVisibility(View.VISIBLE);
        if(videoView!=null)
        	videoView.pause();
     }	
        
    /** The screen's timers stop with it. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(showButtonTimer!=null)
        	showButtonTimer.cancel();
        if(countdownTimer!=null)
        	countdownTimer.cancel();
    }

    public void closeAd(View v){
    	// Unlike onBackPressed, this does not require the close button to be shown, and it leaves
    	// the countdown timer for onDestroy to cancel.
    	System.out.print("MainActivity  onBackPressed isPlaying()==true");
		if(isPlaying){
			videoView.stopPlayback();
			videoView.clearFocus();
		}
    	finish();
	}
	
}
