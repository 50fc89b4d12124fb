// Stand-in for the 2D engine: plain Java, no drawing.
package com.wiyun.engine.types;

public class WYRect {
    public float x, y, width, height;

    public static WYRect make(float x, float y, float w, float h) {
        WYRect r = new WYRect();
        r.x = x;
        r.y = y;
        r.width = w;
        r.height = h;
        return r;
    }

    private WYRect() {
    }
}
