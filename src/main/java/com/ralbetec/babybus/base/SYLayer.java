package com.ralbetec.babybus.base;

import com.wiyun.engine.nodes.Layer;

/**
 * Base layer of the scenes.
 */
public class SYLayer extends Layer
{
}
