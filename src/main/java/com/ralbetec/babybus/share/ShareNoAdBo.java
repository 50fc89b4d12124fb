/*
 * Keeps the no-ads flag in default preferences and offers a share button that earns it.
 * checkUpdate copies the saved flag into the instance and must run before addView, which adds
 * nothing once ads are removed. A completed share sets the flag in memory and in storage, removes
 * the button and, when the layer is an SYLayerAd, its banner. SYLayerAd also reads the flag when
 * it is constructed, so layers made afterwards get no banner.
 */
package com.ralbetec.babybus.share;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.SYLayerAd;
import com.ralbetec.babybus.base.sprite.TouchedBtn;
import com.ralbetec.babybus.base.util.Texture2DUtil;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;

/**
 * Share for no ads: a completed share removes the ads for good.
 */
@SuppressWarnings("deprecation")
public class ShareNoAdBo
{
    private static final String KEY = "NO_AD";
    /**
     * Stays false until checkUpdate runs, so addView without checkUpdate shows the button.
     */
    private boolean adRemoved;

    public void checkUpdate()
    {
        adRemoved = isAdRemoved();
    }

    // the saved flag, also read by SYLayerAd
    public static boolean isAdRemoved()
    {
        return prefs().getBoolean(KEY, false);
    }

    public void addView(final Layer layer)
    {
        if (adRemoved)
        {
            return;
        }
        SYBo bo = new SYBo();
        TouchedBtn shareBtn = new TouchedBtn(Texture2DUtil.makePNG("box/share.png"))
        {
            @Override
            public void btnTouched()
            {
                // this refers to the anonymous button, which is kept in a final local for the
                // inner Runnable.
                final TouchedBtn btn = this;
                ShareSDKUtil.share(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        adRemoved = true;
                        // commit writes synchronously; this class only ever writes true to the
                        // key.
                        prefs().edit().putBoolean(KEY, true).commit();
                        layer.removeChild(btn, true);
                        if (layer instanceof SYLayerAd)
                        {
                            ((SYLayerAd) layer).removeAd();
                        }
                    }
                });
            }
        };
        // The position comes from the WelcomeLayer entries of the current resolution's position
        // file.
        shareBtn.setPosition(bo.px("WelcomeLayer", "sharebtn"), bo.py("WelcomeLayer", "sharebtn"));
        layer.addChild(shareBtn, 100);
        shareBtn.setTouchPriority(1000);
    }

    private static SharedPreferences prefs()
    {
        return PreferenceManager.getDefaultSharedPreferences(Director.getInstance().getContext());
    }
}
