/*
 * The basic-skills menu: four image buttons, and each opens a different practice activity.
 * ButterKnife's generated binding attaches OnViewClicked to exactly these four ids, and the method
 * picks the target activity from the id of the clicked view.
 */
package net.telnezo.dev.android.abacus.ui.B;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.base.BaseFragment;
import net.telnezo.dev.android.abacus.ui.B.activity.EyesightActivity;
import net.telnezo.dev.android.abacus.ui.B.activity.ThreeBlockActivity;
import net.telnezo.dev.android.abacus.ui.B.num_to_pc.CNPChooseActivity;
import net.telnezo.dev.android.abacus.ui.B.pc_to_num.PNChooseActivity;

public class BasicSkillFragment extends BaseFragment {

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_basic_layout;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initDago() {
    }

    //监听点击事件
    @OnClick({R.id.img_zys, R.id.img_byl, R.id.img_syz, R.id.img_sdl})
    protected void OnViewClicked(View view) {
        Intent intent;
        // Only the four ids listed in @OnClick ever reach this method, so the default branch only
        // guards against some other view being wired to it later.
        switch (view.getId()) {
            // Each case builds a fresh Intent from the hosting activity; getActivity() must be
            // non-null, which holds while the fragment's views can receive clicks.
            case R.id.img_zys:
                intent = new Intent(getActivity(), PNChooseActivity.class);
                startActivity(intent);
                break;
            case R.id.img_byl:
                intent = new Intent(getActivity(), EyesightActivity.class);
                startActivity(intent);
                break;
            case R.id.img_syz:
                intent = new Intent(getActivity(), CNPChooseActivity.class);
                startActivity(intent);
                break;
            case R.id.img_sdl:
                intent = new Intent(getActivity(), ThreeBlockActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
