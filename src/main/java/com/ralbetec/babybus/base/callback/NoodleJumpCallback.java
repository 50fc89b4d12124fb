/*
 * Action callback run when a noodle's jump into the bowl ends: it removes the covering layer and
 * its painting layer from the scene, makes the panda greedy, drops the painting layer from the
 * list and plays the in-bowl sound.
 */
package com.ralbetec.babybus.base.callback;

import com.ralbetec.babybus.paintingII.PaintingIIConst;
import com.ralbetec.babybus.paintingII.R;
import com.ralbetec.babybus.paintingII.layer.NoodleCoveringLayer;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.sound.AudioManager;

//跳进碗以后，noodleLayer中的paintingLayerList中删去这一层，删除这个layer
public class NoodleJumpCallback implements Action.Callback, PaintingIIConst
{
    public NoodleCoveringLayer noodleCoveringLayer;

    public NoodleJumpCallback(NoodleCoveringLayer noodleCoveringLayer)
    {
        this.noodleCoveringLayer = noodleCoveringLayer;
    }

    public void onStart(int pointer)
    {
    }

    public void onStop(int pointer)
    {
        // The covering layer is detached through its own parent, while its painting layer is
        // removed from noodleLayer directly; both calls pass true to removeChild.
        this.noodleCoveringLayer.getParent().removeChild(noodleCoveringLayer, true);
        this.noodleCoveringLayer.noodleLayer.removeChild(noodleCoveringLayer.paintingLayer, true);
        this.noodleCoveringLayer.noodleLayer.noodleBo.panda.greedy();
        // Removing the layer from paintingLayerList keeps the list in step with noodleLayer's
        // children, so code that scans the list no longer finds this layer.
        this.noodleCoveringLayer.noodleLayer.paintingLayerList.remove(noodleCoveringLayer.paintingLayer);

        // 播放面条跳进碗里的声音
        AudioManager.playEffect(R.raw.noodle_in_bowl);
    }

    public void onUpdate(int pointer, float elapsed)
    {
    }

}
