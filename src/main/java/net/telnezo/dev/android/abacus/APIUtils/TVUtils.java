package net.telnezo.dev.android.abacus.APIUtils;

import android.graphics.Typeface;
import android.widget.TextView;

import net.telnezo.dev.android.abacus.MyApplication;

public class TVUtils {
    public static String textoath = "fonts/zjytjw.ttf";
    public static String textoath0 = "fonts/hupo.ttf";

    public static void writeBlodText(TextView textView, String msg,int color) {
        // The typeface is loaded from assets again on every call, not cached.
        Typeface typeFace = Typeface.createFromAsset(MyApplication.getContext().getAssets(), textoath);
        textView.setText(msg);
        textView.setTextColor(color);
        textView.setTypeface(typeFace);
    }
    public static void writeBlodText(TextView textView) {
        // Always uses the hupo font and a fixed green colour, whatever the caller wants.
        Typeface typeFace = Typeface.createFromAsset(MyApplication.getContext().getAssets(), "fonts/hupo.ttf");
        textView.setTextColor(0xff4bb972);
        textView.setTypeface(typeFace);
    }
    public static void writeBlodText(TextView textView,int color) {
        Typeface typeFace = Typeface.createFromAsset(MyApplication.getContext().getAssets(), textoath);
        textView.setTextColor(color);
        textView.setTypeface(typeFace);
    }

    public static String getFinallyOneChar(String str){
        // Empty input throws StringIndexOutOfBoundsException and null throws NullPointerException;
        // "abc" gives "c".
        return  "" + str.charAt(str.length() - 1) ;
    }
    public static String getFinallyTwoChar(String str){
        // Needs at least two characters; "1234" gives "34".
        return  "" + str.charAt(str.length() - 2) + str.charAt(str.length() - 1) ;
    }

    /**
     * 实现String字符反转
     */
    public static String contaryString(String str) {
        String[] arr = str.split("");
        int strease = str.length() - 1;
        String[] output = new String[strease + 1];
        StringBuffer sb = new StringBuffer();
        // Copies elements from last to first, so "abc" becomes "cba".
        for(int i = 0; i <= strease; i++){
            output[i] = arr[strease - i];
            sb.append(output[i]);
        }
        return sb.toString();
    }

}
