/*
 * Sends the stored answer counts and score of a finished assessment and shows the graded reply. It
 * follows the same path as EvaluationResult2Activity, but posts to API.OfMiddlesubmitScores.
 * onCreate binds the views and calls loadData. loadData builds four request values through SPUtil,
 * shows a dialog and posts. The Success callback parses five ints from the reply's data object,
 * then writes the counts, the score, a pass or fail label and an optional next-time row. The back
 * arrow leads to MeasurementActivity and finishes this screen.
 */
package net.telnezo.dev.android.abacus.Evaluation.B;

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

public class EvaluationResults2Activity extends BaseActivity {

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
     * Opaque ARGB colour passed with tvFormula to MineFragment.writeBoldText in initView.
     */
    private int notClickColor = 0xFF4BB972;

    /**
     * Set only when a reply parses in the Success callback and never reset. Before that, each
     * field is 0.
     */
    int score;
    int success;
    int error;
    int isPass;
    int nextTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before loadData, because the response handler writes straight into
        // them.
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

                // Back starts MeasurementActivity and finishes this activity, so this result
                // screen leaves the back stack.
                startActivity(new Intent(EvaluationResults2Activity.this, MeasurementActivity.class));
                finish();
            }
        });


        // The home icon is removed from the layout, leaving only the back arrow.
        ivHome.setVisibility(View.GONE);


    }

    @Override
    protected void initView() {
        MineFragment.writeBoldText(EvaluationResults2Activity.this, tvFormula, notClickColor);
        tvFormula.setText("本次成绩");
    }

    public void loadData() {
        // Both the Success and Error callbacks close this dialog before doing anything else.
        showDialog();

        HashMap<String, Object> addMap = new HashMap<>();
        // Every read defaults to 0, so a missing key sends 0 rather than throwing.
        addMap.put("id", SPUtil.getInt("加减测评ID", 0));
        // allNum adds the right and wrong counts. For example, 8 right and 2 wrong give allNum 10,
        // successNum 8.
        addMap.put("allNum", SPUtil.getInt("加减法测评答对", 0) + SPUtil.getInt("加减法测评答错", 0));
        addMap.put("successNum", SPUtil.getInt("加减法测评答对", 0));
        addMap.put("score", SPUtil.getInt("加减法测评得分", 0));

        // This differs from the sibling activity only in the endpoint. The reply format and the
        // way it is shown are the same.
        RequestData.post(API.OfMiddlesubmitScores, addMap, new Http() {
            @Override
            public void Success(String response) {
                dismissDialog();
                // A reply that does not parse shows a failure, and no counts or verdict.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing data object, or any of the five keys missing or not an int, throws
                    // JSONException. Values read before the throw stay in the fields but never
                    // reach the views.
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
                // Only 0 means failed. Any other isPass value, such as 1 or 2, shows the pass
                // label.
                if (isPass == 0)
                    tvFormula4.setText("成绩：未通过");
                else {
                    tvFormula4.setText("成绩：通过");
                }

                // A nextTime of 0 hides the row holding tvFormula5. Otherwise the number is shown
                // as text; for example, 5 shows as "5".
                if (nextTime == 0)
                    LinearLayout.setVisibility(View.GONE);
                else {
                    LinearLayout.setVisibility(View.VISIBLE);
                    tvFormula5.setText("" + nextTime);
                }
            }

            @Override
            public void Error(String ex) {
                // A failed request closes the dialog and shows nothing, so the result views keep
                // their layout contents.
                dismissDialog();
            }
        });
    }
}
