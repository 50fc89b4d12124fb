/*
 * Handles one finger stroke as a textured trail over a see-through layer and records the points
 * drawn. A touch start makes a new streak, saves the first point and starts the looping draw
 * sound. Moves append points to both the streak and pointList. A touch end turns touch input off,
 * hands this layer to a new NoodleCoveringLayer on the shared NoodleLayer, stops the sound and
 * sets isEnd. Because of this order, pointList always has at least one point before any move reads
 * its last entry.
 */
package com.ralbetec.babybus.paintingII.layer;

import android.media.MediaPlayer;
import android.view.MotionEvent;

import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.paintingII.MediaManager;
import com.ralbetec.babybus.paintingII.R;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.LineRibbon;
import com.wiyun.engine.nodes.MotionStreak;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;
import java.util.List;

public class PaintingLayer extends ColorLayer {
	MotionStreak m_streak;
	public float lineWidth = 10f;
	public List<WYPoint> pointList = new ArrayList<WYPoint>();
	public boolean isEnd = false; // 画闭合曲线线是否结束
	public NoodleLayer noodleLayer;
	public MediaPlayer paintingMedia; // 画线音效

	public NoodleCoveringLayer noodleCoveringLayer;

	public PaintingLayer(NoodleLayer noodleLayer) {

		// An alpha of 0 makes the layer's fill fully transparent, so only the streak shows.
		super(WYColor4B.make(210, 251, 191, 0));
		this.noodleLayer = noodleLayer;

		paintingMedia = MediaManager.getLoopingMediaById(R.raw.draw1);
		setTouchEnabled(true);

	}

	public boolean wyTouchesBegan(final MotionEvent event) {

		// A new streak is added as a child on every touch start, so earlier strokes stay on
		// screen.
		initStreaks();
		WYPoint location = Director.getInstance().convertToGL(event.getX(),
				event.getY());
		m_streak.addPoint(location.x, location.y, true);

		// 把第一个点插入画的点集合中
		pointList.add(WYPoint.make(location.x, location.y));
		MediaManager.playMedia(paintingMedia);

		return true;
	}

	public boolean wyTouchesMoved(final MotionEvent event) {
		WYPoint location = Director.getInstance().convertToGL(event.getX(),
				event.getY());

		// 把下一个点插入画的点集合中
		if ((WYPoint.distance(location, pointList.get(pointList.size() - 1))) > 20) {
			if (hitTest(location.x, location.y)) {
				m_streak.addPoint(location.x, location.y);
				pointList.add(WYPoint.make(location.x, location.y));
			}
		}
		return true;
	}

	public boolean wyTouchesEnded(final MotionEvent event) {

		setTouchEnabled(false); // 画线结束，其他button事件可以触发

		// The covering layer is given this layer, so it can read pointList and isEnd after the
		// stroke.
		noodleCoveringLayer = new NoodleCoveringLayer(noodleLayer, this);
		noodleLayer.addChild(noodleCoveringLayer, 4);

		MediaManager.stopMedia(paintingMedia);

		isEnd = true;

		return true;
	}

	public void initStreaks() {
		// 设置拖尾的时长 ，图片 ，拖尾颜色，拖尾上的点数
		m_streak = MotionStreak.make(0f, Textures.noodle2,
				WYColor4B.make(255, 255, 255, 255), 3);

		// 设置拖尾的粗细
		LineRibbon.from(m_streak.getRibbon()).setLineWidth(lineWidth);

		addChild(m_streak, 10);

	}

}
