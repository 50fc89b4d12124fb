// Stand-in for the 2D engine: plain Java, no drawing. An action with a duration.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class IntervalAction extends Action {
    float duration;
    float elapsed;

    IntervalAction(float duration) {
        this.duration = duration;
    }

    public float getDuration() {
        return duration;
    }

    @Override
    void begin(Node node) {
        super.begin(node);
        elapsed = 0;
    }

    @Override
    public boolean step(float dt) {
        elapsed += dt;
        update(duration <= 0 ? 1 : Math.min(1f, elapsed / duration));
        if (elapsed < duration) {
            return false;
        }
        done = true;
        ended();
        return true;
    }

    /** Applies progress t in [0, 1]. */
    void update(float t) {
    }

    /** Natural end, after the final update. */
    void ended() {
    }
}
