/*
 * Shows the result screen for a wrongly answered question, together with the stored correct
 * answer. Unlike the correct-answer screen, nothing is sent to the server here. initView writes
 * the long stored under "correct_answer" into tvRealResult. initData styles the title bar and
 * wires the buttons: back and home open RemainActivity page 1, and imgJs opens page 2. The next
 * button chooses its destination from the stored "add_sub" origin and then closes this screen.
 */
package net.telnezo.dev.android.abacus.ui.C.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.APIUtils.TVUtils;
import net.telnezo.dev.android.abacus.Evaluation.C.MultiplicationdivisionevaluationActivity2;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.base.BaseActivity;
import net.telnezo.dev.android.abacus.ui.C.tks.HundredThemeActivity;

public class AdSubErrorActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.img_js)
    ImageView imgJs;
    @BindView(R.id.tv_real_result)
    TextView tvRealResult;
    @BindView(R.id.img_next)
    ImageView imgNext;

    @Override
    protected void setContentView() {
        setContentView(R.layout.errer_layout);
    }

    @Override
    protected void initData() {
        // A local variable captured by the next-button listener. It is read once, so later changes
        // to the preference are not seen.
        int fromScreen = SPUtil.getInt(this, "add_sub", 0);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back and home pass 1 to RemainActivity.openPage, while imgJs passes 2.
                RemainActivity.openPage(AdSubErrorActivity.this,1);
                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            }
        });
        TVUtils.writeBoldText(result, 0xffffa090);
        tvTitle.setText("看数点数-答题失败");
        titleView.setBackgroundColor(Color.WHITE);
        imgJs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(AdSubErrorActivity.this,2);
                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            }
        });
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only origins 1, 2 and 3 are handled here; 25, 35 or any other value start
                // nothing. finish still runs in every case.
                if (fromScreen == 2) {
                    startActivity(new Intent(AdSubErrorActivity.this, ExaminationActivity.class));
                } else   if (fromScreen == 1) {
                    startActivity(new Intent(AdSubErrorActivity.this, HundredThemeActivity.class));
                } else   if (fromScreen == 3) {
                    startActivity(new Intent(AdSubErrorActivity.this, MultiplicationdivisionevaluationActivity2.class));
                }
                finish();
            }
        });
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RemainActivity.openPage(AdSubErrorActivity.this,1);
                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            }
        });

    }

    @Override
    protected void initView() {
        // Concatenating with "" turns the long into text; when nothing is stored, the default 0L
        // shows as "0".
        tvRealResult.setText(SPUtil.getLong(this, "correct_answer", 0L) + "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to this activity's views after the base onCreate.
        ButterKnife.bind(this);
    }
}
