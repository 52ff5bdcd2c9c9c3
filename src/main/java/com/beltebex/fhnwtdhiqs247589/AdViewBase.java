/*
 * Abstract FrameLayout base for ad banner views. It keeps animation, placement and banner-type
 * settings, each checked against a fixed set of decoded values, with a logged warning and a
 * default on anything else. It also builds the incoming and outgoing animations for the chosen
 * animation type. Both constructors snapshot the enabled state from AdConfig, and the listener is
 * read once at construction. Subclasses supply loading, sizing and lifecycle through the abstract
 * methods.
 */
package com.beltebex.fhnwtdhiqs247589;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import org.json.JSONObject;

abstract class AdViewBase extends FrameLayout{

    /**
     * Null until setBannerAnimation runs; createAnimation returns null while it is null.
     */
    protected String bannerAnimation;
    static public final String  BANNER_TYPE_MEDIUM_RECTANGLE = "medium_rectangle";
    static public final String  BANNER_TYPE_RICH_MEDIA = "rich_media";
    static public final String  BANNER_TYPE_IN_APP_AD = "inappad";
    static public final String ANIMATION_TYPE_FADE = "fade";
    static public final String ANIMATION_TYPE_LEFT_TO_RIGHT = "left_to_right";
    static public final String ANIMATION_TYPE_TOP_DOWN = "top_down";
    static public final String PLACEMENT_TYPE_INTERSTITIAL = "interstitial";
    static public final String PLACEMENT_TYPE_INLINE = "inline";
    protected  boolean enabled;
    /**
     * Default placement; setPlacementType falls back to this same decoded value.
     */
    protected String placementType = decode(33, stringBytes[39], 62);

    /**
     * Read once when the view is constructed, so a listener set on AdConfig later is not seen by
     * this view.
     */
    protected AdListener listener = AdConfig.getAdListener();
    /**
     * Default banner type, also the fallback used by setBannerType.
     */
    protected String bannerType = decode(32, stringBytes[39], 117);
    protected  boolean showMR = false;

    public AdViewBase(Activity activity) {
        super(activity);
        // A snapshot: later changes in AdConfig do not reach an existing view.
        this.enabled = AdConfig.isEnabled();
    }
/**
 * The Constructor to instantiate the parent class
 * @param activity the context the view runs in
 * @param attrs the XML attributes of the view
 */
    public AdViewBase(Context activity,AttributeSet attrs){
        super(activity,attrs);
        this.enabled = AdConfig.isEnabled();
    }


