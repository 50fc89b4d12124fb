/*
 * Action callback that, once a car's action stops, turns the car's touch handling back on and
 * schedules its carRunSelector again.
 */
package com.ralbetec.babybus.base.callback;

import com.ralbetec.babybus.paintingII.sprite.Car;
import com.wiyun.engine.actions.Action;

/**
 * 动作完成后，重新可以点击、调度
 */
public class CarEaseOutCallback implements Action.Callback
{
    /**
     * The car given at construction; onStop acts only on this one.
     */
    public Car car;

    public CarEaseOutCallback(Car car)
    {
        this.car = car;
    }

    public void onStart(int pointer)
    {
        
    }

    public void onStop(int pointer)
    {
        car.setTouchEnabled(true);
        car.schedule(car.carRunSelector);
    }

    public void onUpdate(int pointer, float elapsed)
    {
    }

}
