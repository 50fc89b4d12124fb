// Stand-in for the 2D engine: plain Java, no drawing. Base of the actions that change a node over time.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

import java.util.HashMap;
import java.util.Map;

public class Action {
    public interface Callback {
        void onStart(int pointer);
        void onStop(int pointer);
        void onUpdate(int pointer, float elapsed);
    }

    private static int nextPointer = 1;
    private static final Map<Integer, Action> LIVE = new HashMap<>();

    private final int pointer = nextPointer++;
    private Callback callback;
    Node target;
    boolean done;

    Action() {
    }

    public void setCallback(Callback callback) { this.callback = callback; }
    public Action autoRelease() { return this; }
    public int getPointer() { return pointer; }

    /** The running action with this pointer (kept until its onStop has run). */
    public static Action from(int pointer) { return LIVE.get(pointer); }
    public Node getTarget() { return target; }

    /** Engine internal (Node.runAction): starts on the node, remembering its start values now. */
    public void start(Node node) {
        LIVE.put(pointer, this);
        begin(node);
    }

    /** Engine internal (frame loop): advances by dt; true when the action has ended by itself. */
    public boolean step(float dt) { return false; }

    /** Engine internal: the node has dropped the action; onStop runs only if it ended by itself. */
    public void stopped(boolean byItself) {
        try {
            if (byItself && callback != null) {
                callback.onStop(pointer);
            }
        } finally {
            LIVE.remove(pointer);
        }
    }

    void begin(Node node) {
        target = node;
        done = false;
    }
}
