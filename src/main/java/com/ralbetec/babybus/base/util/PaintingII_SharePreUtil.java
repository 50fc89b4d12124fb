/*
 * Boolean flags stored in the default SharedPreferences of the director's context; a key that was
 * never saved reads as false.
 */
package com.ralbetec.babybus.base.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.wiyun.engine.nodes.Director;

/**
 * Values saved in the app's default preferences.
 */
@SuppressWarnings("deprecation")
public class PaintingII_SharePreUtil
{
    // 没保存过时为false
    public static boolean getValueBoolean(String key)
    {
        return getPreferences().getBoolean(key, false);
    }

    public static void setValue(String key, boolean value)
    {
        // commit writes synchronously, and its success result is ignored.
        getPreferences().edit().putBoolean(key, value).commit();
    }

    private static SharedPreferences getPreferences()
    {
        return PreferenceManager.getDefaultSharedPreferences(Director.getInstance().getContext());
    }
}
