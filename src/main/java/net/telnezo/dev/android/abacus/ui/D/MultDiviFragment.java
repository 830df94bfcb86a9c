/*
 * Shows two image buttons that start the multiplication and division flows. One opens MiuiActivity
 * and stores 1 under the preference key md_bullet; the other opens UimiActivity and stores 2.
 * CorrectlyActivity later reads md_bullet to choose its title and next screen, so these two codes
 * must stay in step with it. ButterKnife binds the views in onCreateView and releases them in
 * onDestroyView.
 */
package net.telnezo.dev.android.abacus.ui.D;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.base.BaseFragment;
import net.telnezo.dev.android.abacus.ui.D.activity.MiuiActivity;
import net.telnezo.dev.android.abacus.ui.D.activity.UimiActivity;

public class MultDiviFragment extends BaseFragment{

    @BindView(R.id.img_bynjj)
    ImageView imgBynjj;
    @BindView(R.id.img_dwsjj)
    ImageView imgDwsjj;
    /**
     * ButterKnife.bind returns this handle in onCreateView, and onDestroyView unbinds it to clear
     * both image fields once the fragment's view is gone.
     */
    Unbinder unbinder;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mult_divi_layout;
    }

    @Override
    protected void initDago() {
        imgBynjj.setImageResource(R.mipmap.chengfa);
        imgBynjj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), MiuiActivity.class));

                // Code 1 marks the multiplication flow; CorrectlyActivity uses it to set its title
                // and to send next to ScientificCalculatorAcidity.
                SPUtil.putInt(getContext(),"md_bullet",1);

            }
        });
    }

    @Override
    protected void initView() {
        imgDwsjj.setImageResource(R.mipmap.chufa);
        imgDwsjj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), UimiActivity.class));
                // Code 2 marks the division flow; CorrectlyActivity sends next to ReSimidaActivity
                // for it.
                SPUtil.putInt(getContext(),"md_bullet",2);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view returned by the superclass because both image fields are looked
        // up inside that view.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
