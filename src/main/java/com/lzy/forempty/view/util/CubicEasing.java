/*
 * Cubic easing curves: each method maps elapsed time t within duration d to a value that starts at
 * b and changes by c, so t=0 gives b and t=d gives b+c; for example, easeIn at t=d/2 gives b+c/8.
 */
package com.lzy.forempty.view.util;

public final class CubicEasing {

    public static float easeOut(float t, final float b, final float c,
                                final float d) {
        return c * ((t = t / d - 1) * t * t + 1) + b;
    }
    public static float easeIn(float t, final float b, final float c,
                               final float d) {
        return c * (t /= d) * t * t + b;
    }
    public static float easeInOut(float t, final float b,
                                  final float c, final float d) {
        if ((t /= d / 2) < 1)
            return c / 2 * t * t * t + b;
        return c / 2 * ((t -= 2) * t * t + 2) + b;
    }
}
