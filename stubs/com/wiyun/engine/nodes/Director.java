// Stand-in for the 2D engine: plain Java, no drawing. Holds the running scene, the frame loop and touch dispatch.
package com.wiyun.engine.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class Director {
    public interface IDirectorLifecycleListener {
        void onSurfaceCreated();
        void onSurfaceChanged(int w, int h);
        void onSurfaceDestroyed();
        void onDirectorPaused();
        void onDirectorResumed();
        void onDirectorEnded();
        void onDirectorScreenCaptured(String path);
    }

    private static final Director INSTANCE = new Director();
    private static final long FRAME_MS = 16;

    private Context context;
    private final List<IDirectorLifecycleListener> listeners = new ArrayList<>();
    private Scene scene;
    private boolean paused;
    private int baseWidth, baseHeight, surfaceWidth, surfaceHeight;
    private List<Node> touched = new ArrayList<>();
    private Handler handler;
    private Runnable loop;
    private long lastFrame;

    private Director() {
    }

    public static Director getInstance() { return INSTANCE; }

    /** Engine internal (WYGLSurfaceView): a fresh start with the given context. */
    public void reset(Context context) {
        stopLoop();
        listeners.clear();
        scene = null;
        paused = false;
        touched = new ArrayList<>();
        surfaceWidth = surfaceHeight = 0;
        this.context = context;
    }

    /** Engine internal (WYGLSurfaceView): the surface got a size; the first time the frames start. */
    public void surfaceChanged(int w, int h, boolean first) {
        surfaceWidth = w;
        surfaceHeight = h;
        if (first) {
            tell(IDirectorLifecycleListener::onSurfaceCreated);
        }
        tell(l -> l.onSurfaceChanged(w, h));
        if (first) {
            startLoop();
        }
    }

    private void tell(Consumer<IDirectorLifecycleListener> call) {
        for (IDirectorLifecycleListener l : new ArrayList<>(listeners)) {
            call.accept(l);
        }
    }

    public Context getContext() { return context; }
    public void addLifecycleListener(IDirectorLifecycleListener l) { listeners.add(l); }

    /** Kept for the callers; the stand-in has one mode. */
    public void setScaleMode(int mode) {
    }

    public void setBaseSize(int w, int h) { baseWidth = w; baseHeight = h; }
    public int getBaseWidth() { return baseWidth; }
    public int getBaseHeight() { return baseHeight; }
    public void runWithScene(Scene s) { replaceScene(s); }

    /** The old scene leaves (onExit, no cleanup), the new one enters. */
    public void replaceScene(Scene s) {
        Scene old = scene;
        if (old == s) {
            return;
        }
        scene = s;
        if (old != null && old.isRunning()) {
            old.exitTree();
        }
        if (s != null) {
            s.enterTree();
        }
    }

    public Scene getRunningScene() { return scene; }

    public void pause() {
        paused = true;
        tell(IDirectorLifecycleListener::onDirectorPaused);
    }

    public void resume() {
        paused = false;
        tell(IDirectorLifecycleListener::onDirectorResumed);
    }

    public void end() {
        tell(IDirectorLifecycleListener::onDirectorEnded);
        stopLoop();
        touched = new ArrayList<>();
        Scene old = scene;
        scene = null;
        if (old != null && old.isRunning()) {
            old.exitTree();
        }
    }

    public boolean isPaused() { return paused; }

    /** Screen pixels (of the view) to base units, y flipped. */
    public WYPoint convertToGL(float x, float y) {
        float sw = surfaceWidth > 0 ? surfaceWidth : baseWidth;
        float sh = surfaceHeight > 0 ? surfaceHeight : baseHeight;
        if (sw <= 0 || sh <= 0) {
            return WYPoint.make(x, y);
        }
        return WYPoint.make(x * baseWidth / sw, (sh - y) * baseHeight / sh);
    }

    // ---- frames: a Runnable on the main looper every 16 ms, dt from SystemClock.uptimeMillis()

    private void startLoop() {
        stopLoop();
        handler = new Handler(Looper.getMainLooper());
        lastFrame = SystemClock.uptimeMillis();
        loop = new Runnable() {
            @Override
            public void run() {
                if (loop != this) {
                    return;
                }
                handler.postDelayed(this, FRAME_MS);
                long now = SystemClock.uptimeMillis();
                float dt = (now - lastFrame) / 1000f;
                lastFrame = now;
                if (!paused) {
                    frame(dt);
                }
            }
        };
        handler.postDelayed(loop, FRAME_MS);
    }

    private void stopLoop() {
        if (loop != null) {
            handler.removeCallbacks(loop);
            loop = null;
        }
    }

    /** Schedules, then actions, of the nodes of the running scene (those still running). */
    private void frame(float dt) {
        if (scene == null) {
            return;
        }
        List<Node> nodes = new ArrayList<>();
        scene.collect(nodes);
        for (Node n : nodes) {
            if (n.isRunning()) {
                n.runSchedules(dt);
            }
        }
        for (Node n : nodes) {
            if (n.isRunning()) {
                n.stepActions(dt);
            }
        }
    }

    // ---- touches

    /**
     * Engine internal (WYGLSurfaceView.onTouchEvent). DOWN goes to the touch-enabled nodes of the
     * running scene that it hits, by priority, until one returns true; those called are remembered and
     * get MOVE / UP / CANCEL / POINTER_DOWN in the same order (while still enabled and running) until
     * one returns true.
     */
    public void dispatchTouch(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            List<Node> called = new ArrayList<>();
            touched = called;
            if (scene == null) {
                return;
            }
            List<Node> handlers = new ArrayList<>();
            scene.collect(handlers);
            handlers.removeIf(n -> !n.isTouchEnabled());
            handlers.sort(Node.TOUCH_ORDER);
            WYPoint p = convertToGL(event.getX(), event.getY());
            for (Node n : handlers) {
                if (n.isTouchEnabled() && n.isRunning() && n.hitTest(p.x, p.y)) {
                    called.add(n);
                    if (n.wyTouchesBegan(event)) {
                        break;
                    }
                }
            }
            return;
        }
        boolean end = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        if (!end && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_POINTER_DOWN) {
            return;
        }
        List<Node> called = touched;
        for (Node n : new ArrayList<>(called)) {
            if (n.isTouchEnabled() && n.isRunning() && (end ? n.wyTouchesEnded(event)
                    : action == MotionEvent.ACTION_MOVE ? n.wyTouchesMoved(event) : n.wyTouchesPointerBegan(event))) {
                break;
            }
        }
        if (end && touched == called) {
            touched = new ArrayList<>();
        }
    }
}
