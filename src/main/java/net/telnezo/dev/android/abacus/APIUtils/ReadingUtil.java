/*
 * Shared speech settings as mutable statics: pitch 0.5, speech rate 1.5.
 */
package net.telnezo.dev.android.abacus.APIUtils;

public  class  ReadingUtil {
    //音调
    public static float pitch =0.5f;
    //语速
    public static float speechRate =1.5f;

}
