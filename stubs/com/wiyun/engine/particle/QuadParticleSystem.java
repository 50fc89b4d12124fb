// Stand-in for the 2D engine: plain Java, no drawing. The setters only store their values.
package com.wiyun.engine.particle;

import com.wiyun.engine.opengl.Texture2D;

public class QuadParticleSystem extends ParticleSystem {
    private final int count;
    private float duration, emissionRate;
    private float[] speed, radialAccel, tangentialAccel, direction, life, startColor, endColor, startSize, endSize;
    private Texture2D texture;
    private boolean blendAdditive;

    /**
     * The engine takes this count as the most particles alive at once and sizes its buffers from
     * it; this class only stores it in a field.
     */
    protected QuadParticleSystem(int count) {
        this.count = count;
    }

    public void setDuration(float duration) { this.duration = duration; }
    public void setSpeedVariance(float v, float var) { speed = new float[] {v, var}; }
    public void setRadialAccelerationVariance(float v, float var) { radialAccel = new float[] {v, var}; }
    public void setTangentialAccelerationVariance(float v, float var) { tangentialAccel = new float[] {v, var}; }
    public void setDirectionAngleVariance(float v, float var) { direction = new float[] {v, var}; }
    public void setLifeVariance(float v, float var) { life = new float[] {v, var}; }

    public void setStartColorVariance(float r, float g, float b, float a, float vr, float vg, float vb, float va) {
        startColor = new float[] {r, g, b, a, vr, vg, vb, va};
    }

    public void setEndColorVariance(float r, float g, float b, float a, float vr, float vg, float vb, float va) {
        endColor = new float[] {r, g, b, a, vr, vg, vb, va};
    }

    public void setStartSizeVariance(float v, float var) { startSize = new float[] {v, var}; }
    public void setEndSizeVariance(float v, float var) { endSize = new float[] {v, var}; }
    public void setEmissionRate(float rate) { emissionRate = rate; }
    public void setTexture(Texture2D texture) { this.texture = texture; }
    public void setBlendAdditive(boolean additive) { blendAdditive = additive; }
}
