package com.ralbetec.babybus.base.callback;

import com.ralbetec.babybus.paintingII.PaintingIIConst;
import com.ralbetec.babybus.paintingII.sprite.NoodleLayer_Panda;
import com.wiyun.engine.actions.Action;

public class PandaWaitingCallback implements Action.Callback,PaintingIIConst
{
    public NoodleLayer_Panda panda;

    public PandaWaitingCallback(NoodleLayer_Panda panda)
    {
        this.panda = panda;
    }

    public void onStart(int pointer)
    {

    }

    /**
     * Any other status, including "waiting" or null, changes nothing. Calling equals on the
     * constant avoids failing on a null status.
     */
    public void onStop(int pointer)
    {
        // 播放完动作后，只有处于eat、hurry或spit状态时才切换成waiting状态
        if (EAT.equals(panda.status) || HURRY.equals(panda.status) || SPIT.equals(panda.status))
        {
            panda.status = WAITING;
            // Schedules waitSelector with an interval of 6. The status is set to "waiting" first,
            // so a second stop in a row cannot schedule it again.
            panda.schedule(panda.waitSelector, 6);
        }
    }

    public void onUpdate(int pointer, float elapsed)
    {
    }

}
