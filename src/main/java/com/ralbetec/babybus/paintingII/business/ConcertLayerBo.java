/*
 * Runs the concert layer's bookkeeping. It tracks the animal types on screen so none repeats, the
 * painting layers so they can be removed, and a queue of light colours. A six-second schedule
 * lights a random number of animals. Each animal tag maps to an index into MediaManager.medias,
 * and removing an animal mutes its player instead of stopping it.
 */
package com.ralbetec.babybus.paintingII.business;

import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.paintingII.MediaManager;
import com.ralbetec.babybus.paintingII.PaintingIIConst;
import com.ralbetec.babybus.paintingII.layer.ConcertLayer;
import com.ralbetec.babybus.paintingII.layer.Concert_PaintingLayer;
import com.ralbetec.babybus.paintingII.sprite.ColorTex;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.engine.utils.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConcertLayerBo extends BasePaintingIIBo implements PaintingIIConst{
	/**
	 * Set by the constructor. Every removal goes through this layer.
	 */
	public ConcertLayer concertLayer ;

	/**
	 *  保存目前屏幕显示的动物类型
	 */
	public List<String> animalTypeList = new ArrayList<String>();	// 全是String的类型
	
	/**
	 * 方便找对应的图层，以当覆盖老图层，或者点击返回键时，进行释放
	 */
	public List<Concert_PaintingLayer> paintingLayerList = new ArrayList<Concert_PaintingLayer>();
	
	/**
	 * 保存灯光的初始List	
	 */
	public List<ColorTex> lightTexList = new ArrayList<ColorTex>();
	
	/**
	 * 根据随机出来的animal，返回对应的animal索引值
	 * @param type
	 * @return
	 */
	public int getIndexByAnimalType(String type){
		// Unknown or null tags fall through to 0, the bear slot.
		int index = 0;
		if(BEAR.equals(type)) {
			index = 0;
		} else if(DUCK.equals(type)) {
			index = 1;
		} else if(GORILLA.equals(type)) {
			index = 2;
		} else if(KIKI.equals(type)) {
			index = 3;
		} else if(LION.equals(type)) {
			index = 4;
		} else if(MIUMIU.equals(type)) {
			index = 5;
		} else if(MONKEY.equals(type)) {
			index = 6;
		} else if(SQUIRREL.equals(type)) {
			index = 7;
		} else if(DOG.equals(type)) {
			index = 8;
		}
		
		return index;
	}
	
	/**
	 * 让画面中的动物亮起来
	 * @param dt
	 */	
	public void addLight4Animals(float dt){
		// With one layer, num is 1. With two it is 1 or 2, and with three or more it is 1 to 3.
		// Lights go to the first num layers in list order, and layers without an animal layer are
		// skipped.
		if(paintingLayerList == null || paintingLayerList.size() <= 0)
			return;
		
		int num ;
		if(paintingLayerList.size() < 2)
			num =  1;
		else if(paintingLayerList.size() < 3)
			num =  Utilities.rand(2) + 1;
		else
			num =  Utilities.rand(3) + 1;

		for(int i=0; i < num; i++) {
			if(paintingLayerList.get(i).concert_AnimalLayer != null)
				paintingLayerList.get(i).concert_AnimalLayer.animal.addLight();
		}
		
	}
	
	/**
	 * 保留灯光的4种颜色
	 */
	public void initLightTexList(){
		lightTexList.add(new ColorTex(Textures.bluePoint, BLUE));
		lightTexList.add(new ColorTex(Textures.greenPoint, GREEN));
		lightTexList.add(new ColorTex(Textures.orangePoint, ORANGE));
		lightTexList.add(new ColorTex(Textures.yellowPoint, YELLOW));
		// Shuffling gives the four colours a random order for each round.
		Collections.shuffle(lightTexList);
	}
	
	/**
	 * 随机取得一个屏幕上还没有的动物类型
	 * @return
	 */
	public String getAnimalTypeByRandom(){
		String str;
		// Precondition: fewer than nine types are on screen. With all nine present no type is free
		// and the loop does not end.
		while(true){					// 只有类型不重复，才会退出
			int type = Utilities.rand(9);
			str = getStringNameByType(type);
			if(animalTypeList.contains(str) == false)
				break;
		}
		return str;
	}
	
	/**
	 * 根据传入的类型，返回动物
	 * @param type
	 * @return
	 */
	public String getStringNameByType(int type){
		String str;
		switch(type) {
		case 0:
			str = BEAR;
			break;
		case 1:
			str = DUCK;
			break;
		case 2:
			str = GORILLA;
			break;
		case 3:
			str = KIKI;
			break;
		case 4:
			str = LION;
			break;
		case 5:
			str = MIUMIU;
			break;
		case 6:
			str = MONKEY;
			break;
		case 7:
			str = SQUIRREL;
			break;
		case 8:
			str = DOG;
			break;
		default:
			str = BEAR;
		}
		return str;
	}

	/**
	 * 取得灯光的图片
	 * @return
	 */
	public ColorTex getLightTexByRandom(){
		
		// Takes the head of the shuffled queue and removes it, refilling when the queue is empty.
		// So each of the four colours comes out once before any repeats; the fifth call starts a
		// new shuffled round.
		ColorTex tex ;
		if(lightTexList != null && lightTexList.size() > 0)
			tex = lightTexList.get(0);
		else{
			initLightTexList();
			tex = lightTexList.get(0);
		}
		lightTexList.remove(0);
		return tex;
	}
	
	/**
	 * 根据绘画画板层，自动移除其下的动物、画笔
	 * @param layer 钢琴画板层
	 */
	public void removeByAnimalLayer(Concert_PaintingLayer layer){
		// 自动移除该playingType类型
		animalTypeList.remove(layer.type);
		// 移除前面未消失的画板层
		paintingLayerList.remove(layer);
		concertLayer.removeChild(layer, true);
		concertLayer.removeChild(layer.concert_AnimalLayer, true);
		
		// 保护处理
		if(MediaManager.medias[getIndexByAnimalType(layer.type)] != null) {
			try {	// 防止IllegalStateException
				MediaManager.medias[getIndexByAnimalType(layer.type)].setVolume(0f, 0f);
			} catch (IllegalStateException e) {
				System.out.println("IllegalClassException : ");
			}
		}
	}
	
	public ConcertLayerBo(ConcertLayer concertLayer){
		this.concertLayer = concertLayer;
		this.layerName = "concertlayer";
		// Runs addLight4Animals on the concert layer every 6 seconds, passing 0 as its float
		// argument.
		concertLayer.schedule(new TargetSelector(this, "addLight4Animals(float)", new Float[]{0f}), 6f);
	}
}
