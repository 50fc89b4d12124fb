package com.ralbetec.babybus.share;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.babybus.paintingII.R;
import com.wiyun.engine.nodes.Director;

import cn.sharesdk.framework.ShareSDK;

/**
 * Starts and stops the share service and shares for the no-ads reward.
 */
public class ShareSDKUtil
{
    public static void init(Activity activity)
    {
        ShareSDK.initSDK(activity);
    }

    public static void destroy(Activity activity)
    {
        ShareSDK.stopSDK(activity);
    }

    // shares R.string.share_text; runs onCompleted only when the share was completed
    public static void share(final Runnable onCompleted)
    {
        Context ctx = Director.getInstance().getContext();
        ShareSDK.share(ctx, ctx.getString(R.string.share_text), new ShareSDK.ShareListener()
        {
            @Override
            public void onComplete()
            {
                onCompleted.run();
            }

            @Override
            public void onCancel()
            {
            }
        });
    }
}
