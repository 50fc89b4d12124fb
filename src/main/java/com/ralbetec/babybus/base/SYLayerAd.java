package com.ralbetec.babybus.base;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adview.AdBannerView;
import com.ralbetec.babybus.share.ShareNoAdBo;
import com.wiyun.engine.nodes.Director;

/**
 * A layer with an ad banner over the game view, unless a share removed the ads.
 */
public abstract class SYLayerAd extends SYLayer
{
    // banner places (index into GRAVITIES)
    public static final int TOP_CENTER = 0;
    // banner sizes (index into SIZES_DP)
    public static final int AD_SIZE_NORMAL = 0;

    private static final int[] GRAVITIES = {Gravity.TOP | Gravity.CENTER_HORIZONTAL};
    private static final int[][] SIZES_DP = {{320, 50}};

    private View adView;

    public SYLayerAd()
    {
        if (ShareNoAdBo.isAdRemoved())
        {
            return;
        }
        Activity activity = (Activity) Director.getInstance().getContext();
        int[] size = SIZES_DP[Const.BASE_WIDTH == 1280 ? set1280ADSize() : AD_SIZE_NORMAL];
        float density = activity.getResources().getDisplayMetrics().density;
        adView = new AdBannerView(activity, Const.ADVIEW_ID);
        activity.addContentView(adView, new FrameLayout.LayoutParams((int) (size[0] * density),
                (int) (size[1] * density), GRAVITIES[setADLayoutParams()]));
    }

    // place of the banner: TOP_CENTER
    public abstract int setADLayoutParams();

    // banner size on the 1280x768 base: AD_SIZE_NORMAL
    public abstract int set1280ADSize();

    @Override
    public void onExit()
    {
        super.onExit();
        removeAd();
    }

    // takes the banner off the screen
    public void removeAd()
    {
        if (adView != null && adView.getParent() != null)
        {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}
