/*
 * Base for fragments: onCreateView inflates the subclass layout, binds its views, then runs
 * initView before initDago, on every view creation.
 */
package net.telnezo.dev.android.abacus.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(setLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView();
        initDago();
        return view;
    }

    protected abstract int setLayoutId();

    protected abstract void initView();

    protected abstract void initDago();
}
