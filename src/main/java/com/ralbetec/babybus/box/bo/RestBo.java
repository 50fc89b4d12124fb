package com.ralbetec.babybus.box.bo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.ralbetec.babybus.paintingII.R;
import com.wiyun.engine.nodes.Director;

/**
 * Asks the child to rest after the assistant's rest time.
 */
public class RestBo
{
    // counts play time, a second at a time while the director runs; stops when the director ended
    public void startCountTime()
    {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable()
        {
            long played;

            @Override
            public void run()
            {
                Director director = Director.getInstance();
                if (director.getRunningScene() == null)
                {
                    return;
                }
                if (!director.isPaused())
                {
                    played += 1000;
                }
                if (played >= AssistantBo.restTime * 60000L)
                {
                    showRest();
                }
                else
                {
                    handler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    // pauses the game until the child presses the button
    private void showRest()
    {
        final Director director = Director.getInstance();
        director.pause();
        new AlertDialog.Builder(director.getContext())
                .setMessage(R.string.rest_tip)
                .setCancelable(false)
                .setPositiveButton(R.string.rest_ok, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        director.resume();
                        startCountTime();
                    }
                })
                .show();
    }
}
