// Stand-in for the 2D engine: plain Java, no drawing.
package com.wiyun.engine.types;

public class WYPoint {
    public float x, y;

    private WYPoint(float x, float y) { this.x = x; this.y = y; }

    public static WYPoint make(float x, float y) { return new WYPoint(x, y); }
    public static float distance(WYPoint a, WYPoint b) { return (float) Math.hypot(a.x - b.x, a.y - b.y); }
}
