/*
 * Lets the player draw one road with a finger, then turns the stroke into a textured road that a
 * car drives along. The touch handlers keep stroke points at least 20 units apart. On release, or
 * after 100 points, touchEnd extends both ends of the stroke off screen, and two scheduled
 * selectors reveal those extensions one point per tick. When both have finished, addRoad builds
 * the border and centre-line point lists, draws the road surface and borders, and schedules the
 * dashed centre line, whose last tick places a Car at the first path point. The point lists are
 * shared fields filled in this order, so each step relies on the one before it.
 */
package com.ralbetec.babybus.paintingII.sprite;

import android.media.MediaPlayer;
import android.view.MotionEvent;

import com.ralbetec.babybus.base.Const;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.paintingII.MediaManager;
import com.ralbetec.babybus.paintingII.PaintingIIConst;
import com.ralbetec.babybus.paintingII.R;
import com.ralbetec.babybus.paintingII.layer.RoadLayer;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.LineRibbon;
import com.wiyun.engine.nodes.MotionStreak;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

public class Road extends ColorLayer implements PaintingIIConst {

	public WYPoint beginPoint1;
	public WYPoint beginPoint2;
	public WYPoint endPoint1;
	public WYPoint endPoint2;

	/**
	 * Offset applied on both axes to move from a path point to each border point in
	 * initPointLists.
	 */
	public float space = 7f;
	/**
	 * Tick counter for addLinePoint: odd values draw a dash and even values leave a gap.
	 */
	int lineCount = 0;

	// 是否开始和结束延伸完成--在延伸完成之后再铺路--防止线路和线段同时,发生混乱
	public boolean hasBeginExtendReached = false;
	public boolean hasEndExtendReached = false;

	RoadStreak drawStreak;// 延着手指滑动所画出的路线
	RoadStreak beginStreak;// begin延伸出来的路线
	RoadStreak endStreak;// end延伸出来的路线
	RoadStreak roadStreak; // 从drawStreak生成的路面(只有drawStreak结束画之后才生成的)
	RoadStreak borderStreak1;// 路面侧边1
	RoadStreak borderStreak2;// 路面侧边2
	/**
	 * Counts moves accepted past the 20-unit threshold; at 100 the stroke is ended early.
	 */
	public int pointNum = 0;
	/**
	 * Set when the 100-point cap fires, so touchEnd runs only once from wyTouchesMoved and later
	 * moves add nothing.
	 */
	public boolean isOverDrawing = false;
	public float lineWidth = 10f;// 画线的宽度
	public float borderWidth = 5f;// 路面侧边的宽度
	public float roadWidth = 15f;// 路面的宽度
	public float middleLineWidth = 5f;// 中间虚线的宽度

	public List<WYPoint> drawPointList = new ArrayList<WYPoint>();// 手指画的线上的点集
	public List<WYPoint> beginPointList = new ArrayList<WYPoint>();// 从手指画的起始点延伸出来的点集
	public List<WYPoint> endPointList = new ArrayList<WYPoint>();// 从手指画的结束点延伸出来的点集
	// 下面是用来描绘线的,不用来描绘车路线,
	public List<WYPoint> wholePointList = new ArrayList<WYPoint>();// 全部的点集
	public List<WYPoint> wholePointList4Car = new ArrayList<WYPoint>();// 全部的点集--专门用来描绘车路线

	/**
	 * Copy of linePointList; its first element is where the car is created.
	 */
	public List<WYPoint> carPosList = new ArrayList<WYPoint>();// 车出现位置的集合
	// 路面两侧的边界路线
	public List<WYPoint> road1PointList = new ArrayList<WYPoint>();
	public List<WYPoint> road2PointList = new ArrayList<WYPoint>();

	// 存储生成虚线的点集
	public List<WYPoint> linePointList = new ArrayList<WYPoint>();

	// 添加点
	public TargetSelector addBeginPointSelector = new TargetSelector(this,
			"addBeginPoint(float)", new Float[] { 0f });
	/**
	 * These selectors are bound by a method name and signature string, so renaming addBeginPoint,
	 * addEndPoint or addLinePoint, or changing their float parameter, breaks the scheduling.
	 */
	public TargetSelector addEndPointSelector = new TargetSelector(this,
			"addEndPoint(float)", new Float[] { 0f });
	public TargetSelector addLineSelector = new TargetSelector(this,
			"addLinePoint(float)", new Float[] { 0f });

