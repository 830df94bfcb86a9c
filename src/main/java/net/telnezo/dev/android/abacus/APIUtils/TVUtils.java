/*
 * Styles TextViews with typefaces loaded from app assets and offers small string helpers for
 * trailing characters and reversal. The three writeBoldText overloads differ in font path and in
 * whether they set text or a fixed colour.
 */
package net.telnezo.dev.android.abacus.APIUtils;

import android.graphics.Typeface;
import android.widget.TextView;

import net.telnezo.dev.android.abacus.MyApplication;

public class TVUtils {
    public static String fontPath = "fonts/zjytjw.ttf";
    public static String hupoFontPath = "fonts/hupo.ttf";

    public static void writeBoldText(TextView textView, String msg,int color) {
        // Every call creates a new Typeface from the asset file.
        Typeface typeFace = Typeface.createFromAsset(MyApplication.getContext().getAssets(), fontPath);
        textView.setText(msg);
        textView.setTextColor(color);
        textView.setTypeface(typeFace);
    }
    /**
     * Uses the hupo font and a fixed ARGB colour, leaving the text unchanged.
     */
    public static void writeBoldText(TextView textView) {
        Typeface typeFace = Typeface.createFromAsset(MyApplication.getContext().getAssets(), hupoFontPath);
        textView.setTextColor(0xff4bb972);
        textView.setTypeface(typeFace);
    }
    public static void writeBoldText(TextView textView,int color) {
        Typeface typeFace = Typeface.createFromAsset(MyApplication.getContext().getAssets(), fontPath);
        textView.setTextColor(color);
        textView.setTypeface(typeFace);
    }

    public static String getLastChar(String str){
        // An empty string throws StringIndexOutOfBoundsException; "abc" gives "c".
        return  "" + str.charAt(str.length() - 1) ;
    }
    public static String getLastTwoChars(String str){
        // Needs at least two characters; "abc" gives "bc".
        return  "" + str.charAt(str.length() - 2) + str.charAt(str.length() - 1) ;
    }

    /**
     * 实现String字符反转
     */
    public static String reverseString(String str) {
        // When split("") yields one element per character, "abc" gives lastIndex 2 and the loop
        // appends arr[2], arr[1], arr[0], producing "cba".
        String[] arr = str.split("");
        int lastIndex = str.length() - 1;
        String[] output = new String[lastIndex + 1];
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i <= lastIndex; i++){
            output[i] = arr[lastIndex - i];
            sb.append(output[i]);
        }
        return sb.toString();
    }

}
