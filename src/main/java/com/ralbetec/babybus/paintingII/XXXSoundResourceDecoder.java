package com.ralbetec.babybus.paintingII;

/**
 * Declares no fields or methods, so it carries no behaviour.
 */
public class XXXSoundResourceDecoder {
}
