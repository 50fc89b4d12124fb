// Stand-in for the 2D engine: plain Java, no drawing. Opacity from its start value to 0.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class FadeOut extends IntervalAction {
    private int startAlpha;

    private FadeOut(float duration) {
        super(duration);
    }

    public static FadeOut make(float dur) {
        return new FadeOut(dur);
    }

    @Override
    void begin(Node node) {
        super.begin(node);
        startAlpha = node.getAlpha();
    }

    @Override
    void update(float t) {
        target.setAlpha(Math.round(startAlpha * (1 - t)));
    }
}
