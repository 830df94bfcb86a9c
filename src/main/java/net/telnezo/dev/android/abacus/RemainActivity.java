/*
 * Main screen that shows one of four fragments in a single container. A launch extra picks the
 * first tab, four click areas switch tabs, and a second back press within 2000 ms broadcasts a
 * close-all request. Each switch runs one fragment transaction that hides the shown fragments,
 * resets the tab icons, then highlights the chosen icon and adds or shows its fragment.
 * showFragment uses fm, which is set in initData, so initData must run before initView.
 */
package net.telnezo.dev.android.abacus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.telnezo.dev.android.abacus.base.BaseActivity;
import net.telnezo.dev.android.abacus.ui.A.MineFragment;
import net.telnezo.dev.android.abacus.ui.B.BasicSkillFragment;
import net.telnezo.dev.android.abacus.ui.C.AddSubFragment;
import net.telnezo.dev.android.abacus.ui.D.MultDiviFragment;

public class RemainActivity extends BaseActivity {
    @BindView(R.id.img_wd)
    ImageView imgWd;
    @BindView(R.id.img_cc)
    ImageView imgCc;
    /**
     * Time in ms of the last back press that showed the toast. It starts at 0, so the first press
     * always counts as more than 2000 ms later.
     */
    private long time;
    @BindView(R.id.mFragment)
    FrameLayout mFragment;
    @BindView(R.id.img_jj)
    ImageView imgJj;
    @BindView(R.id.img_jbg)
    ImageView imgJbg;
    //记录当前页面的编号
    private int pageId = -1;
    /* 四个主页面 */
    private MineFragment mineFragment;
    /**
     * Each page fragment is created when its tab is first chosen and kept after that; null means
     * it has never been added to the container.
     */
    private BasicSkillFragment basicSkillFragment;
    private AddSubFragment addSubFragment;
    private MultDiviFragment multDiviFragment;

    /**
     * Extra key written by openPage and read by initView.
     */
    public static String JUMP_PAGE = "pager";
    /**
     * Set in initData and used by every showFragment call.
     */
    private FragmentManager fm;

    @Override
    protected void setContentView() {
        setContentView(R.layout.remain_layout);
    }

    @Override
    protected void initData() {
        fm = getSupportFragmentManager();
    }

    @Override
    protected void initView() {
        // A missing extra defaults to tab 0. A value outside 0..3 matches no case, so every
        // fragment is hidden, all icons stay unselected and nothing is shown.
        pageId = getIntent().getIntExtra(JUMP_PAGE, 0);
        showFragment(pageId);
    }

    /**
     * Starts this activity on the given tab (0 to 3), storing the index under JUMP_PAGE for
     * initView to read.
     */
    public static void openPage(Context context, int page) {
        Intent i = new Intent();
        i.putExtra(JUMP_PAGE, page);
        i.setClass(context, RemainActivity.class);
        context.startActivity(i);
    }

    @OnClick({R.id.ll_click_0, R.id.ll_click_1, R.id.ll_click_2, R.id.ll_click_3})
    public void onViewClicked(View view) {
        // Maps each click area to tab index 0..3; any other id changes nothing.
        switch (view.getId()) {
            case R.id.ll_click_0:
                showFragment(0);
                break;
            case R.id.ll_click_1:
                showFragment(1);
                break;
            case R.id.ll_click_2:
                showFragment(2);
                break;
            case R.id.ll_click_3:
                showFragment(3);
                break;
        }
    }

    /**
     * Hides, adds and shows all go into one transaction. Example: choosing tab 2 twice adds
     * AddSubFragment the first time and only shows it the second time.
     */
    private void showFragment(int index) {
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // 先隐藏其它所有页面
        hideFragment(fragmentTransaction);
        // All four icons are reset to their unselected images first, so the switch below only has
        // to set the chosen one.
        imgWd.setImageResource(R.mipmap.wds);
        imgJbg.setImageResource(R.mipmap.jbgx);
        imgJj.setImageResource(R.mipmap.jjs);
        imgCc.setImageResource(R.mipmap.ccs);
        switch (index) {
            case 0:
                imgWd.setImageResource(R.mipmap.wdb);
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    fragmentTransaction.add(R.id.mFragment, mineFragment);
                } else {
                    fragmentTransaction.show(mineFragment);
                }
                break;
            case 1:
                imgJbg.setImageResource(R.mipmap.jbgd);
                if (basicSkillFragment == null) {
                    basicSkillFragment = new BasicSkillFragment();
                    fragmentTransaction.add(R.id.mFragment, basicSkillFragment);
                } else {
                    fragmentTransaction.show(basicSkillFragment);
                }
                break;
            case 2:
                imgJj.setImageResource(R.mipmap.jjb);
                if (addSubFragment == null) {
                    addSubFragment = new AddSubFragment();
                    fragmentTransaction.add(R.id.mFragment, addSubFragment);
                } else {
                    fragmentTransaction.show(addSubFragment);
                }
                break;
            case 3:
                imgCc.setImageResource(R.mipmap.ccb);
                if (multDiviFragment == null) {
                    multDiviFragment = new MultDiviFragment();
                    fragmentTransaction.add(R.id.mFragment, multDiviFragment);
                } else {
                    fragmentTransaction.show(multDiviFragment);
                }
                break;

        }
        // The hides and the add or show take effect together when the transaction is committed.
        fragmentTransaction.commit();
    }

    /**
     * The null checks skip pages that have not been created yet.
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (multDiviFragment != null) {
            fragmentTransaction.hide(multDiviFragment);
        }
        if (addSubFragment != null) {
            fragmentTransaction.hide(addSubFragment);
        }
        if (basicSkillFragment != null) {
            fragmentTransaction.hide(basicSkillFragment);
        }
        if (mineFragment != null) {
            fragmentTransaction.hide(mineFragment);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated icon and container fields and the click handler; those fields stay
        // null until this call.
        ButterKnife.bind(this);
    }

    /**
     * The first back press, or one more than 2000 ms after the last, only stamps the time and
     * toasts. A second press within 2000 ms broadcasts closeAll. Presses at 0 and 1500 ms exit,
     * while 0 and 2500 ms toast twice. Other keys reach default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - time > 2000) {
                time = System.currentTimeMillis();
                showToast("再点击一次退出程序");
            } else {

                // Sends action BaseActivity with extra closeAll set to 1. This method does not
                // finish the activity itself and leaves the shutdown to whatever receives the
                // broadcast.
                Intent i = new Intent("BaseActivity");
                i.putExtra("closeAll", 1);
                sendBroadcast(i);
            }
        }
        // Back is always reported as handled, so the default back action never runs here; other
        // keys fall through to super.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
