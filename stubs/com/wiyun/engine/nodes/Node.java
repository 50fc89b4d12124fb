// Stand-in for the 2D engine: plain Java, no drawing. A node keeps its tree, transform, schedules and actions.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Node {
    /** Touch handlers: higher priority first, then in the order their touch was enabled. */
    static final Comparator<Node> TOUCH_ORDER = (a, b) -> a.touchPriority != b.touchPriority
            ? Integer.compare(b.touchPriority, a.touchPriority) : Long.compare(a.touchOrder, b.touchOrder);
    private static long touchCounter;

    private Node parent;
    private final List<Node> children = new ArrayList<>();
    private int z, alpha = 255, touchPriority;
    private long touchOrder;
    private boolean running, enabled = true, touchEnabled, actionsPaused;
    private float x, y, scaleX = 1, scaleY = 1, rotation, anchorX = 0.5f, anchorY = 0.5f;
    float width, height;
    private final List<Action> actions = new ArrayList<>();
    private final List<Timer> timers = new ArrayList<>();

    private static final class Timer {
        final TargetSelector selector;
        float interval, elapsed;
        boolean once;

        Timer(TargetSelector selector) {
            this.selector = selector;
        }
    }

    protected Node() {
    }

    // ---- tree

    public void addChild(Node child) {
        addChild(child, 0);
    }

    public void addChild(Node child, int z) {
        if (child.parent != null) {
            child.parent.removeChild(child, false);
        }
        child.z = z;
        insert(child);
        child.parent = this;
        if (running) {
            child.enterTree();
        }
    }

    private void insert(Node child) {
        int i = children.size();
        while (i > 0 && children.get(i - 1).z > child.z) {
            i--;
        }
        children.add(i, child);
    }

    /** With cleanup the subtree's schedules and actions stop (no Callback.onStop). */
    public void removeChild(Node child, boolean cleanup) {
        if (child == null || child.parent != this) {
            return;
        }
        children.remove(child);
        child.parent = null;
        if (child.running) {
            child.exitTree();
        }
        if (cleanup) {
            child.cleanupTree();
        }
    }

    public void removeAllChildren(boolean cleanup) {
        for (Node c : new ArrayList<>(children)) {
            removeChild(c, cleanup);
        }
    }

    public void reorderChild(Node child, int z) {
        if (child.parent == this) {
            children.remove(child);
            child.z = z;
            insert(child);
        }
    }

    public Node getParent() { return parent; }

    /** A copy, in z then insertion order. */
    public List<Node> getChildren() { return new ArrayList<>(children); }

    /** True while the node is in the running scene. */
    public boolean isRunning() { return running; }

    /** Hook: the node leaves the running scene. */
    public void onExit() {
    }

    /**
     * Entering sets running only and calls no onEnter hook, unlike the real engine's node.
     */
    void enterTree() {
        running = true;
        for (Node c : new ArrayList<>(children)) {
            if (c.parent == this && !c.running) {
                c.enterTree();
            }
        }
    }

    void exitTree() {
        running = false;
        onExit();
        for (Node c : new ArrayList<>(children)) {
            if (c.running) {
                c.exitTree();
            }
        }
    }

    private void cleanupTree() {
        timers.clear();
        stopAllActions();
        for (Node c : new ArrayList<>(children)) {
            c.cleanupTree();
        }
    }

    /** This node and its subtree, parents first. */
    void collect(List<Node> out) {
        out.add(this);
        for (Node c : children) {
            c.collect(out);
        }
    }

    // ---- transform and looks

    public void setPosition(float x, float y) { this.x = x; this.y = y; }
    public float getPositionX() { return x; }
    public float getPositionY() { return y; }
    public void setScale(float scale) { setScale(scale, scale); }
    public void setScale(float sx, float sy) { scaleX = sx; scaleY = sy; }
    public float getScale() { return scaleX; }
    public float getScaleX() { return scaleX; }
    public float getScaleY() { return scaleY; }
    public void setRotation(float degrees) { rotation = degrees; }
    public float getRotation() { return rotation; }
    public void setAnchor(float ax, float ay) { anchorX = ax; anchorY = ay; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public void setAlpha(int alpha) { this.alpha = alpha; }
    public int getAlpha() { return alpha; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    /**
     * The node's box in world coordinates, from position, anchor and scale of it and its parents
     * (rotation ignored). A child's local origin is its parent's bottom-left corner.
     */
    public boolean hitTest(float px, float py) {
        float[] a = toWorld(0, 0);
        float[] b = toWorld(width, height);
        return px >= Math.min(a[0], b[0]) && px <= Math.max(a[0], b[0])
                && py >= Math.min(a[1], b[1]) && py <= Math.max(a[1], b[1]);
    }

    private float[] toWorld(float lx, float ly) {
        for (Node n = this; n != null; n = n.parent) {
            lx = n.x + (lx - n.anchorX * n.width) * n.scaleX;
            ly = n.y + (ly - n.anchorY * n.height) * n.scaleY;
        }
        return new float[] {lx, ly};
    }

    // ---- actions

    public void runAction(Action action) {
        Node old = action.getTarget();
        if (old != null && old.actions.remove(action)) {
            action.stopped(false);
        }
        actions.add(action);
        action.start(this);
    }

    /** Stops every action of this node; no Callback.onStop. */
    public void stopAllActions() {
        List<Action> copy = new ArrayList<>(actions);
        actions.clear();
        for (Action a : copy) {
            a.stopped(false);
        }
    }

    public void pauseAllActions(boolean includeChildren) {
        actionsPaused = true;
        if (includeChildren) {
            for (Node c : children) {
                c.pauseAllActions(true);
            }
        }
    }

    public void resumeAllActions() { actionsPaused = false; }

    /** One frame of this node's actions; one that ends by itself is removed, then its onStop runs. */
    void stepActions(float dt) {
        for (Action a : new ArrayList<>(actions)) {
            if (!running || actionsPaused) {
                return;
            }
            if (actions.contains(a) && a.step(dt)) {
                actions.remove(a);
                a.stopped(true);
            }
        }
    }

    // ---- schedules (the same selector again = one entry, its interval replaced)

    public void schedule(TargetSelector selector) { schedule(selector, 0, false); }
    public void schedule(TargetSelector selector, float seconds) { schedule(selector, seconds, false); }
    public void scheduleOnce(TargetSelector selector, float seconds) { schedule(selector, seconds, true); }

    private void schedule(TargetSelector selector, float seconds, boolean once) {
        Timer t = find(selector);
        if (t == null) {
            t = new Timer(selector);
            timers.add(t);
        }
        t.interval = seconds;
        t.once = once;
    }

    public void unschedule(TargetSelector selector) {
        timers.remove(find(selector));
    }

    private Timer find(TargetSelector selector) {
        for (Timer t : timers) {
            if (t.selector.equals(selector)) {
                return t;
            }
        }
        return null;
    }

    /** One frame of this node's schedules; each due one gets the time since its last call. */
    void runSchedules(float dt) {
        for (Timer t : new ArrayList<>(timers)) {
            if (!running) {
                return;
            }
            if (!timers.contains(t) || (t.elapsed += dt) + 1e-4f < t.interval) {
                continue;
            }
            float elapsed = t.elapsed;
            t.elapsed = 0;
            if (t.once) {
                timers.remove(t);
            }
            t.selector.invoke(elapsed);
        }
    }

    // ---- touch (handlers return false by default)

    public void setTouchEnabled(boolean on) {
        if (on && !touchEnabled) {
            touchOrder = ++touchCounter;
        }
        touchEnabled = on;
    }

    public boolean isTouchEnabled() { return touchEnabled; }
    public void setTouchPriority(int priority) { touchPriority = priority; }
    public boolean wyTouchesBegan(MotionEvent event) { return false; }
    public boolean wyTouchesMoved(MotionEvent event) { return false; }
    public boolean wyTouchesEnded(MotionEvent event) { return false; }
    public boolean wyTouchesPointerBegan(MotionEvent event) { return false; }
}
