/*
 * Static screen size, locale language and ad identifiers; WIDTH and HEIGHT are read when the class
 * first loads, from the WiEngine Director's context, which is cast to an Activity.
 */
package com.ralbetec.babybus.base;

import android.app.Activity;

import com.wiyun.engine.nodes.Director;

import java.util.Locale;

public class Const
{
    public static final float WIDTH = ((Activity) Director.getInstance().getContext()).getWindow().getWindowManager().getDefaultDisplay().getWidth();
    public static final float HEIGHT = ((Activity) Director.getInstance().getContext()).getWindow().getWindowManager().getDefaultDisplay().getHeight();
    public static int BASE_WIDTH = 0;
    public static int BASE_HEIGHT = 0;
    /**
     * Built once at class load, giving "0_0"; later changes to BASE_WIDTH or BASE_HEIGHT leave it
     * unchanged.
     */
    public static String PIX = BASE_WIDTH + "_" + BASE_HEIGHT;
    
    public static String ADVIEW_ID = "YOUR_ADVIEW_ID";
    public static String DOLPHIN_PUBLISHER_ID = "YOUR_DOLPHIN_PUBLISHER_ID";
    public static String DOLPHIN_APP_ID = "YOUR_DOLPHIN_APP_ID";
    public static final String LANGUAGE = Locale.getDefault().getLanguage();
}
