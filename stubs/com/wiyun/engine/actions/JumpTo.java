// Stand-in for the 2D engine: plain Java, no drawing. Straight from start to end plus parabolic hops.
package com.wiyun.engine.actions;

public class JumpTo extends IntervalAction {
    private final float startX, startY, endX, endY, height;
    private final int jumps;

    private JumpTo(float duration, float startX, float startY, float endX, float endY, float height, int jumps) {
        super(duration);
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.height = height;
        this.jumps = jumps;
    }

    public static JumpTo make(float dur, float startX, float startY, float endX, float endY, float height, int jumps) {
        return new JumpTo(dur, startX, startY, endX, endY, height, jumps);
    }

    @Override
    void update(float t) {
        float hop = (t * jumps) % 1f;
        target.setPosition(startX + (endX - startX) * t,
                startY + (endY - startY) * t + height * 4 * hop * (1 - hop));
    }
}
