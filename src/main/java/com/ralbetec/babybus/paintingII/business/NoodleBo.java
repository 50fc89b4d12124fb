/*
 * Builds the noodle scene's sprites on the given layer: a stick that can be dragged, a fixed paste
 * pack and the panda. The stick and panda are handed this object. Both add methods rely on
 * noodleLayer, which the constructor sets.
 */
package com.ralbetec.babybus.paintingII.business;

import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.paintingII.layer.NoodleLayer;
import com.ralbetec.babybus.paintingII.sprite.NoodleLayer_Panda;
import com.ralbetec.babybus.paintingII.sprite.Paste;
import com.ralbetec.babybus.paintingII.sprite.Stick;

public class NoodleBo extends BasePaintingIIBo{

	public NoodleLayer noodleLayer;
	public Stick stick;
	public Paste paste;
	public NoodleLayer_Panda panda;
	
	public NoodleBo(NoodleLayer noodleLayer){
		this.noodleLayer = noodleLayer;
		this.layerName = "noodlelayer";
	}

	// 添加拖动的棍子和不拖动的面粉包
	public void addItems(){
		// The paste sits at z-order 4, above the stick and panda at 3.
		stick = new Stick(Textures.stick1, px("stick"), py("stick"), this);
		paste = new Paste(Textures.paste4, px("paste"), py("paste"));
		noodleLayer.addChild(stick, 3);
		noodleLayer.addChild(paste, 4);
	}
	
	// 添加熊猫
	public void addPanda(){
		panda = new NoodleLayer_Panda(Textures.waiting1, px("noodlelayer", "noodlepanda"),
				py("noodlelayer", "noodlepanda"), this);
		noodleLayer.addChild(panda, 3);
	}

	
}
