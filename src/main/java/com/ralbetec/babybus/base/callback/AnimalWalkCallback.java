/*
 * Action callback for the concert animal's walk: when the action stops, it resets the animal's
 * rotation and passes the painting layer to concertBo.removeByAnimalLayer.
 */
package com.ralbetec.babybus.base.callback;

import com.ralbetec.babybus.paintingII.layer.Concert_PaintingLayer;
import com.wiyun.engine.actions.Action;

public class AnimalWalkCallback implements Action.Callback
{
    public Concert_PaintingLayer concert_PaintingLayer;

    public AnimalWalkCallback(Concert_PaintingLayer concert_PaintingLayer)
    {
        this.concert_PaintingLayer = concert_PaintingLayer;
    }

    public void onStart(int pointer)
    {

    }

    public void onStop(int pointer)
    {
        // Rotation goes back to zero before the removal call, whatever angle the walk left the
        // animal at.
        concert_PaintingLayer.concert_AnimalLayer.animal.setRotation(0);
        concert_PaintingLayer.concertLayer.concertBo.removeByAnimalLayer(concert_PaintingLayer);
    }

    public void onUpdate(int pointer, float elapsed)
    {
    }

}
