/*
 * Handles one painted stroke in the concert scene. On touch-down it builds two streaks, a thin
 * white one over a wide textured one, records the point, adds a flower particle and starts a
 * looping drawing sound. Moves add points according to their distance from the last point, and the
 * count of accepted moves is capped at POINT_MAX_NUM. The stroke ends when the finger lifts or
 * when a move comes in past the cap. touchEnd then stops this layer's touches, adds a
 * Concert_AnimalLayer that reads pointList, and stops the sound. The animal layer later calls
 * initStreaks again to redraw a shorter line.
 */
package com.ralbetec.babybus.paintingII.layer;

import android.media.MediaPlayer;
import android.view.MotionEvent;

import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.paintingII.MediaManager;
import com.ralbetec.babybus.paintingII.PaintingIIConst;
import com.ralbetec.babybus.paintingII.R;
import com.ralbetec.babybus.paintingII.particle.ParticleBigFlower;
import com.ralbetec.babybus.paintingII.sprite.ColorTex;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.LineRibbon;
import com.wiyun.engine.nodes.MotionStreak;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装功能：1.添加白色光亮点线条，颜色光亮点线条 2.画完后添加小动物层
 * 
 */
public class Concert_PaintingLayer extends ColorLayer implements PaintingIIConst{
	//白色当前画刷光亮点线条
	MotionStreak whiteStreak;
	//颜色当前画刷光亮点线条
	MotionStreak lightStreak;
	
	//画笔粗细
	public float lineWidth = 5f;
	//画刷粗细
	public float lightWidth = 30f;
	
	//画笔的点
	public List<WYPoint> pointList = new ArrayList<WYPoint>();
	
	//当前颜色种类
	public String lightColorType = "";	
	
	//作画时背景音乐
	public MediaPlayer paintingMedia;
	
	public String type;
	
	public ColorTex colortex;
	
	public Concert_AnimalLayer concert_AnimalLayer;
	
	public ConcertLayer concertLayer;

	/**
	 * This is set only when the cap ends the stroke from a move.
	 */
	public boolean isOverDrawing = false;
	/**
	 * This counts accepted moves, not points. A long move that is split into several points still
	 * adds only one.
	 */
	public int pointNum = 0;
	
	/**
	 * This is set on the first touch-end, and ConcertLayer reads it to stop forwarding events.
	 */
	public boolean hasAnimalBeenAdded = false;
	
	public Concert_PaintingLayer(ConcertLayer concertLayer, String type) {
		super(WYColor4B.make(210, 251, 191, 0));
		this.type = type;
		this.concertLayer = concertLayer;
		// The color texture is picked once per stroke, so every streak rebuilt later by
		// initStreaks keeps the same look.
		colortex = concertLayer.concertBo.getLightTexByRandom();
		paintingMedia = MediaManager.getLoopingMediaById(R.raw.draw2);
		this.setTouchEnabled(true);
	}

	//接收绘图事件
	@Override
	public boolean wyTouchesBegan(MotionEvent event){	
		// 1.初始化
		initStreaks();
		
		// 2.添加点击偏移点加入添加线
		WYPoint point = Director.getInstance().convertToGL(event.getX(),event.getY());		
		whiteStreak.addPoint(point.x, point.y, true);
		lightStreak.addPoint(point.x, point.y, true);
		
		//3.添加粒子效果
		addParticle(point.x, point.y);
		
		// 4.线点(点的集合)加入此点
		pointList.add(WYPoint.make(point.x, point.y));
		
		MediaManager.playMedia(paintingMedia);	
		
		return true;
	}
	
	@Override
	public boolean wyTouchesMoved(MotionEvent event){
		WYPoint point = Director.getInstance().convertToGL(event.getX(), event.getY());

		// A stroke is capped at POINT_MAX_NUM accepted moves. The first move after that ends it,
		// and isOverDrawing keeps touchEnd from running again on later moves.
		if (pointNum >= POINT_MAX_NUM && !isOverDrawing) {
			isOverDrawing = true;
			touchEnd();
		} else if (pointNum < POINT_MAX_NUM) {
			// A move within 30 px of the last point is ignored and not counted. A move between 30
			// and 50 px is counted even if hitTest rejects it, but it adds a point only when
			// hitTest passes.
			if (WYPoint.distance(point, pointList.get(pointList.size() - 1)) > 30
					&& WYPoint
							.distance(point, pointList.get(pointList.size() - 1)) < 50) {
				pointNum++;
				if (hitTest(point.x, point.y)) {
					whiteStreak.addPoint(point.x, point.y);
					lightStreak.addPoint(point.x, point.y);

					pointList.add(WYPoint.make(point.x, point.y));
					
					//3.添加粒子效果
					addParticle(point.x, point.y);
					
				}				
			} else if (WYPoint.distance(point, pointList.get(pointList.size() - 1)) >= 50) {
				pointNum++;
				// For a 95 px jump, getSplitPoints returns the last point twice and then points 30
				// and 60 px along. The new touch point itself is not added.
				List<WYPoint> pointDisList = getSplitPoints(point, pointList.get(pointList.size() - 1));
				if (pointDisList != null && pointDisList.size() > 0) {
					for (int j = 0; j < pointDisList.size(); j++) {
						pointList.add(pointDisList.get(j));
						whiteStreak.addPoint(pointDisList.get(j).x, pointDisList.get(j).y);
						lightStreak.addPoint(pointDisList.get(j).x, pointDisList.get(j).y);		
						
						//3.添加粒子效果
						addParticle(pointDisList.get(j).x, pointDisList.get(j).y);
					}
				}				
			}
		} 
		
		return true;
	}
	
