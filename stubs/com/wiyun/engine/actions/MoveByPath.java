// Stand-in for the 2D engine: plain Java, no drawing. Moves from the node's position through points,
// each segment taking its own duration.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;
import java.util.List;

public class MoveByPath extends IntervalAction {
    private final List<float[]> points = new ArrayList<>(); // x, y, duration
    private boolean autoRotate;
    private float rotateOffset;
    private float startX, startY;

    private MoveByPath() {
        super(0);
    }

    public static MoveByPath make() {
        return new MoveByPath();
    }

    public void addPoint(float x, float y, float duration) {
        points.add(new float[] {x, y, duration});
        this.duration += duration;
    }

    public void setPinPoint(WYPoint pin) {
        // nothing to draw around a pin point in the stand-in
    }

    /** Turns the node's up side along the way of travel, plus the offset: 90 - (degrees counter-clockwise from +x) + offset. */
    public void setAutoRotate(boolean on, float offsetDegrees) {
        autoRotate = on;
        rotateOffset = offsetDegrees;
    }

    @Override
    void begin(Node node) {
        super.begin(node);
        startX = node.getPositionX();
        startY = node.getPositionY();
    }

    @Override
    void update(float t) {
        float left = t * duration;
        float fromX = startX, fromY = startY;
        for (int i = 0; i < points.size(); i++) {
            float[] p = points.get(i);
            if (left <= p[2] || i == points.size() - 1) {
                float f = p[2] <= 0 ? 1 : Math.min(1f, left / p[2]);
                target.setPosition(fromX + (p[0] - fromX) * f, fromY + (p[1] - fromY) * f);
                if (autoRotate && (p[0] != fromX || p[1] != fromY)) {
                    float degrees = (float) Math.toDegrees(Math.atan2(p[1] - fromY, p[0] - fromX));
                    target.setRotation(90 - degrees + rotateOffset);
                }
                return;
            }
            left -= p[2];
            fromX = p[0];
            fromY = p[1];
        }
    }
}