	public Car car;
	public boolean isEnd = false;
	public MediaPlayer paintingMedia;

	public RoadLayer roadLayer;

	/**
	 * Starts as a fully transparent layer; the looping draw sound is fetched once here and is
	 * started and stopped by the touch handlers.
	 */
	public Road(RoadLayer roadLayer) {
		super(WYColor4B.make(255, 255, 255, 0));
		this.roadLayer = roadLayer;
		paintingMedia = MediaManager.getLoopingMediaById(R.raw.draw1);
		this.setTouchEnabled(true);
	}

	/**
	 * Creates the six ribbons one road uses, each added at z order 10, so the car added later at
	 * 11 sits above them; called at every touch start, so each stroke gets fresh streaks.
	 */
	public void initStreak() {

		drawStreak = new RoadStreak(0f, Textures.noodle2,
				WYColor4B.make(255, 255, 255, 255), 3);

		LineRibbon.from(drawStreak.getRibbon()).setLineWidth(lineWidth);

		addChild(drawStreak, 10);

		beginStreak = new RoadStreak(0f, Textures.noodle2,
				WYColor4B.make(255, 255, 255, 255), 3);

		LineRibbon.from(beginStreak.getRibbon()).setLineWidth(lineWidth);

		addChild(beginStreak, 10);

		endStreak = new RoadStreak(0f, Textures.noodle2,
				WYColor4B.make(255, 255, 255, 255), 3);

		LineRibbon.from(endStreak.getRibbon()).setLineWidth(lineWidth);

		addChild(endStreak, 10);

		borderStreak1 = new RoadStreak(0f, Textures.border,
				WYColor4B.make(255, 255, 255, 255), 3);

		LineRibbon.from(borderStreak1.getRibbon()).setLineWidth(borderWidth);

		addChild(borderStreak1, 10);

		borderStreak2 = new RoadStreak(0f, Textures.border,
				WYColor4B.make(255, 255, 255, 255), 3);

		LineRibbon.from(borderStreak2.getRibbon()).setLineWidth(borderWidth);

		addChild(borderStreak2, 10);

		roadStreak = new RoadStreak(0f, Textures.road,
				WYColor4B.make(255, 255, 255, 255), 3);

		LineRibbon.from(roadStreak.getRibbon()).setLineWidth(roadWidth);

		addChild(roadStreak, 10);

	}

	public void initStreak(Texture2D tex, RoadStreak streak, float width) {
		streak = new RoadStreak(0f, tex, WYColor4B.make(255, 255, 255, 255), 3);
		LineRibbon.from(streak.getRibbon()).setLineWidth(width);
		addChild(streak, 10);
	}

