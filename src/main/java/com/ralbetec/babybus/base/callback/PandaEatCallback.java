/*
 * Action callback that starts the panda's eat animation once the preceding action stops.
 */
package com.ralbetec.babybus.base.callback;

import com.ralbetec.babybus.paintingII.sprite.NoodleLayer_Panda;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;

/*
 * 动作结束后，播放吃面条动画，播完后交给PandaWaitingCallback处理
 */
public class PandaEatCallback implements Action.Callback
{
    public NoodleLayer_Panda panda;

    public PandaEatCallback(NoodleLayer_Panda panda)
    {
        this.panda = panda;
    }

    public void onStart(int pointer)
    {
    }

    public void onStop(int pointer)
    {
        Animate eatAnimate = panda.getEatAnimate();
        panda.runAction(eatAnimate);
        // The new callback holds the same panda, so when the eat animation stops,
        // PandaWaitingCallback decides whether to switch it to waiting.
        eatAnimate.setCallback(new PandaWaitingCallback(panda));
    }

    public void onUpdate(int pointer, float elapsed)
    {
    }

}
