// Stand-in for the 2D engine: plain view, no drawing. It drives the Director's frames and touches.
package com.wiyun.engine.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.nodes.Director;

public class WYGLSurfaceView extends View {
    private boolean sized;

    /** Resets the Director for a fresh start with this context (an Activity). */
    public WYGLSurfaceView(Context context) {
        super(context);
        Director.getInstance().reset(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        Director.getInstance().surfaceChanged(w, h, !sized);
        sized = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Director.getInstance().dispatchTouch(event);
        return true;
    }
}