    /**
     * Simple completion callback.
     */
    interface Callback {
        public void onFinished();
    }
    /**
     * Set the type of animation that should be shown on the Banner;
     * unknown values fall back to the default animation.
     * @param anima the animation type
     */
    public void setBannerAnimation(String anima){
        if (anima != null) {
            if(anima.equals(decode(31+4,stringBytes[77],stringBytes[103]))){
                this.bannerAnimation = anima;
                return;
            }
            else if(anima.endsWith(decode(stringBytes[48],stringBytes[15],stringBytes[15]|0x61))){
                this.bannerAnimation = anima;
                return;
            }
            else if(anima.equals(decode(31,stringBytes[6],stringBytes[6]|0x37))){
                this.bannerAnimation = anima;
                return;
            }
        }
        // Null or unmatched input logs the value and falls back to the same value as the first
        // check.
        Logger2.warning(decode(stringBytes[7],stringBytes[47],stringBytes[28]) + anima);
        this.bannerAnimation = decode(31+4,stringBytes[77],stringBytes[103]);
    }
    /**
     * Set the type of placement required for your ad display;
     * unknown values fall back to the default placement.
     * @param placement the placement type
     */
    public void setPlacementType(String placement) {
        // Only the default placement and one other decoded value are accepted; null or anything
        // else logs a warning and reverts to the default.
        if (placement != null) {
            if (placement.equals(decode(33, stringBytes[39], 62))) {
                this.placementType = placement;
                return;
            } else if (placement.equals(decode(stringBytes[48] + 1, stringBytes[39], stringBytes[39] << 2))) {
                this.placementType = placement;
                return;
            }
        }
        Logger2.warning(decode(stringBytes[6],stringBytes[47],stringBytes[47]|0x50)+placement);
        this.placementType = decode(33, stringBytes[39], 62);
    }
    /**
     * To change the banner Type from MEDIUM_RECTANGLE,INAPP and RICH_MEDIA;
     * unknown values fall back to the default banner type.
     * @param bannerType the banner type
     */
    public void setBannerType(String bannerType) {
        // Three decoded values are accepted. A null or anything else is logged as a warning and
        // replaced by the field's default; accepted values are logged at info level.
        if (bannerType == null || !(bannerType.equals(decode(32, stringBytes[39], 117)) || bannerType.equals(decode(23, stringBytes[84], stringBytes[32] - 1)) || bannerType.equals(decode(29, stringBytes[22], stringBytes[31])))) {
            Logger2.warning(decode(-stringBytes[90], stringBytes[47], 163) + bannerType);
            this.bannerType = decode(32, stringBytes[39], 117);
        } else {
            Logger2.info(decode(-stringBytes[90], 33, stringBytes[144] + 1) + bannerType);
            this.bannerType = bannerType;
        }
    }
    /**
     * Sets whether MR ads are shown in in-app ads.
     * @param enabled true to show them
     */
    public void showMRinInApp(boolean enabled){
        // Only stores the flag; nothing in this class reads it.
        this.showMR = enabled;
    }
  /**
     * Create specified animation depending on the animation mentioned.
     * @param start true for the outgoing animation, false for the incoming one
     * @return the animation, or null for an unknown animation type
     */
    protected Animation createAnimation(boolean start){
        Animation animation = null;
        // start selects the outgoing animation. Fade runs from alpha 1 to 0 over 700 ms. The
        // slides move one full parent width right (X 0 to 1) or one parent height down (Y 0 to 1)
        // over 900 ms with acceleration.
        if(start){
            if(bannerAnimation != null && bannerAnimation.equals(decode(35,stringBytes[77],stringBytes[103]))){
                animation = new AlphaAnimation(1, 0);
                animation.setDuration(700);
            }else if(bannerAnimation != null && bannerAnimation.equals(decode(stringBytes[48],stringBytes[15],stringBytes[15]|0x61))){
                animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                        0.0f, Animation.RELATIVE_TO_PARENT,
                        1f, Animation.RELATIVE_TO_PARENT,
                        0.0f, Animation.RELATIVE_TO_PARENT,
                        0.0f);
                animation.setDuration(900);
                animation.setInterpolator(new AccelerateInterpolator());
            }else if(bannerAnimation != null && bannerAnimation.equals(decode(31,stringBytes[6],stringBytes[6]|0x37))){
                animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                        0.0f, Animation.RELATIVE_TO_PARENT,
                        0.0f, Animation.RELATIVE_TO_PARENT,
                        0.0f, Animation.RELATIVE_TO_PARENT,
                        1f);
                animation.setDuration(900);
                animation.setInterpolator(new AccelerateInterpolator());
            }
        }else{
            // The incoming fade runs from 0 to 1 over 1200 ms, slower than the outgoing 700 ms.
            // The slides enter from one parent width left (X -1 to 0) or one height above (Y -1 to
            // 0).
            if(bannerAnimation != null && bannerAnimation.equals(decode(35,stringBytes[77],stringBytes[103]))){
                animation = new AlphaAnimation(0, 1);
                animation.setDuration(1200);
            }
            else if(bannerAnimation != null && bannerAnimation.equals(decode(stringBytes[48],stringBytes[15],stringBytes[15]|0x61))){
                animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                        -1f, Animation.RELATIVE_TO_PARENT,
                        0.0f, Animation.RELATIVE_TO_PARENT,
                        0.0f, Animation.RELATIVE_TO_PARENT,
                        0.0f);
                animation.setDuration(900);
                animation.setInterpolator(new AccelerateInterpolator());
            }else if(bannerAnimation != null && bannerAnimation.equals(decode(31,stringBytes[6],stringBytes[6]|0x37))){
                animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                        0.0f, Animation.RELATIVE_TO_PARENT,
                        0.0f, Animation.RELATIVE_TO_PARENT,
                        -1f, Animation.RELATIVE_TO_PARENT,
                        0.0f);
                animation.setDuration(900);
                animation.setInterpolator(new AccelerateInterpolator());
            }
        }
        return animation;
    }

    /**
     * Sizing, loading, response parsing and lifecycle hooks that each concrete banner view must
     * implement.
     */
    protected abstract int getAdWidth();
    protected abstract int getAdHeight();
    public abstract void loadAd();
    protected abstract void resume();
    protected abstract void destroyAd();
    protected abstract void getAd();
    protected abstract void start();
    public abstract void stopAd();
    protected abstract void parseResponse(JSONObject obj,String data);
    protected abstract void prepare();
    protected abstract void load(String url,int width,int height);

    private static final byte[] stringBytes = {107, 66, 25, -12, 1, -2, 0, 15, -19, 4, 9, 6, -5, 9, -14, 8, 1, -5, 8, -4, 12, -6, 2, 1, -2, -10, -37, -8, 21, -11, 3, 5, 68, -65, -13, 5, -4, 12, -19, 11, -6, 1, 78, -84, -5, 9, 11, 43, 26, -5, -6, 15, -13, -1, -1, 11, -11, 11, 8, -11, 5, -1, 17, -5, -11, -8, 9, -5, 2, 3, -5, 9, 8, 1, -5, -12, 8, 14, -19, 13, 2, -17, 19, -13, 7, -5, 7, 5, -3, -1, -18, -15, 0, 11, -5, 7, 71, -66, 1, -13, 0, 9, -13, 82, -84, -5, 9, 11, 43, 26, 7, -1, -14, 21, -21, 5, 16, -19, 9, 2, -1, -12, -5, 13, -15, 0, 15, -3, -37, -8, 21, -11, 3, 5, 68, -80, 4, 11, -2, -2, -8, 8, -9, -6, 84, -84, -5, 9, 11, 69, -70, -9, -3, 82, -82, 9, 6, -5, 72, -77, 8, 1, -5, 8, 39, 26, 1, -20, -37, -8, 21, -11, 3, 5, 68, -66, 1, -13, 0, 9, -13, 82, -84, -5, 9, 11, 43, 26};
    private static int seed = 149;

    /**
     * Decodes an obfuscated string from stringBytes.
     */
    private static String decode(int lengthKey, int charKey, int offsetKey) {
        // Builds 39 - lengthKey bytes. The first is 116 - charKey; j starts at offsetKey + 4 and
        // is incremented before each read, so the second byte subtracts stringBytes[offsetKey +
        // 5]. For example, lengthKey 37 yields two bytes: 116 - charKey, then that minus
        // stringBytes[offsetKey + 5]. Unlike the decoder in AdActivity, no extra 2 is subtracted
        // per step.
        byte[] data = stringBytes;
        int i = -1;
        int j = offsetKey + 4;
        int k = 116 - charKey;
        int m = 39 - lengthKey;
        byte[] out = new byte[m];
        int n = m - 1;
        if (data == null) {
            k = -k + j;
        }
        while (true) {
            i++;
            out[i] = (byte) k;
            if (i == n) break;
            j++;
            k += -data[j];
        }
        return new String(out, 0).intern();
    }

}
