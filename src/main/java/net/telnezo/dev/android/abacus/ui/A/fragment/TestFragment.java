/*
 * A question screen fragment that inflates the draw-problem layout through the base fragment and
 * binds its title bar, formula, clock, screen and keyboard views with ButterKnife. newInstance is
 * the factory: it puts the theme into the argument bundle before the fragment is attached. Views
 * are bound after the base class inflates the root in onCreateView, and released in onDestroyView
 * through the stored Unbinder.
 */
package net.telnezo.dev.android.abacus.ui.A.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.base.BaseFragment;

public class TestFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.tv_formula)
    TextView tvFormula;
    @BindView(R.id.tv_clock)
    TextView tvClock;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.keybord)
    RecyclerView keybord;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.title_view)
    RelativeLayout titleView;

    /**
     * The theme goes into the arguments rather than a field because Android keeps fragment
     * arguments when it recreates the fragment.
     */
    public static TestFragment newInstance(int theme) {
        TestFragment fragment = new TestFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("theme", theme);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.draw_problem_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initDago() {
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout given by setLayoutId, so binding has to happen after
        // this call, once the root view exists.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the Unbinder saved in onCreateView, so this only works if onCreateView ran for the
        // current view.
        unbinder.unbind();
    }

}
