/*
 * Rejects any RGB component outside 0 to 255. Red is checked first, then green, then blue, so only
 * the first bad channel is reported.
 */
package com.soldebex.layout;

final class ColorValidator
{
    public static void checkRgbRange(int red, int green, int blue)
    {
        if (red < 0 || red > 255)
        {
            throw new IllegalArgumentException("red must be between 0 and 255");
        }
        if (green < 0 || green > 255)
        {
            throw new IllegalArgumentException("green must be between 0 and 255");
        }
        if (blue < 0 || blue > 255)
        {
            throw new IllegalArgumentException("blue must be between 0 and 255");
        }
    }
}
