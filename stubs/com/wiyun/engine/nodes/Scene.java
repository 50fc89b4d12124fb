// Stand-in for the 2D engine: plain Java, no drawing. The root of a node tree, base size at 0,0.
package com.wiyun.engine.nodes;

public class Scene extends Node {
    protected Scene() {
        setAnchor(0, 0);
        width = Director.getInstance().getBaseWidth();
        height = Director.getInstance().getBaseHeight();
    }

    public static Scene make() {
        return new Scene();
    }
}
