/*
 * Shows the success screen after a question is answered. On creation it posts the stored question
 * id to API.updateResults and fills in the score, history grade and ranking from the reply. The
 * md_bullet value written by MultDiviFragment sets the title and where next leads: 1 for
 * multiplication, 2 for division. Back, home and the img_js button all open RemainActivity page 3
 * with the zoom animation instead of just closing the screen.
 */
package net.telnezo.dev.android.abacus.ui.D.activity;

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

import org.json.JSONException;
import org.json.JSONObject;

public class CorrectlyActivity extends BaseActivity {
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_next)
    ImageView imgNext;
    @BindView(R.id.img_js)
    ImageView imgJs;
    @BindView(R.id.tv_score1)
    TextView tvScore1;
    @BindView(R.id.tv_score2)
    TextView tvScore2;
    @BindView(R.id.tv_ranking)
    TextView tvRanking;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    /**
     * Copy of md_bullet read in initData. It is 0 when the key was never written, which keeps the
     * layout's title and makes next only close the screen.
     */
    private int operation;

    @Override
    protected void setContentView() {
        setContentView(R.layout.correctly_layout);
    }

    @Override
    protected void initData() {

        operation = SPUtil.getInt(this, "md_bullet", 0);
        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RemainActivity.openPage(CorrectlyActivity.this, 3);
                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);

            }
        });
        titleView.setBackgroundColor(Color.WHITE);
        // A value other than 1 or 2 sets no title here.
        if (operation == 1) {
            tvTitle.setText("乘法-答题成功");
        } else if (operation == 2) {
            tvTitle.setText("除法-答题成功");
        }

        TVUtils.writeBoldText(result, 0xff4bb972);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(CorrectlyActivity.this, 3);
                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);

            }
        });

        imgJs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(CorrectlyActivity.this, 3);
                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);

            }
        });

        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 continues to ScientificCalculatorAcidity and 2 to ReSimidaActivity; in every
                // case this screen then finishes.
                if (operation == 1) {
                    startActivity(new Intent(CorrectlyActivity.this,
                            ScientificCalculatorAcidity.class));
                    finish();
                } else if (operation == 2) {
                    startActivity(new Intent(CorrectlyActivity.this,
                            ReSimidaActivity.class));
                    finish();
                }


                finish();

            }
        });

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before submitResult so the score views are already set when the reply's
        // Success callback writes to them.
        ButterKnife.bind(this);
        //上交分数
        submitResult(SPUtil.getInt("题目ID", 0));
    }

    /**
     * Posts the question id with result 0 and score 1. The reply's data object supplies score,
     * historyGrade and ranking, shown with 分 or 名 appended; for example, a score of 12 appears as
     * 12分.
     */
    public void submitResult(int id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("result", 0);
        map.put("score", 1);
        RequestData.post(API.updateResults, map, new Http() {
            @Override
            public void Error(String message) {
                // Uses the application context, so the toast does not depend on this activity
                // still being open.
                Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void Success(String response) {
                // Profile data is reloaded before the body is parsed, so the reload happens even
                // when parsing later fails.
                Personalinformation.load();
                try {
                    // All three values are read before any setText, so one missing field throws
                    // early and all three views keep their previous text.
                    JSONObject dataObject = new JSONObject(response).getJSONObject("data");
                    int score = dataObject.getInt("score");
                    int historyGrade = dataObject.getInt("historyGrade");
                    int ranking = dataObject.getInt("ranking");

                    tvScore1.setText(score + "分");
                    tvScore2.setText(historyGrade + "分");
                    tvRanking.setText(ranking + "名");

                } catch (JSONException e) {

                }


            }
        });

    }
}
