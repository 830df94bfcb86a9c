/*
 * Shows the result of a finished assessment. On creation it posts four counts and an assessment
 * id, all read through SPUtil with 0 as the default, and fills the result rows from the reply.
 * Parsed values go into the activity's fields and are written to the text views in a single pass.
 * The next-time row appears only when nextTime is non-zero. Back opens MeasurementActivity instead
 * of returning to the previous screen, and the home icon is hidden.
 */
package net.telnezo.dev.android.abacus.Evaluation.A;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.Evaluation.MeasurementActivity;
import net.telnezo.dev.android.abacus.Http.API;
import net.telnezo.dev.android.abacus.Http.Http;
import net.telnezo.dev.android.abacus.Http.RequestData;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.base.BaseActivity;
import net.telnezo.dev.android.abacus.ui.A.MineFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationResult1Activity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_formula)
    TextView tvFormula;
    @BindView(R.id.tv_formula1)
    TextView tvFormula1;
    @BindView(R.id.tv_formula2)
    TextView tvFormula2;
    @BindView(R.id.tv_formula3)
    TextView tvFormula3;
    @BindView(R.id.tv_formula4)
    TextView tvFormula4;
    @BindView(R.id.tv_formula5)
    TextView tvFormula5;
    @BindView(R.id.LinearLayoutID)
    LinearLayout LinearLayout;

    /**
     * ARGB colour passed to MineFragment.writeBoldText for the heading.
     */
    private int notClickColor = 0xff4bb972;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because its success path writes into the bound views.
        loadData();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_evaluation_results);


    }

    @Override
    protected void initData() {
        tvTitle.setText("测评成绩");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MeasurementActivity before finishing, so back always lands there instead
                // of on the screen that opened this one.
                startActivity(new Intent(EvaluationResult1Activity.this, MeasurementActivity.class));
                finish();
            }
        });
        ivHome.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        MineFragment.writeBoldText(this, tvFormula, notClickColor);
        tvFormula.setText("本次成绩");
    }


    public void loadData() {
        showDialog();
        HashMap<String, Object> map = new HashMap<>();
        // Each value is read with a default of 0, so a key that was never stored is sent as 0.
        map.put("lookForPpositive", SPUtil.getInt("看数点数", 0));
        map.put("listenToAFewPositive", SPUtil.getInt("听数点数", 0));
        map.put("seeTheNumberTheNumber", SPUtil.getInt("看数反数", 0));
        map.put("listenToCountTheNumberOf", SPUtil.getInt("听数反数", 0));
        map.put("id", SPUtil.getInt("能力测评ID", 0));
        RequestData.post(API.updateCompetencyAssessmentScore, map, new Http() {

            @Override
            public void Error(String error) {
                dismissDialog();
            }

            @Override
            public void Success(String json) {
                // Closed before parsing, so the indicator also goes away when the reply is
                // malformed.
                dismissDialog();
                // A reply that does not parse shows a failure, and no counts or verdict.
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    score = dataObject.getInt("score");
                    success = dataObject.getInt("success");
                    error = dataObject.getInt("error");
                    isPass = dataObject.getInt("isPass");
                    nextTime = dataObject.getInt("nextTime");
                } catch (JSONException e) {
                    showToast("成绩数据有误");
                    return;
                }
                tvFormula1.setText("正确：" + success + "题");
                tvFormula2.setText("错误：" + error + "题");
                tvFormula3.setText("得分：" + score + "分");
                // Any non-zero isPass counts as passed here, for example 2 shows 通过.
                // AssessmentActivity's history dialog passes only 1.
                if (isPass == 0) {
                    tvFormula4.setText("成绩：未通过");
                } else {
                    tvFormula4.setText("成绩：通过");
                }
                // Zero hides the next-time row. Any other value, including a negative one, shows
                // it with the number as text.
                if (nextTime == 0) {
                    LinearLayout.setVisibility(View.GONE);

                } else {
                    LinearLayout.setVisibility(View.VISIBLE);
                    tvFormula5.setText(nextTime + "");

                }


            }
        });

    }


    /**
     * Written only on loadData's success path. Values set before a failing key remain, but they
     * are not shown because that path returns early.
     */
    int score;//练习成绩
    int success;//答对题数
    int error;//答错题数
    int isPass;//是否通过
    int nextTime;//下次练习时间
}
