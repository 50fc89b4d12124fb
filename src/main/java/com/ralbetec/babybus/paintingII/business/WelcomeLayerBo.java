/*
 * Fills the welcome layer with a title scaled to 0.8 and three category buttons. Each button gets
 * its texture, its position under a key of its own, a category value (NOODLE 0, CAR 1, CONCERT 2)
 * and this object.
 */
package com.ralbetec.babybus.paintingII.business;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.paintingII.PaintingIIConst;
import com.ralbetec.babybus.paintingII.layer.WelcomeLayer;
import com.ralbetec.babybus.paintingII.sprite.CategoryBtn;

// 首页业务管理
public class WelcomeLayerBo extends BasePaintingIIBo implements PaintingIIConst{

	public WelcomeLayer layer;

	public WelcomeLayerBo(WelcomeLayer layer){
		this.layerName = "WelcomeLayer";
		this.layer = layer;
	}
	
	// 添加标题
	public void addTitle(){
		SYSprite title = new SYSprite(Textures.title, px("welclometitle"), py("welclometitle"));
		title.setScale(0.8f);
		layer.addChild(title);
	}
		
	// 添加categorybtn
	public void addCategoryBtns(){
		CategoryBtn noodleBtn = new CategoryBtn(Textures.welcomeNoodle, px("noodlebtn"), py("noodlebtn"), NOODLE, this);
		CategoryBtn carBtn = new CategoryBtn(Textures.welcomeCar, px("carbtn"), py("carbtn"), CAR, this);
		CategoryBtn concertBtn = new CategoryBtn(Textures.welcomeConcert, px("concertbtn"), py("concertbtn"), CONCERT, this);
		
		// The noodle button tilts -10 degrees and the car button 8 degrees. The concert button
		// stays level.
		noodleBtn.setRotation(-10);
		carBtn.setRotation(8);
		
		layer.addChild(noodleBtn);
		layer.addChild(carBtn);
		layer.addChild(concertBtn);
	}
	
}
