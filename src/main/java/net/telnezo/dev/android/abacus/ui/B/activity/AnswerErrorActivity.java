/*
 * Result screen shown after a wrong answer. On creation it shows the correct answer saved in
 * preferences and posts the question id to the results endpoint as a wrong answer; a successful
 * reply only reloads the personal information. The "next question" button reads the question-type
 * code saved under "base_which_theme", opens the matching question activity and finishes this
 * screen. Back, the X button and the return-home image all open RemainActivity page 1 with a zoom
 * transition.
 */
package net.telnezo.dev.android.abacus.ui.B.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.APIUtils.TVUtils;
import net.telnezo.dev.android.abacus.Http.API;
import net.telnezo.dev.android.abacus.Http.Http;
import net.telnezo.dev.android.abacus.Http.RequestData;
import net.telnezo.dev.android.abacus.MyApplication;
import net.telnezo.dev.android.abacus.Personalinformation;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.base.BaseActivity;
import net.telnezo.dev.android.abacus.ui.B.combob.ActualBallActivity;
import net.telnezo.dev.android.abacus.ui.B.combob.FingeringActivity;
import net.telnezo.dev.android.abacus.ui.B.num_to_pc.CNPSixActivity;
import net.telnezo.dev.android.abacus.ui.B.pc_to_num.PNCSixActivity;
import net.telnezo.dev.android.abacus.ui.C.activity.ExaminationActivity;
import net.telnezo.dev.android.abacus.ui.C.activity.HearExaminationActivity;

public class AnswerErrorActivity extends BaseActivity {

    @BindView(R.id.img_js)
    ImageView imgJs;
    @BindView(R.id.img_next)
    ImageView imgNext;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.tv_real_result)
    TextView tvRealResult;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.iv_home)
    ImageView ivHome;

    /**
     * Read from preferences in initData and checked only when the next-question button is clicked.
     */
    private int which;
    @Override
    protected void setContentView() {
        setContentView(R.layout.errer_layout);//回答错误界面
    }

    @Override
    protected void initData() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RemainActivity.openPage(AnswerErrorActivity.this,1);
                AnswerErrorActivity.this.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            }
        });
        // 0xffffa090 is an opaque ARGB colour, applied to the bold result text.
        TVUtils.writeBoldText(result, 0xffffa090);
        tvTitle.setText("答题失败");
        titleView.setBackgroundColor(Color.WHITE);
        imgJs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RemainActivity.openPage(AnswerErrorActivity.this,1);
                AnswerErrorActivity.this.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            }
        });
        // With the default 0, or any code without a case, the next-question button does nothing.
        which= SPUtil.getInt("base_which_theme",0);
        imgNext.setOnClickListener(new View.OnClickListener() {//点击"下一题"按钮的事件
            @Override
            public void onClick(View view) {
                // This switch handles the same codes as the correct-answer screen except 8, which
                // has no case here, so type 8 leaves the user on this screen.
                switch (which) {//根据不同的题目类型跳转到对应界面
                    case 1:
                        startActivity(new Intent(AnswerErrorActivity.this, DrawProblemActivity.class));
                        finish();
                        break;
                    case 2:
                        startActivity(new Intent(AnswerErrorActivity.this, SeeDrawProblemActivity.class));
                        finish();
                        break;
                    case 3:
                        startActivity(new Intent(AnswerErrorActivity.this, PNCSixActivity.class));//看珠算数字写数字六宫格界面
                        finish();
                        break;
                    case 5:
                        startActivity(new Intent(AnswerErrorActivity.this, CNPSixActivity.class));//看数字写珠算六宫格界面
                        finish();
                        break;
                    case 7:
                        startActivity(new Intent(AnswerErrorActivity.this, FingeringActivity.class));//跳转到指法界面
                        finish();
                        break;
                    case 9:
                        startActivity(new Intent(AnswerErrorActivity.this, ExaminationActivity.class));
                        finish();
                        break;
                    case 10:
                        startActivity(new Intent(AnswerErrorActivity.this, kanActivity.class));
                        finish();
                        break;
                    case 11:
                        startActivity(new Intent(AnswerErrorActivity.this, TingActivity.class));
                        finish();
                        break;
                    case 77:
                        startActivity(new Intent(AnswerErrorActivity.this, ActualBallActivity.class));//实体珠算
                        finish();
                        break;
                    case 99:
                        startActivity(new Intent(AnswerErrorActivity.this, HearExaminationActivity.class));//听力答题
                        finish();
                        break;
                }
            }
        });
        ivHome.setOnClickListener(new View.OnClickListener() {//点击"X"的事件
            @Override
            public void onClick(View view) {
                RemainActivity.openPage(AnswerErrorActivity.this,1);
                AnswerErrorActivity.this.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Shows the answer saved under "题目答案"; if nothing was saved it shows "0".
        tvRealResult.setText(SPUtil.getString(this,"题目答案","0"));
        // The same preference key as the correct-answer screen, so both screens report the
        // question most recently saved there.
        int questionId=SPUtil.getInt("题目ID",0);
        submitResult(questionId);
    }
    public void submitResult(int id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        // A wrong answer is sent as result 1 with score 0, the reverse of the correct-answer
        // screen.
        map.put("result", 1);
        map.put("score", 0);
        RequestData.post(API.updateResults, map, new Http() {
            @Override
            public void Error(String s) {
                Toast.makeText(MyApplication.getContext(), s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void Success(String s) {
               // No score fields are read here; the reply body is ignored and only the personal
               // information is refreshed.
               Personalinformation.load();
            }
        });
    }
}
