// Stand-in for the 2D engine: plain Java, no drawing. Only the line width is kept.
package com.wiyun.engine.nodes;

public class LineRibbon {
    private float lineWidth;

    LineRibbon() {
    }

    public static LineRibbon from(LineRibbon ribbon) { return ribbon; }
    public void setLineWidth(float width) { lineWidth = width; }
}
