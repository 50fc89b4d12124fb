// Stand-in for the 2D engine: plain Java, no drawing. Runs two actions together.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Spawn extends IntervalAction {
    private final IntervalAction first, second;

    private Spawn(IntervalAction first, IntervalAction second) {
        super(Math.max(first.getDuration(), second.getDuration()));
        this.first = first;
        this.second = second;
    }

    public static Spawn make(IntervalAction a, IntervalAction b) {
        return new Spawn(a, b);
    }

    @Override
    void begin(Node node) {
        super.begin(node);
        first.begin(node);
        second.begin(node);
    }

    @Override
    public boolean step(float dt) {
        elapsed += dt;
        boolean a = first.done || first.step(dt);
        boolean b = second.done || second.step(dt);
        done = a && b;
        return done;
    }
}
