// Stand-in for the 2D engine: plain Java, no drawing. Moves speed * duration units along an angle.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class MoveByAngle extends IntervalAction {
    private final float dx, dy;
    private float startX, startY;

    /** degrees: counter-clockwise from +x. */
    private MoveByAngle(float duration, int degrees, int speed) {
        super(duration);
        double rad = Math.toRadians(degrees);
        dx = (float) (Math.cos(rad) * speed * duration);
        dy = (float) (Math.sin(rad) * speed * duration);
    }

    public static MoveByAngle make(float dur, int degrees, int speed) {
        return new MoveByAngle(dur, degrees, speed);
    }

    @Override
    void begin(Node node) {
        super.begin(node);
        startX = node.getPositionX();
        startY = node.getPositionY();
    }

    @Override
    void update(float t) {
        target.setPosition(startX + dx * t, startY + dy * t);
    }
}
