/*
 * Box page layer with a full-screen background and a Start button. Releasing the button calls
 * gotoLayer with the target layer and loader names from string resources, clears the current scene
 * and goes through the loading page. The BoxTextures it uses must already be loaded.
 */
package com.ralbetec.babybus.box;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.SYLayer;
import com.ralbetec.babybus.base.sprite.TouchedBtn;
import com.ralbetec.babybus.base.util.ResUtil;
import com.ralbetec.babybus.paintingII.PaintingIIConst;
import com.ralbetec.babybus.paintingII.R;

/**
 * Box page: the Start button enters the game through the loading page.
 */
public class BoxLayer1 extends SYLayer
{
    SYBo bo = new SYBo();

    public BoxLayer1()
    {
        bo.addBackground(BoxTextures.boxBg, this);

        // The position is read under the explicit "boxlayer1" prefix, because bo.layerName is
        // never set here.
        TouchedBtn startBtn = new TouchedBtn(BoxTextures.boxStart, bo.px("boxlayer1", "startbtn"), bo.py("boxlayer1", "startbtn"))
        {
            @Override
            public void btnTouched()
            {
                bo.gotoLayer(BoxLayer1.this, ResUtil.getValue(R.string.gotolayer), ResUtil.getValue(R.string.gotolayer_res),
                        PaintingIIConst.REALSE_ALL, PaintingIIConst.LOADING);
            }
        };
        addChild(startBtn);
        startBtn.setTouchPriority(1000);
    }
}
