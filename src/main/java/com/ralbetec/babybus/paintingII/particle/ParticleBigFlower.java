/*
 * Sets up a one-second additive burst of star-textured particles that scatter outward, slow
 * radially and fade in colour while shrinking.
 */
package com.ralbetec.babybus.paintingII.particle;

import com.ralbetec.babybus.base.Textures;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleBigFlower extends QuadParticleSystem { 
	
	public static ParticleSystem make(){
		return new ParticleBigFlower();
	}
	
	protected ParticleBigFlower(){  
		// 100 a second, each living one second: room for 100 particles.
		this(100);  
	}  
	
	protected ParticleBigFlower(int particlesCount){  
	   super(particlesCount);   
	   setDuration(1); 
	   setSpeedVariance(160, 20);

	   setRadialAccelerationVariance(-120, 0);

	   setTangentialAccelerationVariance(30.0f, 0);
	  
	   // A variance of 360 around 90 degrees lets particles leave in any direction.
	   setDirectionAngleVariance(90, 360);  
	   setLifeVariance(1, 0);

	   setStartColorVariance(0.5f, 0.5f, 0.5f, 1.0f, 0.5f, 0.5f, 0.5f, 1.0f);

	   setEndColorVariance(0.1f, 0.1f, 0.1f, 0.2f, 0.1f, 0.1f, 0.1f, 0.2f);

	   // Start size is 80 with a variance of 40.
	   setStartSizeVariance(80, 40);

	   setEndSizeVariance(-1, 0);

	   setEmissionRate(100);

	   setTexture(Textures.stars);
	   setBlendAdditive(true);
	 }  
}
