// Stand-in for the 2D engine: plain Java, no drawing. Restarts its inner action forever; never ends.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class RepeatForever extends Action {
    private final IntervalAction inner;

    private RepeatForever(IntervalAction inner) {
        this.inner = inner;
    }

    public static RepeatForever make(IntervalAction inner) {
        return new RepeatForever(inner);
    }

    @Override
    void begin(Node node) {
        super.begin(node);
        inner.begin(node);
    }

    @Override
    public boolean step(float dt) {
        if (inner.step(dt)) {
            inner.begin(target);
        }
        return false;
    }
}
