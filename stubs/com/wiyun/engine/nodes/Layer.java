// Stand-in for the 2D engine: plain Java, no drawing. A layer covers the whole base size.
package com.wiyun.engine.nodes;

public class Layer extends Node {
    public Layer() {
        setAnchor(0, 0);
        width = Director.getInstance().getBaseWidth();
        height = Director.getInstance().getBaseHeight();
    }
}
