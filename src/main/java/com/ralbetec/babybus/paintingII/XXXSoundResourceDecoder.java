/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralbetec.babybus.paintingII;

public class XXXSoundResourceDecoder {
}