	/**
	 * Converts the touch to GL coordinates and seeds both drawStreak and drawPointList, so the
	 * move handler always finds a last point to measure from.
	 */
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {

		initStreak();

		WYPoint p = Director.getInstance().convertToGL(event.getX(0),
				event.getY(0));
		drawStreak.addPoint(p.x, p.y, true);
		drawPointList.add(WYPoint.make(p.x, p.y));

		MediaManager.playMedia(paintingMedia);

		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {

		WYPoint p = Director.getInstance().convertToGL(event.getX(0),
				event.getY(0));
		// Moves of 20 units or less from the last kept point are ignored, which spaces stroke
		// points more than 20 units apart.
		if (WYPoint.distance(p, drawPointList.get(drawPointList.size() - 1)) > 20f) {

			pointNum++;

			// The hundredth accepted move ends the stroke instead of adding a point, and
			// wyTouchesEnded then skips its own touchEnd.
			if (pointNum >= 100 && !isOverDrawing) {
				isOverDrawing = true;
				touchEnd();
			} else if (pointNum < 100) {
				drawStreak.addPoint(p.x, p.y);
				drawPointList.add(WYPoint.make(p.x, p.y));
			}
		}

		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {

		MediaManager.stopMedia(paintingMedia);

		// If the cap was reached, touchEnd has already run from wyTouchesMoved.
		if (pointNum < 100) {
			touchEnd();
		}
		// With touch disabled after the first release, each Road takes a single stroke.
		setTouchEnabled(false);

		isEnd = true;

		return true;
	}

	public void touchEnd() {

		// At least three points are needed; a shorter stroke removes this road from its parent
		// instead.
		if ((null != drawPointList) && (drawPointList.size() > 2)) {

			// Identical last two points would give a 0/0 direction in getAngleBy2Points, so the
			// duplicate is dropped.
			if (drawPointList.get(drawPointList.size() - 1).x == drawPointList
					.get(drawPointList.size() - 2).x
					&& drawPointList.get(drawPointList.size() - 1).y == drawPointList
							.get(drawPointList.size() - 2).y) {
				drawPointList.remove(drawPointList.size() - 1);
			}

			// 第一个点
			beginPoint1 = drawPointList.get(0);
			beginPoint2 = drawPointList.get(1);

			// The second point comes first, so addPoints2Border extrapolates backwards past the
			// start of the stroke.
			beginPointList.add(beginPoint2);
			beginPointList.add(beginPoint1);

			addPoints2Border(beginPointList);

			// 最后一个点
			endPoint1 = drawPointList.get(drawPointList.size() - 1);
			endPoint2 = drawPointList.get(drawPointList.size() - 2);

			// Second-to-last then last, so the extension continues forwards past the end of the
			// stroke.
			endPointList.add(endPoint2);
			endPointList.add(endPoint1);

			addPoints2Border(endPointList);

			initWholePointList();

			// Both extensions now grow in parallel, one point per tick, before any road is drawn.
			schedule(addEndPointSelector);

			schedule(addBeginPointSelector);

		} else {
			this.getParent().removeChild(this, true);
		}
	}

	/**
	 * Reveals the start extension one point per tick by consuming beginPointList; once it is
	 * empty, this stops, sets its flag and calls addRoad if the end extension is also done.
	 * addEndPoint mirrors this, so whichever list drains second builds the road.
	 */
	public void addBeginPoint(float dt) {

		if ((null != beginPointList) && (beginPointList.size() > 0)) {
			beginStreak.addPoint(beginPointList.get(0).x,
					beginPointList.get(0).y);
			beginPointList.remove(0);
		} else {
			unschedule(addBeginPointSelector);
			hasBeginExtendReached = true;
			if ((hasBeginExtendReached) && (hasEndExtendReached)) {
				addRoad();
			}
		}

	}

	/**
	 * Order matters: linePointList must exist before carPosList is copied from it, and the border
	 * lists must be ready before addRoadPoint draws them and starts the dashes.
	 */
	public void addRoad() {

		initLinePointList();

		// 初始化carPosList--到这里linePointList的具体内容已经初始化了
		if ((linePointList != null) && (linePointList.size() > 0)) {
			for (int i = 0; i < linePointList.size(); i++) {
				carPosList.add(linePointList.get(i));
			}
		}

		initPointLists();

		addRoadPoint();
	}

	/**
	 * On odd lineCount, this draws a three-point dash from linePointList starting at index
	 * 3·(lineCount−1); on even ticks it skips three points. For example, tick 1 uses points 0–2,
	 * tick 3 uses 6–8 and tick 5 uses 12–14. When too few points remain, it stops and launches the
	 * car.
	 */
	public void addLinePoint(float dt) {

		lineCount++;

		if (null != linePointList && linePointList.size() > 0) {
			if (lineCount % 2 == 1) {// 两个点放一个
				// size > 3·lineCount guarantees that index 3·lineCount−1 exists.
				if (linePointList.size() > lineCount * 3) {

					MotionStreak tempStreak = getLineStreak();
					tempStreak.addPoint(linePointList.get(lineCount * 3 - 3).x,
							linePointList.get(lineCount * 3 - 3).y);
					tempStreak.addPoint(linePointList.get(lineCount * 3 - 2).x,
							linePointList.get(lineCount * 3 - 2).y);
					tempStreak.addPoint(linePointList.get(lineCount * 3 - 1).x,
							linePointList.get(lineCount * 3 - 1).y);

				} else {
					unschedule(addLineSelector);

					// carPosList is non-empty here, because this branch needs a non-empty
					// linePointList, and all of its points were copied into carPosList.
					int carType = roadLayer.roadBo.getCarType();

					// 车跑了
					car = new Car(roadLayer.roadBo.getTexByCarType(carType),
							carPosList.get(0).x, carPosList.get(0).y, this,
							carType);
					addChild(car, 11);
					car.schedule(car.carRunSelector);
					car.playCarRunningMedia();
				}

			}
		}

	}

	// 初始化两侧的路面边框点
	public void initPointLists() {

		// For every point of wholePointList except the last, one point is added to each border
		// list, shifted by space on both axes to either side of the segment toward the next point.
		// The side depends on whether the next point is higher and on the sign of the segment
		// angle. For example, from (0,0) to (10,10) the angle is 45°, giving (7,−7) and (−7,7);
		// from (0,0) to (10,−10) it is −45°, giving (−7,−7) and (7,7). The shift is always
		// diagonal, about 9.9 units.
		if ((null != wholePointList) && (wholePointList.size() > 0)) {

			for (int i = 0; i < wholePointList.size() - 1; i++) {
				// 两个点
				float angle = getAngleBy2Points(wholePointList.get(i + 1),
						wholePointList.get(i));
				float angleOfDegree = (float) Math.toDegrees(angle);

				if (wholePointList.get(i + 1).y >= wholePointList.get(i).y) {
					if (angleOfDegree > 0) {
						road1PointList.add(WYPoint.make(
								wholePointList.get(i).x + space,
								wholePointList.get(i).y - space));
						road2PointList.add(WYPoint.make(
								wholePointList.get(i).x - space,
								wholePointList.get(i).y + space));
					} else {
						road1PointList.add(WYPoint.make(
								wholePointList.get(i).x + space,
								wholePointList.get(i).y + space));
						road2PointList.add(WYPoint.make(
								wholePointList.get(i).x - space,
								wholePointList.get(i).y - space));
					}
				} else {// 下一个点比当前点要低

					if (angleOfDegree > 0) {
						road1PointList.add(WYPoint.make(
								wholePointList.get(i).x - space,
								wholePointList.get(i).y + space));
						road2PointList.add(WYPoint.make(
								wholePointList.get(i).x + space,
								wholePointList.get(i).y - space));
					} else {
						road1PointList.add(WYPoint.make(
								wholePointList.get(i).x - space,
								wholePointList.get(i).y - space));
						road2PointList.add(WYPoint.make(
								wholePointList.get(i).x + space,
								wholePointList.get(i).y + space));
					}
				}
			}
		}
	}

	/**
	 * 利用一个点集画出一条线
	 * 
	 * @param streak
	 *            线条对像
	 * @param pointList
	 *            点集
	 */
	public void addRoadByPointList(MotionStreak streak,
			List<WYPoint> pointList) {
		if (null != pointList && pointList.size() > 0) {
			for (int i = 0; i < pointList.size(); i++) {
				streak.addPoint(pointList.get(i).x, pointList.get(i).y);
			}
		}
	}

	public void addEndPoint(float dt) {
		if (null != endPointList && endPointList.size() > 0) {
			endStreak.addPoint(endPointList.get(0).x, endPointList.get(0).y);
			endPointList.remove(0);
		} else {
			unschedule(addEndPointSelector);
			hasEndExtendReached = true;
			if ((hasBeginExtendReached) && (hasEndExtendReached)) {
				addRoad();
			}
		}

	}

	/**
	 * 添加路面的点
	 */
	public void addRoadPoint() {

		// Unlike the extensions, the borders and road surface are drawn in a single pass.
		AudioManager.playEffect(R.raw.line_2_road);

		if (null != road1PointList && road1PointList.size() > 0) {
			for (int i = 0; i < road1PointList.size(); i++) {
				borderStreak1.addPoint(road1PointList.get(i).x,
						road1PointList.get(i).y);
			}
		}

		if (null != road2PointList && road2PointList.size() > 0) {
			for (int i = 0; i < road2PointList.size(); i++) {
				borderStreak2.addPoint(road2PointList.get(i).x,
						road2PointList.get(i).y);
			}
		}

		if (null != wholePointList && wholePointList.size() > 0) {
			for (int i = 0; i < wholePointList.size(); i++) {
				roadStreak.addPoint(wholePointList.get(i).x,
						wholePointList.get(i).y);
			}
		}
		// Clearing the stroke and extension streaks leaves only the finished road visible.
		drawStreak.clear();
		beginStreak.clear();
		endStreak.clear();

		// 开启虚线的点
		schedule(addLineSelector);

	}

	/**
	 * Each dash gets its own new streak so that consecutive dashes are not joined; every dash
	 * stays a child at z order 10.
	 */
	public RoadStreak getLineStreak() {
		RoadStreak streak = new RoadStreak(0f, Textures.line,
				WYColor4B.make(255, 255, 255, 255), 3);

		LineRibbon.from(streak.getRibbon()).setLineWidth(middleLineWidth);

		addChild(streak, 10);
		return streak;
	}

	/**
	 * 后端点,手指画的点,前端点
	 */
	public void initWholePointList() {

		// beginPointList is copied reversed so the path runs from the far start extension into the
		// stroke. Both extension lists still hold their two seed stroke points here, so with begin
		// [p1,p0,e1] the road path reads e1,p0,p1,p0,p1,…. After the seeds are removed, the car
		// path reads e1,p0,p1,… with no repeats. The removals also stop the reveal selectors from
		// redrawing the seeds.
		if ((null != beginPointList) && (beginPointList.size() > 0)) {
			for (int i = beginPointList.size() - 1; i >= 0; i--) {
				wholePointList.add(beginPointList.get(i));
			}
		}

		if (null != drawPointList && drawPointList.size() > 0) {
			for (int i = 0; i < drawPointList.size(); i++) {
				wholePointList.add(drawPointList.get(i));
			}
		}
		if (null != endPointList && endPointList.size() > 0) {
			for (int i = 0; i < endPointList.size(); i++) {
				wholePointList.add(endPointList.get(i));
			}
		}

		// 车运动的路径单独处理
		beginPointList.remove(0);
		beginPointList.remove(0);

		endPointList.remove(0);
		endPointList.remove(0);

		if (null != beginPointList && beginPointList.size() > 0) {
			for (int i = beginPointList.size() - 1; i >= 0; i--) {
				wholePointList4Car.add(beginPointList.get(i));
			}
		}

		if (null != drawPointList && drawPointList.size() > 0) {
			for (int i = 0; i < drawPointList.size(); i++) {
				wholePointList4Car.add(drawPointList.get(i));
			}
		}
		if (null != endPointList && endPointList.size() > 0) {
			for (int i = 0; i < endPointList.size(); i++) {
				wholePointList4Car.add(endPointList.get(i));
			}
		}

	}

	/**
	 * 将wholePointList4Car中的两点中间的点都存储到linePointList里
	 */
	public void initLinePointList() {
		// Each segment contributes its start and intermediate points but never its end, which
		// starts the next segment; so the final path point is never added.
		if (null != wholePointList4Car && wholePointList4Car.size() > 0) {
			for (int i = 0; i < wholePointList4Car.size() - 1; i++) {
				List<WYPoint> tempList = getSplitPoints(
						wholePointList4Car.get(i + 1),
						wholePointList4Car.get(i));
				if (null != tempList && tempList.size() > 0) {
					for (int j = 0; j < tempList.size(); j++) {
						linePointList.add(tempList.get(j));
					}
				}
			}
		}
	}

	/**
	 * 返回两点之间需要分割的点的集合
	 * 
	 * @param point1
	 * @param point2
	 * @return
	 */

	public List<WYPoint> getSplitPoints(WYPoint point1, WYPoint point2) {
		// 添加第一个点,因为作标参数是基于这个点的
		List<WYPoint> tempList = new ArrayList<WYPoint>();
		// point2 is the segment start and point1 is its end. The start is added first, then
		// pointCount points at k·10 along the segment for k from 0, so k = 0 repeats the start. A
		// distance of 35 gives pointCount 3 and the list [start, start, +10, +20]; a distance of
		// 10 or less returns only the start.
		tempList.add(point2);
		float distance = WYPoint.distance(point1, point2);
		// 每隔10像素添加一个点
		float ptSpace = 10f;
		float angle = getAngleBy2Points(point1, point2);
		if (distance > ptSpace) {
			// Integer division: the distance is truncated first, so 35.9 becomes 35 and then 35/10
			// gives 3.
			int pointCount = (int) distance / (int) ptSpace;
			for (int k = 0; k < pointCount; k++) {
				float realOffSetX = (float) (ptSpace * Math.sin(angle) * k);
				float realOffSetY = (float) (ptSpace * Math.cos(angle) * k);
				float newPosX = 0f;
				float newPosY = 0f;
				// atan keeps the angle within ±90°, so cos is never negative; this y comparison
				// picks the sign that points toward point1.
				if (point1.y >= point2.y) {
					newPosX = point2.x + realOffSetX;
					newPosY = point2.y + realOffSetY;
				} else {
					newPosX = point2.x - realOffSetX;
					newPosY = point2.y - realOffSetY;
				}
				tempList.add(WYPoint.make(newPosX, newPosY));
			}
			return tempList;
		}
		return tempList;
	}

	/**
	 * 添加点到边界,无论起点和终点
	 * 
	 * @param pointList
	 */
	public void addPoints2Border(List<WYPoint> pointList) {

		// Each new point is extrapolated from the current last two, so the line continues straight
		// in 10-unit steps. The loop stops after adding the first point that lies more than 100
		// units outside the base screen size, and that point stays in the list. A list with fewer
		// than two points is left unchanged.
		if ((null != pointList) && (pointList.size() >= 2)) {

			// 先从后两个点中求出下一个点,把该点添加到list里,再从最后两个点,再求出下一个有点..依此类推,直到点超出画面
			WYPoint tempPoint;
			do {
				tempPoint = getBeginNextPoint(
						pointList.get(pointList.size() - 1),
						pointList.get(pointList.size() - 2));
				pointList.add(tempPoint);
			} while (!(tempPoint.x < -100f
					|| tempPoint.x > Const.BASE_WIDTH + 100
					|| tempPoint.y < -100f || tempPoint.y > Const.BASE_HEIGHT
					+ 100));
			return;
		}
	}

	/**
	 * 获得起始点的下一个点
	 * 
	 * @param frontPoint
	 * @param backPoint
	 */
	public WYPoint getBeginNextPoint(WYPoint frontPoint, WYPoint backPoint) {

		// Returns the point 10 units beyond frontPoint on the line from backPoint. For example,
		// back (0,0) and front (0,10) give angle 0 and (0,20); back (0,0) and front (10,0) give dy
		// 0, angle 90° and (20,0).
		float angle = getAngleBy2Points(frontPoint, backPoint);

		// 每次点之间间隔10像素
		float ptSpace = 10f;
		float normalOffSetX = (float) (Math.sin(angle) * ptSpace);
		float normalOffSetY = (float) (Math.cos(angle) * ptSpace);
		float newPosX = 0f;
		float newPosY = 0f;

		if (frontPoint.y >= backPoint.y) {
			newPosX = frontPoint.x + normalOffSetX;
			newPosY = frontPoint.y + normalOffSetY;
		} else {
			newPosX = frontPoint.x - normalOffSetX;
			newPosY = frontPoint.y - normalOffSetY;
		}

		return WYPoint.make(newPosX, newPosY);
	}

	public float getAngleBy2Points(WYPoint point1, WYPoint point2) {
		// Returns atan(dx/dy), the angle from the y axis, within ±90°. The direction along the
		// line is lost, so callers restore it by comparing y values. When dy is 0, the float
		// division gives ±Infinity and atan returns ±90°.
		float offSetX = point1.x - point2.x;
		float offSetY = point1.y - point2.y;
		return (float) Math.atan(offSetX / offSetY);
	}
}
