/*
 * Checks the update service on a background thread, whose answer gives the newest version code on
 * its first line and a download address on its second. When the newest code is greater than the
 * installed versionCode, a task posted to the main looper adds an update button to the given layer
 * at the WelcomeLayer position, and tapping the button opens the address with ACTION_VIEW. A
 * non-200 answer, an exception or a code that is not newer leaves the layer unchanged.
 */
package com.ralbetec.babybus.box.bo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.sprite.TouchedBtn;
import com.ralbetec.babybus.base.util.Texture2DUtil;
import com.ralbetec.babybus.paintingII.R;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Update check against the update service. It answers two lines: newest version code, download address.
 */
@SuppressWarnings("deprecation")
public class NetBo
{
    public void checkSingleAppUpdate(final Layer layer)
    {
        final Context ctx = Director.getInstance().getContext();
        final String url = ctx.getString(R.string.update_url);
        new Thread()
        {
            @Override
            public void run()
            {
                try
                {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    // Gives up silently when the answer is not 200, without reading the body.
                    if (conn.getResponseCode() != 200)
                    {
                        return;
                    }
                    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    // A missing line makes readLine return null and trim throw; that case and a
                    // non-numeric first line both end in the catch.
                    int newest = Integer.parseInt(in.readLine().trim());
                    final String address = in.readLine().trim();
                    in.close();
                    int installed = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
                    // Newest 12 against installed 11 adds the button; equal codes do not.
                    if (newest > installed)
                    {
                        // The button is built on the main thread rather than on this network
                        // thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                addUpdateBtn(layer, address);
                            }
                        });
                    }
                }
                catch (Exception e)
                {
                    // no answer: no button
                }
            }
        }.start();
    }

    private void addUpdateBtn(Layer layer, final String address)
    {
        SYBo bo = new SYBo();
        TouchedBtn updateBtn = new TouchedBtn(Texture2DUtil.makePNG("box/update.png"))
        {
            @Override
            public void btnTouched()
            {
                Director.getInstance().getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
            }
        };
        // The position comes from the WelcomeLayer entries of the current resolution's position
        // file.
        updateBtn.setPosition(bo.px("WelcomeLayer", "updatebtn"), bo.py("WelcomeLayer", "updatebtn"));
        layer.addChild(updateBtn, 100);
        updateBtn.setTouchPriority(1000);
    }
}
