// Stand-in for the 2D engine: plain Java, no drawing. Scales the node from one value to another.
package com.wiyun.engine.actions;

public class ScaleTo extends IntervalAction {
    private final float from, to;

    private ScaleTo(float duration, float from, float to) {
        super(duration);
        this.from = from;
        this.to = to;
    }

    public static ScaleTo make(float dur, float from, float to) {
        return new ScaleTo(dur, from, to);
    }

    @Override
    void update(float t) {
        target.setScale(from + (to - from) * t);
    }
}
