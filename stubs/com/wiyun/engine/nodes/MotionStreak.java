// Stand-in for the 2D engine: plain Java, no drawing. A streak only keeps its points.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;
import java.util.List;

public class MotionStreak extends Node {
    private final List<WYPoint> points = new ArrayList<>();
    private final LineRibbon ribbon = new LineRibbon();

    /**
     * Arguments are ignored, and points never fade out as a real streak's do.
     */
    protected MotionStreak(float fade, Texture2D tex, WYColor4B color, int style) {
    }

    public static MotionStreak make(float fade, Texture2D tex, WYColor4B color, int style) {
        return new MotionStreak(fade, tex, color, style);
    }

    public void addPoint(float x, float y) { points.add(WYPoint.make(x, y)); }
    public void addPoint(float x, float y, boolean newSegment) { addPoint(x, y); }

    /** Drops all points. */
    public void reset() { points.clear(); }
    public int getPointCount() { return points.size(); }
    public LineRibbon getRibbon() { return ribbon; }
}
