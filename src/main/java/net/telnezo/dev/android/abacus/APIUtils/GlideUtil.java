/*
 * Shows a local drawable by setting the resource id directly on the ImageView.
 */
package net.telnezo.dev.android.abacus.APIUtils;

import android.content.Context;
import android.widget.ImageView;

public class GlideUtil {

    public static void putLocalImg(Context context, int resId, ImageView imageView) {
        imageView.setImageResource(resId);
    }
}
