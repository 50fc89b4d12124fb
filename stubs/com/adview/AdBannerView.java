// Stand-in for the ad network's banner view (the SDK can't be had here): a blank view, no ads.
package com.adview;

import android.content.Context;
import android.view.View;

public class AdBannerView extends View
{
    public AdBannerView(Context context, String adId)
    {
        super(context);
    }
}
