/*
 * Result screen shown after a correct answer. On creation it reads the question id from
 * preferences, posts it to the results endpoint as a correct answer, and fills in the score, best
 * score and ranking from the reply. The "next question" button reads the question-type code that
 * was saved earlier under "base_which_theme", opens the matching question activity and finishes
 * this one. Back, the X button and the return-home image all open RemainActivity page 1 with a
 * zoom transition.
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
import net.telnezo.dev.android.abacus.ui.B.combob.VirtualBallActivity;
import net.telnezo.dev.android.abacus.ui.B.num_to_pc.CNPSixActivity;
import net.telnezo.dev.android.abacus.ui.B.pc_to_num.PNCSixActivity;
import net.telnezo.dev.android.abacus.ui.C.activity.ExaminationActivity;
import net.telnezo.dev.android.abacus.ui.C.activity.HearExaminationActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AnswerCorrectlyActivity extends BaseActivity {

    @BindView(R.id.img_js)
    ImageView imgJs;
    @BindView(R.id.img_next)
    ImageView imgNext;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.tv_score1)
    TextView tvScore1;
    @BindView(R.id.tv_score2)
    TextView tvScore2;
    @BindView(R.id.tv_ranking)
    TextView tvRanking;
    @BindView(R.id.iv_home)
    ImageView ivHome;

    /**
     * Filled once in initData; the next-question switch reads it later, when the button is
     * clicked.
     */
    private int which;//从哪个界面答对的题

    @Override
    protected void setContentView() {
        setContentView(R.layout.correctly_layout);//回答正确界面
    }

    @Override
    protected void initData() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back does not just finish this screen; it opens RemainActivity page 1, the same
                // target as the X button and the return-home image.
                RemainActivity.openPage(AnswerCorrectlyActivity.this,1);
                AnswerCorrectlyActivity.this.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            }
        });
        titleView.setBackgroundColor(Color.WHITE);
        tvTitle.setText("答题成功");//题目类型
        // 0xff4BB972 is an ARGB value with full alpha, so the text is drawn fully opaque.
        TVUtils.writeBoldText(result, 0xff4BB972);//将结果文字设置为绿色粗体
        ivHome.setOnClickListener(new View.OnClickListener() {//点击"X"的事件
            @Override
            public void onClick(View view) {
                RemainActivity.openPage(AnswerCorrectlyActivity.this,1);
                AnswerCorrectlyActivity.this.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            }
        });
        imgJs.setOnClickListener(new View.OnClickListener() {//点击"返回首页"的事件
            @Override
            public void onClick(View view) {
                RemainActivity.openPage(AnswerCorrectlyActivity.this,1);
                AnswerCorrectlyActivity.this.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            }
        });
        // The default 0 matches no case below, so if no type was saved the next-question button
        // does nothing.
        which = SPUtil.getInt("base_which_theme", 0);//获得该题目所属类型
        System.out.println("which"+which);
        imgNext.setOnClickListener(new View.OnClickListener() {//点击"下一题"按钮的事件
            @Override
            public void onClick(View view) {
                // Any code without a case, such as 0, 4 or 6, leaves the user on this screen. Each
                // matched case finishes this activity, so Back from the next question does not
                // return to this result screen.
                switch (which) {//根据不同的题目类型跳转到对应界面
                    case 1:
                        startActivity(new Intent(AnswerCorrectlyActivity.this, DrawProblemActivity.class));
                        finish();
                        break;
                    case 2:
                        startActivity(new Intent(AnswerCorrectlyActivity.this, SeeDrawProblemActivity.class));
                        finish();
                        break;
                    case 3:
                        startActivity(new Intent(AnswerCorrectlyActivity.this, PNCSixActivity.class));//看珠算数字写数字六宫格界面
                        finish();
                        break;
                    case 5:
                        startActivity(new Intent(AnswerCorrectlyActivity.this, CNPSixActivity.class));//看数字写珠算六宫格界面
                        finish();
                        break;
                    case 7:
                        startActivity(new Intent(AnswerCorrectlyActivity.this, FingeringActivity.class));//跳转到指法界面
                        finish();
                        break;
                    case 8:
                        startActivity(new Intent(AnswerCorrectlyActivity.this, VirtualBallActivity.class));//虚拟珠算
                        finish();
                        break;
                    case 9:
                        startActivity(new Intent(AnswerCorrectlyActivity.this, ExaminationActivity.class));
                        finish();
                        break;
                    case 10:
                        startActivity(new Intent(AnswerCorrectlyActivity.this, kanActivity.class));
                        finish();
                        break;
                    case 11:
                        startActivity(new Intent(AnswerCorrectlyActivity.this, TingActivity.class));
                        finish();
                        break;
                    case 77:
                        startActivity(new Intent(AnswerCorrectlyActivity.this, ActualBallActivity.class));//实体珠算
                        finish();
                        break;
                    case 99:
                        startActivity(new Intent(AnswerCorrectlyActivity.this, HearExaminationActivity.class));//听力答题
                        finish();
                        break;
                }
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
        // The question id comes from shared preferences under "题目ID"; if nothing was saved, id 0
        // is submitted.
        int questionId=SPUtil.getInt("题目ID",0);
        // Runs in onCreate after binding, so the result is posted each time the activity is
        // created, and the views that Success writes to are already bound.
        submitResult(questionId);
    }
    public void submitResult(int id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        // A correct answer is sent as result 0 with score 1; the error screen sends result 1 with
        // score 0.
        map.put("result", 0);
        map.put("score", 1);
        RequestData.post(API.updateResults, map, new Http() {
            @Override
            public void Error(String s) {
                // Uses the application context so the toast does not depend on this activity still
                // being open.
                Toast.makeText(MyApplication.getContext(), s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void Success(String s) {
                // Reloads the personal information before the reply is parsed, whether or not the
                // parse succeeds.
                Personalinformation.load();
                try {
                    // Expects a body like {"data":{"score":12,"historyGrade":30,"ranking":5}}. A
                    // malformed body or a missing key throws JSONException, which is caught, and
                    // the three labels keep their layout text.
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    int score=dataObject.getInt("score");
                    int historyGrade=dataObject.getInt("historyGrade");
                    int ranking=dataObject.getInt("ranking");
                    // Example: score 12, historyGrade 30 and ranking 5 show as "12分", "30分" and
                    // "5名".
                    tvScore1.setText(score+"分");
                    tvScore2.setText(historyGrade+"分");
                    tvRanking.setText(ranking+"名");
                } catch (JSONException e) {

                }
            }
        });
    }
}
