/*
 * Serves as the add/subtract menu screen. The base class supplies the view for
 * fragment_add_sub_layout, and onCreateView binds it with ButterKnife. initDago and initView then
 * attach click listeners. The home icon switches back to the llK1 panel, imgBynjj opens
 * TKSActivity and imgDwsjj opens ListenSeeActivity. The Unbinder made during binding is kept until
 * onDestroyView releases it, so onCreateView must run before onDestroyView.
 */
package net.telnezo.dev.android.abacus.ui.C;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.base.BaseFragment;
import net.telnezo.dev.android.abacus.ui.C.activity.ListenSeeActivity;
import net.telnezo.dev.android.abacus.ui.C.activity.TKSActivity;

public class AddSubFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.img_bynjj)
    ImageView imgBynjj;
    @BindView(R.id.img_dwsjj)
    ImageView imgDwsjj;
    @BindView(R.id.ll_k1)
    LinearLayout llK1;
    @BindView(R.id.ll_k2)
    LinearLayout llK2;
    /**
     * Holds the binding created in onCreateView so that onDestroyView can release the view
     * references for this same view.
     */
    Unbinder unbinder;
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_add_sub_layout;
    }

    @Override
    protected void initDago() {
        // The home icon does not leave the fragment here; it only swaps panels, showing llK1 and
        // hiding llK2.
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llK1.setVisibility(View.VISIBLE);
                llK2.setVisibility(View.GONE);
            }
        });
        imgBynjj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), TKSActivity.class));
            }
        });

    }

    @Override
    protected void initView() {
        imgDwsjj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),ListenSeeActivity.class));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding is done on the view returned by the base class, after it has been created, so
        // the bound fields refer to this fragment's own views.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields so they do not keep the destroyed view alive
        // while the fragment instance remains.
        unbinder.unbind();
    }
}
