/*
 * Base dialog that inflates its layout in the constructor, sets it as content, then calls initView
 * and initEvent.
 */
package net.telnezo.dev.android.abacus.tool;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A dialog on its own layout; subclasses find their views in getContentView().
 */
public abstract class ComClickDialog extends Dialog {

    private final View contentView;

    public ComClickDialog(Context context, int layoutResId, int themeResId) {
        super(context, themeResId);
        contentView = LayoutInflater.from(context).inflate(layoutResId, null);
        setContentView(contentView);
        // These run inside the superclass constructor, before any subclass field initializers, so
        // they must rely only on getContentView.
        initView();
        initEvent();
    }

    public View getContentView() {
        return contentView;
    }

    public abstract void initView();

    public abstract void initEvent();
}
