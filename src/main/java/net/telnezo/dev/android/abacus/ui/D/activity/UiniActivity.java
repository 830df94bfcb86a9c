/*
 * Asks for the quotient's digit count, the second step of the division setup after UimiActivity. A
 * tapped key at position p stores p + 1 under "divi_two" and opens ThreadActivity, which hides its
 * second method when this value is 1. The layout is the same as the dividend step; only the prompt
 * image and the stored key differ.
 */
package net.telnezo.dev.android.abacus.ui.D.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.adapter.CalculatorAdapter;
import net.telnezo.dev.android.abacus.base.BaseActivity;

/*
* 除法--商位数*/
public class UiniActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.keybord)
    RecyclerView keybord;
    @BindView(R.id.img_weishu)
    ImageView imgWeishu;
    /**
     * Same order as the dividend step: position 0 means one digit and position 11 means twelve.
     */
    private int[] keys = {R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four, R.mipmap.five,
            R.mipmap.six, R.mipmap.seven, R.mipmap.eight, R.mipmap.nine,
            R.mipmap.ten, R.mipmap.eleven, R.mipmap.twelve};

    @Override
    protected void setContentView() {
        setContentView(R.layout.presen_activity_layout);
    }

    @Override
    protected void initData() {
        imgWeishu.setImageResource(R.mipmap.shang);
        titleView.setBackgroundColor(Color.WHITE);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(UiniActivity.this, 3);
            }
        });
        tvTitle.setText("除法--位数");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        keybord.setLayoutManager(new GridLayoutManager(this, 3));
        CalculatorAdapter adapter = new CalculatorAdapter(this, keys);
        keybord.setAdapter(adapter);
        adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
               // Example: tapping the first key stores 1, which hides the second method on the
               // next screen.
               int digitCount = position + 1;
               SPUtil.putInt(UiniActivity.this,"divi_two",digitCount);
               startActivity(new Intent(UiniActivity.this,ThreadActivity.class));
               // Finishing here means back from the method screen does not return to this step.
               finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
