// Stand-in for the Tellalin ads SDK (the real SDK needs Tellalin's servers): no UI and no network.
// Caching fills (the screen's ad is kept as cached; video caching fails while VideoAd.fill is false), and
// a show plays the cached ad: displayed -> completed -> (gratified, for a rewarded video) -> closed; a show
// with nothing cached for the screen fails to show. A banner load puts an empty content view in the
// container. Delegates are called on the main looper.
package com.tellalin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.tellalin.sdk.banners.TellalinBannerView;

import java.util.HashSet;
import java.util.Set;

public class TellalinAds {
    public static void setTellalinConfig(String appId, String secKey, Activity activity) {
    }

    public static void setThirdPartyUserId(String userId) {
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static class Debugging {
        public static void shouldDebug(Context context, boolean debug) {
        }
    }

    public static class Banner {
        private static BannerAdDelegate delegate;

        public interface BannerAdDelegate {
            void bannerLoaded(String screenName);

            void bannerLoadFailed(String screenName, String error);
        }

        public static void setDelegate(BannerAdDelegate bannerAdDelegate) {
            delegate = bannerAdDelegate;
        }

        public static void loadBanner(final String screenName, final TellalinBannerView container) {
            post(new Runnable() {
                @Override
                public void run() {
                    container.addView(new View(container.getContext()));
                    if (delegate != null) {
                        delegate.bannerLoaded(screenName);
                    }
                }
            });
        }

        public static void destroyContainer(TellalinBannerView container) {
            container.removeAllViews();
        }
    }

    public static class Interstitial {
        private static InterstitialDelegate delegate;
        private static final Set<String> cached = new HashSet<String>();

        public interface InterstitialDelegate {
            void interstitialCachingCompleted(String screenName, boolean isMandatory, double priority);

            void interstitialCachingFailed(String screenName, boolean isMandatory, String error);

            void interstitialDisplayed(String screenName, boolean isMandatory);

            void interstitialFailedToShow(String screenName, boolean isMandatory, String error);

            void interstitialClosed(String screenName, boolean isMandatory);

            void interstitialSkipped(String screenName, boolean isMandatory);

            void interstitialCompleted(String screenName, boolean isMandatory);

            void interstitialAvailabilityStatus(String screenName, boolean isMandatory, boolean available);

            void interstitialGratified(String screenName, boolean isMandatory, double amount);
        }

        public static void setDelegate(InterstitialDelegate interstitialDelegate) {
            delegate = interstitialDelegate;
        }

        public static void cacheNonRewarded(final String screenName) {
            post(new Runnable() {
                @Override
                public void run() {
                    cached.add(screenName);
                    if (delegate != null) {
                        delegate.interstitialCachingCompleted(screenName, false, 1);
                    }
                }
            });
        }

        public static void showNonRewarded(final String screenName) {
            final boolean played = cached.remove(screenName);
            post(new Runnable() {
                @Override
                public void run() {
                    if (delegate == null) {
                        return;
                    }
                    if (!played) {
                        delegate.interstitialFailedToShow(screenName, false, "No ad cached");
                        return;
                    }
                    delegate.interstitialDisplayed(screenName, false);
                    delegate.interstitialCompleted(screenName, false);
                    delegate.interstitialClosed(screenName, false);
                }
            });
        }
    }

    public static class VideoAd {
        /** The ad service's data, in memory (a run or a test sets them): whether it has videos to serve, and
         *  what a rewarded video gratifies. */
        public static boolean fill = true;
        public static double rewardAmount = 10;
        private static VideoAdDelegate delegate;
        private static final Set<String> cachedNonRewarded = new HashSet<String>();
        private static final Set<String> cachedRewarded = new HashSet<String>();

        public interface VideoAdDelegate {
            void videoAdCachingCompleted(String screenName, boolean isMandatory, double priority);

            void videoAdCachingFailed(String screenName, boolean isMandatory, String error);

            void videoAdDisplayed(String screenName, boolean isMandatory);

            void videoAdFailedToShow(String screenName, boolean isMandatory, String error);

            void videoAdClosed(String screenName, boolean isMandatory);

            void videoAdSkipped(String screenName, boolean isMandatory);

            void videoAdCompleted(String screenName, boolean isMandatory);

            void videoAdAvailabilityStatus(String screenName, boolean isMandatory, boolean available);

            void videoAdGratified(String screenName, boolean isMandatory, double amount);
        }

        public static void setDelegate(VideoAdDelegate videoAdDelegate) {
            delegate = videoAdDelegate;
        }

        public static void cacheNonRewarded(String screenName) {
            cache(cachedNonRewarded, screenName);
        }

        public static void cacheRewarded(String screenName) {
            cache(cachedRewarded, screenName);
        }

        public static void showNonRewarded(String screenName) {
            show(cachedNonRewarded, screenName, false);
        }

        public static void showRewarded(String screenName) {
            show(cachedRewarded, screenName, true);
        }

        private static void cache(final Set<String> cached, final String screenName) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (!fill) {
                        if (delegate != null) {
                            delegate.videoAdCachingFailed(screenName, false, "No fill");
                        }
                        return;
                    }
                    cached.add(screenName);
                    if (delegate != null) {
                        delegate.videoAdCachingCompleted(screenName, false, 1);
                    }
                }
            });
        }

        private static void show(Set<String> cached, final String screenName, final boolean rewarded) {
            final boolean played = cached.remove(screenName);
            final double amount = rewardAmount;
            post(new Runnable() {
                @Override
                public void run() {
                    if (delegate == null) {
                        return;
                    }
                    if (!played) {
                        delegate.videoAdFailedToShow(screenName, false, "No ad cached");
                        return;
                    }
                    delegate.videoAdDisplayed(screenName, false);
                    delegate.videoAdCompleted(screenName, false);
                    if (rewarded) {
                        delegate.videoAdGratified(screenName, false, amount);
                    }
                    delegate.videoAdClosed(screenName, false);
                }
            });
        }
    }
}
