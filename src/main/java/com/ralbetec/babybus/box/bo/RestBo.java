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
    public void startCountTime()
    {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                showRest();
            }
        }, AssistantBo.restTime * 60000L);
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
