/*
 * Measures play sessions and sends them to the collection service. startCollection stamps the
 * start time, and endCollection turns the session into whole seconds and appends them to a
 * comma-separated list in default preferences. uploadDataAndStartCollection posts a snapshot of
 * that list on a background thread and, on a 200 answer, trims the sent part. The start time is
 * static, so all instances share one session, and list edits are synchronized on the class so that
 * an end can run during an upload.
 */
package com.ralbetec.babybus.box.bo;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.ralbetec.babybus.paintingII.R;
import com.wiyun.engine.nodes.Director;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Play-time collection: each session's seconds are saved as a record and sent to the data service.
 */
@SuppressWarnings("deprecation")
public class CollectDataBo
{
    private static final String KEY = "COLLECT_DATA";
    // start of the current session (elapsedRealtime), -1 when not collecting
    private static long startTime = -1;

    public void startCollection()
    {
        startTime = SystemClock.elapsedRealtime();
    }

    public void endCollection()
    {
        // If no session was started, or it has already ended, nothing is saved, so a second
        // endCollection does not count the session twice.
        if (startTime < 0)
        {
            return;
        }
        // Integer division drops the fraction, so 59999 ms saves 59.
        long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
        startTime = -1;
        SharedPreferences prefs = prefs();
        synchronized (CollectDataBo.class)
        {
            String records = prefs.getString(KEY, "");
            // The first record gets no leading comma: an empty list plus 59 becomes "59", and then
            // 120 makes "59,120".
            prefs.edit().putString(KEY, records.isEmpty() ? "" + seconds : records + "," + seconds).commit();
        }
    }

    public void uploadDataAndStartCollection()
    {
        final SharedPreferences prefs = prefs();
        // The snapshot is taken on the calling thread; records saved after this point stay for the
        // next upload.
        final String records = prefs.getString(KEY, "");
        if (!records.isEmpty())
        {
            final String url = Director.getInstance().getContext().getString(R.string.collect_url);
            new Thread()
            {
                @Override
                public void run()
                {
                    if (post(url, records))
                    {
                        deleteRecords(prefs, records);
                    }
                }
            }.start();
        }
        // A new session starts whether or not anything was sent, without waiting for the post.
        startCollection();
    }

    // true when the service answers 200
    private static boolean post(String url, String body)
    {
        try
        {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            int code = conn.getResponseCode();
            conn.disconnect();
            // Any other status, or any exception, counts as failure and leaves the records for a
            // later try.
            return code == 200;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    // removes the records sent, keeping those saved meanwhile
    private static void deleteRecords(SharedPreferences prefs, String sent)
    {
        synchronized (CollectDataBo.class)
        {
            String records = prefs.getString(KEY, "");
            // An exact match clears the list. If more records were appended meanwhile, for example
            // sent "59" and stored "59,120", only "120" is kept; any other difference leaves the
            // list unchanged.
            if (records.equals(sent))
            {
                prefs.edit().putString(KEY, "").commit();
            }
            else if (records.startsWith(sent + ","))
            {
                prefs.edit().putString(KEY, records.substring(sent.length() + 1)).commit();
            }
        }
    }

    private static SharedPreferences prefs()
    {
        return PreferenceManager.getDefaultSharedPreferences(Director.getInstance().getContext());
    }
}
