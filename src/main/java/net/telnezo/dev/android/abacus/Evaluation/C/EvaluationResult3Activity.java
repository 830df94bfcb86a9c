/*
 * Sends the stored evaluation ID and right and wrong answer counts to the score-update endpoint,
 * then shows the returned counts, score, pass verdict and next-time value. onCreate binds the
 * views and then starts the request. The reply callback fills the int fields and sets the texts
 * from them, while the back button returns to MeasurementActivity.
 */
package net.telnezo.dev.android.abacus.Evaluation.C;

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

public class EvaluationResult3Activity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;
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
     * 未点击的颜色
     */
    private int notClickColor = 0xFF4BB972;

    /**
     * These fields are written only by the reply callback in loadData and are read right after, so
     * each stays 0 until a reply is parsed.
     */
    int score;
    int success;
    int error;
    /**
     * A value of 0 shows the not-passed text, and any other value shows passed.
     */
    int isPass;
    /**
     * A value of 0 hides the row holding tvFormula5; for example, 3 shows the row with the text
     * "3".
     */
    int nextTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before loadData, because its reply callback writes into them.
        ButterKnife.bind(this);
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
                // Opens MeasurementActivity and finishes this screen, so going back does not
                // return here.
                startActivity(new Intent(EvaluationResult3Activity.this, MeasurementActivity.class));
                finish();
            }
        });
        ivHome.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {

        // The header is styled with notClickColor through MineFragment's helper before its text is
        // set.
        MineFragment.writeBoldText(this, tvFormula, notClickColor);
        tvFormula.setText("本次成绩");
    }

    public void loadData() {

        // Both callbacks below dismiss this dialog, so it closes whether the request fails or
        // succeeds.
        showDialog();
        // Each value is read with 0 as the fallback argument, so a count that was never saved is
        // sent as 0.
        HashMap<String, Object> formData = new HashMap<>();
        //ID
        formData.put("id", SPUtil.getInt("乘除测评ID", 0));
        //错误数
        formData.put("errorNum", SPUtil.getInt("乘除答错", 0));
        formData.put("successNum", SPUtil.getInt("乘除答对", 0));
        RequestData.post(API.updateScore, formData, new Http() {

            @Override
            public void Error(String json) {
                // On failure only the dialog closes, and the result views keep whatever text they
                // already had.
                dismissDialog();
            }

            @Override
            public void Success(String json) {

                dismissDialog();
                // A reply that does not parse shows a failure, and no counts or verdict.
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getJSONObject and getInt throw JSONException when a key is missing or its
                    // value cannot be read as that type, which sends control to the catch below.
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
                // The texts are built from the fields just parsed, so they only run after all five
                // values were read.
                tvFormula1.setText("正确：" + success + "题");
                tvFormula2.setText("错误：" + error + "题");
                tvFormula3.setText("得分：" + score + "分");

                if (isPass == 0) {
                    tvFormula4.setText("成绩：未通过");
                } else {
                    tvFormula4.setText("成绩：通过");
                }

                if (nextTime == 0) {
                    LinearLayout.setVisibility(View.GONE);
                } else {
                    LinearLayout.setVisibility(View.VISIBLE);
                    tvFormula5.setText("" + nextTime);
                }
            }
        });
    }


}
