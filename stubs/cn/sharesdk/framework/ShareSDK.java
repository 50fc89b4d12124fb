// Stand-in for the sign-in/share SDK (it can't be had here). A share is reported as NOT completed
// (onCancel) unless a test calls setCompletesShares(true).
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ShareSDK
{
    public interface ShareListener
    {
        void onComplete();

        void onCancel();
    }

    private static boolean completesShares = false;

    public static void initSDK(Context context)
    {
    }

    public static void stopSDK(Context context)
    {
    }

    // answers on the main looper, as a share UI would after the user is done
    public static void share(Context context, String text, final ShareListener listener)
    {
        final boolean completed = completesShares;
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                if (completed)
                {
                    listener.onComplete();
                }
                else
                {
                    listener.onCancel();
                }
            }
        });
    }

    // for tests only
    public static void setCompletesShares(boolean completes)
    {
        completesShares = completes;
    }
}
