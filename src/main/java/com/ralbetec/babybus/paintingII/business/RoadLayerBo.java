/*
 * Deals car types in shuffled rounds so each of the seven types appears once per round. It also
 * maps a type to its texture. The constructor fills the first round.
 */
package com.ralbetec.babybus.paintingII.business;

import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.paintingII.layer.RoadLayer;
import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoadLayerBo extends BasePaintingIIBo{
	
	public RoadLayer roadLayer;
	
	// 车的类别
	public List<Integer> carTypeList = new ArrayList<Integer>();
	
	/**
	 * Any unknown type shows car7.
	 */
	public Texture2D getTexByCarType(int carType){
		Texture2D tex ;
		switch(carType) {
		
		case CAR1:
			tex = Textures.car1;
			break;
		case CAR2:
			tex = Textures.car2;
			break;
		case CAR3:
			tex = Textures.car3;
			break;
		case CAR4:
			tex = Textures.car4;
			break;
		case CAR5:
			tex = Textures.car5;
			break;
		case CAR6:
			tex = Textures.car6;
			break;
		case CAR7:
			tex = Textures.car7;
			break;
		default:
			tex = Textures.car7;
		}
		return tex;
	}
	
	/**
	 * 不是随机出来的，而是保证每一轮中每种车只出现一次
	 * @return
	 */  
	public int getCarType(){
		// Takes and removes the head of the list. When the list is empty it refills seven shuffled
		// types and calls itself once, so after seven calls every type has been returned exactly
		// once.
		int type = 0;
		if(carTypeList != null && carTypeList.size() > 0){
			type = carTypeList.get(0);			
			carTypeList.remove(0);
		}else{
			initCarTypeList();
			type = getCarType();
		}
		
		return type;
	}
	
	/**
	 * 公路上车的类型(七种)
	 */
	public void initCarTypeList(){
		carTypeList.add(CAR1);
		carTypeList.add(CAR2);
		carTypeList.add(CAR3);
		carTypeList.add(CAR4);
		carTypeList.add(CAR5);
		carTypeList.add(CAR6);
		carTypeList.add(CAR7);
		Collections.shuffle(carTypeList);
	}
	
	
	public RoadLayerBo(RoadLayer roadLayer){
		this.roadLayer = roadLayer;
		this.layerName = "roadlayer";
		
		initCarTypeList();
	}
}
