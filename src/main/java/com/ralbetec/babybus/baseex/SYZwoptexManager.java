/*
 * Parses atlas plists from assets with a pull parser and caches each plist's frame rects by frame
 * name, in a static map keyed by plist path. addZwoptex must run before getFrameRect or
 * getFrameRects is used for that plist, and repeated adds are ignored. The parse remembers the
 * text of the last key: a dict that follows a key belongs to the frame of that name, and a string
 * under the key "frame" gives its rect.
 */
package com.ralbetec.babybus.baseex;

import android.util.Xml;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.types.WYRect;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Frame rects of the atlases, read from their plists in the assets.
 */
public class SYZwoptexManager
{
    // plist -> (帧名 -> 矩形)
    private static Map<String, Map<String, WYRect>> zwoptexes = new HashMap<String, Map<String, WYRect>>();

    // 解析plist，每个只解析一次
    public static void addZwoptex(String plist)
    {
        // Returns early on a cache hit; a failed parse stores nothing, so a later call retries.
        if (zwoptexes.containsKey(plist))
        {
            return;
        }
        Map<String, WYRect> frames = new HashMap<String, WYRect>();
        try
        {
            InputStream in = Director.getInstance().getContext().getAssets().open(plist);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            String key = null;
            String frame = null;
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next())
            {
                if (type != XmlPullParser.START_TAG)
                {
                    continue;
                }
                // Every key's text is kept, so key is "frame" right before that frame's rect
                // string and frame still holds the name taken at its dict.
                if ("key".equals(parser.getName()))
                {
                    key = parser.nextText();
                }
                else if ("dict".equals(parser.getName()))
                {
                    // key后面的dict属于该帧
                    frame = key;
                }
                else if ("string".equals(parser.getName()) && "frame".equals(key))
                {
                    // {{x,y},{w,h}}
                    String[] v = parser.nextText().replace("{", "").replace("}", "").split(",");
                    // Removing the braces leaves "x,y,w,h", so {{2,4},{30,40}} gives x 2, y 4,
                    // width 30 and height 40.
                    frames.put(frame, WYRect.make(Float.parseFloat(v[0].trim()), Float.parseFloat(v[1].trim()),
                            Float.parseFloat(v[2].trim()), Float.parseFloat(v[3].trim())));
                }
            }
            in.close();
        }
        catch (Exception e)
        {
            // Any I/O, XML or number error is rethrown unchecked.
            throw new RuntimeException(e);
        }
        zwoptexes.put(plist, frames);
    }

    public static WYRect getFrameRect(String plist, String frame)
    {
        // For a plist that was never added, the outer get returns null and this throws
        // NullPointerException; an unknown frame name returns null.
        return zwoptexes.get(plist).get(frame);
    }

    public static WYRect[] getFrameRects(String plist, String[] frames)
    {
        // The result keeps the input order, with null for unknown names.
        WYRect[] rects = new WYRect[frames.length];
        for (int i = 0; i < frames.length; i++)
        {
            rects[i] = getFrameRect(plist, frames[i]);
        }
        return rects;
    }
}
