// Stand-in for the Tellalin ads SDK's banner container (the real SDK needs Tellalin's servers): the view
// that TellalinAds.Banner.loadBanner fills with the banner's (empty) content view.
package com.tellalin.sdk.banners;

import android.content.Context;
import android.widget.RelativeLayout;

public class TellalinBannerView extends RelativeLayout {
    public TellalinBannerView(Context context) {
        super(context);
    }
}
