/*
 * Shows the result screen for a correctly answered question and reports that result to the server.
 * onCreate binds the views, reads the stored question id and calls submitResult. That call posts
 * the id with a fixed result and score to API.updateResults. On success it reloads
 * Personalinformation and fills in the current score, history grade and ranking. initData styles
 * the title bar and wires the buttons: back, home and imgJs go to RemainActivity page 2. The next
 * button picks its destination from the "add_sub" value held in the shared fromScreen field, then
 * closes this screen.
 */
package net.telnezo.dev.android.abacus.ui.C.activity;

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
import net.telnezo.dev.android.abacus.Evaluation.C.MultiplicationdivisionevaluationActivity2;
import net.telnezo.dev.android.abacus.Http.API;
import net.telnezo.dev.android.abacus.Http.Http;
import net.telnezo.dev.android.abacus.Http.RequestData;
import net.telnezo.dev.android.abacus.MyApplication;
import net.telnezo.dev.android.abacus.Personalinformation;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.base.BaseActivity;
import net.telnezo.dev.android.abacus.ui.C.pearl.PearlDrawActivity;
import net.telnezo.dev.android.abacus.ui.C.pearl.PearlReDrawActivity;
import net.telnezo.dev.android.abacus.ui.C.tks.HundredThemeActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加减-正确
 */
public class AdSubCorrectActivity extends BaseActivity {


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
    @BindView(R.id.tv_score1)
    TextView tvScore1;
    @BindView(R.id.tv_score2)
    TextView tvScore2;
    @BindView(R.id.tv_ranking)
    TextView tvRanking;
    @BindView(R.id.img_next)
    ImageView imgNext;
    @Override
    protected void setContentView() {
    setContentView(R.layout.correctly_layout);
    }

    @Override
    protected void initData() {
        // Back, home and imgJs all pass 2 to RemainActivity.openPage. The error screen passes 1
        // for back and home.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(AdSubCorrectActivity.this,2);
                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            }
        });
        titleView.setBackgroundColor(Color.WHITE);
        tvTitle.setText("答题成功");
        TVUtils.writeBoldText(result, 0xff4bb972);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(AdSubCorrectActivity.this,2);
                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            }
        });
        imgJs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(AdSubCorrectActivity.this,2);
                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            }
        });
        // Read once, when initData runs; a later change to the stored "add_sub" value does not
        // affect the next button until the screen is created again.
        fromScreen = SPUtil.getInt(this, "add_sub", 0);
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the stored origin to the screen that serves the next question. For example,
                // 1 opens HundredThemeActivity and 35 opens PearlReDrawActivity. Any other value,
                // including the default 0, starts nothing.
                switch (fromScreen){
                    case 1:startActivity(new Intent(AdSubCorrectActivity.this, HundredThemeActivity.class));
                        break;
                    case 2:startActivity(new Intent(AdSubCorrectActivity.this, ExaminationActivity.class));
                        break;
                    case 3:startActivity(new Intent(AdSubCorrectActivity.this, MultiplicationdivisionevaluationActivity2.class));
                        break;
                    case 25:startActivity(new Intent(AdSubCorrectActivity.this, PearlDrawActivity.class));
                        break;
                    case 35:startActivity(new Intent(AdSubCorrectActivity.this, PearlReDrawActivity.class));
                        break;
                        default:break;

                }
                // Runs for every value, so this result screen always leaves the back stack. When
                // no case matched, the user simply returns to whatever was underneath.
                finish();
            }
        });

    }

    @Override
    protected void initView() {

    }
    /**
     * Stays 0 until initData assigns it from the "add_sub" preference.
     */
    int fromScreen;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before submitResult, because its success callback writes to
        // tvScore1, tvScore2 and tvRanking.
        ButterKnife.bind(this);
        // Falls back to id 0 when no question id has been stored; that 0 is still submitted.
        int id = SPUtil.getInt("题目ID", 0);
        submitResult(id);
    }

    /**
     * Sends the outcome for one question id. The other two map entries are constants, so the id is
     * the only input that varies between calls. The response is handled asynchronously through the
     * Http callback.
     */
    public void submitResult(int id) {
        HashMap<String, Object> map = new HashMap<>();
        // 答对得分写1分
        map.put("id", id);
        map.put("result", 0);
        map.put("score",1);
        // Error shows the message string it receives in a short toast, using the application
        // context; no views are changed on that path.
        RequestData.post(API.updateResults, map, new Http() {
            @Override
            public void Error(String s) {
                Toast.makeText(MyApplication.getContext(), s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void Success(String s) {
                // Called before the response is parsed, so the profile reload happens even when
                // parsing later fails.
                Personalinformation.load();
                try {
                    // Expects {"data":{"score","historyGrade","ranking"}} with integer values. All
                    // three are read before any view is set. If a key is missing or not an int,
                    // a failure shows and none of the views change.
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    int score = dataObject.getInt("score");
                    int historyGrade = dataObject.getInt("historyGrade");
                    int ranking = dataObject.getInt("ranking");
                    tvScore1.setText(score + "分");
                    tvScore2.setText(historyGrade + "分");
                    tvRanking.setText(ranking + "名");

                } catch (JSONException e) {
                    // showToast is inherited from BaseActivity. The score views keep whatever text
                    // the layout gave them.
                    showToast("成绩数据有误");
                }
            }
        });
    }

}