	/**
	 * Each recorded point gets its own half-scale flower particle as a child of this layer.
	 */
	public void addParticle(float x, float y) {
		// 3.添加粒子效果
		ParticleSystem particle = ParticleBigFlower.make();
		particle.setScale(0.5f);
		particle.setPosition(x, y);
		this.addChild(particle);
	}
	
	//接收离屏事件
	@Override
	public boolean wyTouchesEnded(MotionEvent event){
		// Only the first end event does anything.
		if (hasAnimalBeenAdded) {
			return true;
		}
		// When a move past the cap has already run touchEnd, it is not run a second time here.
		if (!isOverDrawing) {
			touchEnd();
		}
		// This is set even when the cap has already run touchEnd, so the parent stops forwarding
		// from now on.
		hasAnimalBeenAdded = true;
		return true;
	}
	
	public void touchEnd() {
		this.setTouchEnabled(false);
		
		concert_AnimalLayer = new Concert_AnimalLayer(this, type);
		// The animal layer goes into the concert scene at z-order 2, not into this layer.
		concertLayer.addChild(concert_AnimalLayer, 2);
		MediaManager.stopMedia(paintingMedia);
	}
	
	/**
	 * Every call makes two new streaks and adds them as children: white at z 10 above the colored
	 * one at z 9. It runs on touch-down and again on each resetLine.
	 */
	public void initStreaks() {
		// 1.记录画刷颜色		
		lightColorType = colortex.color;
		
		// 2.添加当前画刷白色光亮点纹理 
		whiteStreak = MotionStreak.make(0.0f, Textures.whitePoint, WYColor4B.make(255,255,255,255), 3);
		LineRibbon.from(whiteStreak.getRibbon()).setLineWidth(lineWidth);
		
		this.addChild(whiteStreak, 10);
		
		// 3.添加当前画刷颜色光亮点纹理
		lightStreak = MotionStreak.make(0.0f, colortex.tex, WYColor4B.make(255,255,255,255), 3);
		LineRibbon.from(lightStreak.getRibbon()).setLineWidth(lightWidth);
		
		this.addChild(lightStreak, 9);
	}
	
	public float getAngleBy2Points (WYPoint point1, WYPoint point2) {
		// This is the angle from the y axis, from atan(dx / dy). When both y values are equal, dy
		// is +0.0f, so the ratio is plus or minus infinity and atan gives plus or minus π/2. That
		// points the steps left or right as needed.
		return (float) Math.atan((point1.x - point2.x)/(point1.y - point2.y));
	}
	
	//在两点之间每隔30取一个点
	public List<WYPoint> getSplitPoints(WYPoint point1, WYPoint point2) {
		List<WYPoint> pointList = new ArrayList<WYPoint>();
		pointList.add(point2);
		
		float dis = WYPoint.distance(point1, point2);
		float angle = getAngleBy2Points(point1, point2);
		
		if (dis > 30) {
			// The cast applies to dis before the integer division, which for positive distances
			// still gives floor(dis / 30). For example, 95 becomes 3.
			int num = (int) dis/30;
			for (int i = 0; i < num; i++) {
				float posX;
				float posY;
			
				// At i = 0 both offsets are zero, so the first generated point repeats point2.
				float offSetX = (float) (30 * Math.sin(angle)*i);
				float offSetY = (float) (30 * Math.cos(angle)*i);

				// Because atan loses the sign of direction, the y comparison decides whether the
				// offsets are added or subtracted. Either way the steps move from point2 toward
				// point1.
				if (point1.y >= point2.y) {
					posX = point2.x + offSetX;
					posY = point2.y + offSetY;
				} else {
					posX = point2.x - offSetX;
					posY = point2.y - offSetY;
				}
				
				pointList.add(WYPoint.make(posX, posY));
			}	
			
			return pointList;
		} else {
			return pointList;
		}
		
	}

}
