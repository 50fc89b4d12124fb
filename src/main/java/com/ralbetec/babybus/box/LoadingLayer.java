package com.ralbetec.babybus.box;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.SYLayer;
import com.wiyun.engine.utils.TargetSelector;

/**
 * Shows the loading picture, then on a following frame loads the named layer's textures and shows
 * that layer.
 */
public class LoadingLayer extends SYLayer
{
    public String layer;
    public String loadMethod;

    public LoadingLayer(String layer, String loadMethod)
    {
        this.layer = layer;
        this.loadMethod = loadMethod;
        new SYBo().addBackground(BoxTextures.boxLoading, this);

        // 先显示loading图，稍后再加载
        scheduleOnce(new TargetSelector(this, "load(float)", new Float[]{0f}), 0.1f);
    }

    public void load(float dt)
    {
        SYBo.showLayer(SYBo.makeLayer(layer, loadMethod));
    }
}
