/*
 * Touchable sprite used as a button: a press tints it grey and sets clicked, and the release
 * restores full colour and calls btnTouched only if it lands on the sprite. Subclasses override
 * btnTouched, and both handlers return true so the touch is claimed.
 */
package com.ralbetec.babybus.base.sprite;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYSprite;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;

/**
 * Button: a press darkens it, a release over it calls btnTouched().
 */
public class TouchedBtn extends SYSprite
{
    /**
     * Set on press and cleared on release, so an end event without a matching begin does nothing.
     */
    public boolean clicked;

    public TouchedBtn(Texture2D tex)
    {
        this(tex, 0, 0);
    }

    public TouchedBtn(Texture2D tex, float x, float y)
    {
        super(tex, x, y);
        setTouchEnabled(true);
    }

    @Override
    public boolean wyTouchesBegan(MotionEvent ev)
    {
        // 按下变暗
        setColor(WYColor3B.make(160, 160, 160));
        clicked = true;
        return true;
    }

    @Override
    public boolean wyTouchesEnded(MotionEvent ev)
    {
        handleTouchesEnd(ev);
        return true;
    }

    public void handleTouchesEnd(MotionEvent ev)
    {
        if (clicked)
        {
            setColor(WYColor3B.make(255, 255, 255));
            clicked = false;

            // 在按钮上松开才触发
            WYPoint loc = Director.getInstance().convertToGL(ev.getX(), ev.getY());
            // Touch coordinates are converted from view space to GL space before the hit test, so
            // sliding off the button and lifting cancels the action.
            if (hitTest(loc.x, loc.y))
            {
                btnTouched();
            }
        }
    }

    // 按钮的功能，由子类实现
    public void btnTouched()
    {
    }
}
