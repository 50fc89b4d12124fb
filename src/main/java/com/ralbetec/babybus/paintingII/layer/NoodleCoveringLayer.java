/*
 * Replays a finished noodle-scene stroke as a noodle-textured streak, adding one stroke point per
 * scheduled tick. When the points run out, it stops the schedule and removes the painting layer
 * from NoodleLayer. It also stops the whistle effects and sends the noodle jumping into the bowl
 * while it shrinks. Last, it readies the panda unless the panda is already ready or eating.
 */
package com.ralbetec.babybus.paintingII.layer;

import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.base.callback.NoodleJumpCallback;
import com.ralbetec.babybus.paintingII.PaintingIIConst;
import com.ralbetec.babybus.paintingII.R;
import com.wiyun.engine.actions.JumpTo;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Spawn;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.LineRibbon;
import com.wiyun.engine.nodes.MotionStreak;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

public class NoodleCoveringLayer extends ColorLayer implements PaintingIIConst{
	public PaintingLayer paintingLayer;
	public NoodleLayer noodleLayer;
	public MotionStreak noodleStreak;
	public float noodleWidth = 20f;
	public TargetSelector addPointSelector;
	public List<WYPoint> noodlePointList = new ArrayList<WYPoint>();
	
	public NoodleCoveringLayer(NoodleLayer noodleLayer, PaintingLayer paintingLayer) {
		super(WYColor4B.make(210, 251, 191, 0));
		addPointSelector = new TargetSelector(this, "addNoodlePoint(float)", new Float[]{0f});
		this.noodleLayer = noodleLayer;
		this.paintingLayer = paintingLayer;
		initNoodleStreak();
		// This assigns the painting layer's own list rather than a copy, so the removals in
		// addNoodlePoint empty paintingLayer.pointList as well. The list created in the field
		// initializer is replaced.
		noodlePointList = paintingLayer.pointList;
		// addNoodlePoint keeps running on the schedule until it unschedules itself.
		this.schedule(addPointSelector);
	}
	
	public void addNoodlePoint(float dt) {
		// One point goes into the streak per call. A 40-point stroke takes 40 calls, and the 41st
		// call takes the else branch.
		if (noodlePointList!=null&&noodlePointList.size()>0) {			
			noodleStreak.addPoint(noodlePointList.get(0).x, noodlePointList.get(0).y);
			noodlePointList.remove(0);
		} else {
			this.unschedule(addPointSelector);
			noodleLayer.removeChild(paintingLayer, true);
			AudioManager.stopEffect(R.raw.whistle);			
			AudioManager.stopEffect(R.raw.whistle2);
			jump2Bowl();
			// ready is called only when the panda is in neither the READY nor the EAT status.
			if (!READY.equals(noodleLayer.noodleBo.panda.status)&&!EAT.equals(noodleLayer.noodleBo.panda.status)) {
				noodleLayer.noodleBo.panda.ready();
			}
		}
		
		
		
	}
	
	public void initNoodleStreak() {
		// 添加面条纹理线条
		noodleStreak = MotionStreak.make(0f, Textures.noodle, WYColor4B.make(255,255,255,255), 3);
		LineRibbon.from(noodleStreak.getRibbon()).setLineWidth(noodleWidth);
		
		this.addChild(noodleStreak, 11);
	}
	
	public void jump2Bowl() {
		// The jump starts from the streak's current position and lands on the bowl position that
		// noodleBo gives for noodlelayer.
		JumpTo jumpTo = (JumpTo) JumpTo.make(1, noodleStreak.getPositionX(), noodleStreak.getPositionY(), noodleLayer.noodleBo.px("noodlelayer", "bowl"), noodleLayer.noodleBo.py("noodlelayer", "bowl"), 200, 1).autoRelease();
		// The scale shrinks to 0 over the same 1-unit duration as the jump, and Spawn runs both
		// together.
		ScaleTo scaleTo = (ScaleTo) ScaleTo.make(1, 1.0f, 0.0f).autoRelease();
		Spawn spawn = (Spawn) Spawn.make(jumpTo, scaleTo).autoRelease();
		noodleStreak.runAction(spawn);
		// Stopping the effect first makes a repeated fly sound restart instead of overlapping.
		AudioManager.stopEffect(R.raw.noodle_fly);
		AudioManager.playEffect(R.raw.noodle_fly);
		spawn.setCallback(new NoodleJumpCallback(this));
	}
	
}
