package com.ralbetec.babybus.box.bo;

import android.preference.PreferenceManager;

import com.wiyun.engine.nodes.Director;

/**
 * The parents' assistant settings.
 */
@SuppressWarnings("deprecation")
public class AssistantBo
{
    // minutes of play before the rest reminder, read by RestBo
    static int restTime = 15;

    public static void init()
    {
        restTime = PreferenceManager.getDefaultSharedPreferences(Director.getInstance().getContext())
                .getInt("ASSISTANT_REST_TIME", 15);
    }
}
