/*
 * Fetches an arithmetic problem from the server, shows each operand on its own display bead frame
 * with sign labels between them, and checks the user's entry from an editable bead frame. onCreate
 * binds the views and reads the problem settings from SPUtil, then subject() posts the request.
 * The success callback fills list and ANSWER, saves the problem id, set id and answer for
 * PearlErrorActivity, and then calls showNumbers to lay out the frames. The enter button compares
 * the editable frame's text with ANSWER and opens the correct or the error screen.
 */
package net.telnezo.dev.android.abacus.ui.C.pearl;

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

import com.example.pokingbeadslibrary.Poking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.APIUtils.Tool;
import net.telnezo.dev.android.abacus.Http.API;
import net.telnezo.dev.android.abacus.Http.Http;
import net.telnezo.dev.android.abacus.Http.RequestData;
import net.telnezo.dev.android.abacus.MyApplication;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.base.BaseActivity;
import net.telnezo.dev.android.abacus.ui.C.activity.AdSubCorrectActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PearlDrawActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.change)
    ImageView change;
    @BindView(R.id.enter)
    ImageView enter;
    @BindView(R.id.fuhao1)
    TextView fuhao1;
    @BindView(R.id.fuhao2)
    TextView fuhao2;
    @BindView(R.id.fuhao3)
    TextView fuhao3;
    /**
     * Operands in the order the server sends them, signs kept; filled only by the request callback
     * and read by showNumbers.
     */
    private List<Integer> list = new ArrayList<>();
    Poking poking;
    /**
     * The three settings below are read once in onCreate and sent unchanged as request parameters.
     */
    float speed;
    int strokeCount;
    int typeId;
    /**
     * Expected result of the current problem; it stays 0 until a response has been parsed.
     */
    private int ANSWER;
    @Override
    protected void setContentView() {
        setContentView(R.layout.pearl_d_activity);
    }

    @Override
    protected void initData() {
        titleView.setBackgroundColor(Color.WHITE);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(PearlDrawActivity.this,2);
            }
        });
        tvTitle.setText("答题");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads from the poking field made in initView, since the Poking objects in
                // showNumbers are locals. The comparison is on text, so the entry must match the
                // result's decimal form exactly; a result of -12 must read "-12".
                if (poking.getNum().equals(ANSWER + "")) {
                    startActivity(new Intent(PearlDrawActivity.this, AdSubCorrectActivity.class));
                } else {
                    startActivity(new Intent(PearlDrawActivity.this, PearlErrorActivity.class));
                }

            }
        });


    }

    @Override
    protected void initView() {
        poking = new Poking();
        // Editable input frame that the enter button reads; it starts from "00" and passes true
        // where the display frames in showNumbers pass false.
        poking.set(this, "00", R.id.Bead_recyclerView, 200, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Each key falls back to 0 when nothing was saved under it.
        typeId = SPUtil.getInt("百以内加减-看算-珠图像出题", 0);
        strokeCount = SPUtil.getInt("pearl_num", 0);
        speed = SPUtil.getFloat(this, "pearl_speed", 0);
        subject();


    }

    public void subject() {
        // The progress dialog is dismissed by the Error callback and on the normal end of Success.
        showDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("typeId", typeId);
        map.put("strokeCount", strokeCount);
        map.put("time", speed);
        // The set id saved from the previous response goes out with the next request; the first
        // request sends 0.
        map.put("mathematicalId", SPUtil.getInt("题目集合ID", 0));
        RequestData.post(API.getMathematical, map, new Http() {
            @Override
            public void Error(String s) {
                Toast.makeText(MyApplication.getContext(), s, Toast.LENGTH_SHORT).show();
                dismissDialog();
            }

            @Override
            public void Success(String s) {
                // The screen was left while the problem was on its way.
                if (isFinishing()) {
                    return;
                }


                try {

                    JSONObject response = new JSONObject(s);
                    // The response must have the shape data{id, mathematicalId, mathematic{result,
                    // mathematicalProblem[...]}}; any missing key or wrong type throws
                    // JSONException and lands in the catch below.
                    JSONObject data = response.getJSONObject("data");
                    int id = data.getInt("id");
                    int mathematicalId = data.getInt("mathematicalId");
                    JSONObject mathematic = data.getJSONObject("mathematic");
                    int result = mathematic.getInt("result");
                    JSONArray mathematicalProblem = mathematic.getJSONArray("mathematicalProblem");
                    int length = mathematicalProblem.length();
                    for (int i = 0; i < length; i++) {
                        // Appending the empty string turns each element into text before parsing,
                        // so both -12 and "-12" become the int -12.
                        list.add(Integer.parseInt(mathematicalProblem.get(i) + ""));
                    }
                    ANSWER = result;
                    // PearlErrorActivity reads these two keys: it reports the attempt under 题目ID
                    // and draws 题目答案 as the correct answer.
                    SPUtil.putInt("题目ID", id);
                    SPUtil.putInt("题目集合ID", mathematicalId);
                    SPUtil.putString(MyApplication.getContext(), "题目答案", result + "");
                } catch (JSONException e) {
                    showToast("题目数据有误");
                    finish();
                    return;
                }

                dismissDialog();
                showNumbers();
            }
        });
    }

    //根据题目的长度显示在不同珠框上面
    private void showNumbers() {
        // The operand count picks how many frames and sign labels are used; a count other than 2,
        // 3 or 4 leaves them all unshown. For example, [15, -3, 8] takes case 3: the frames show
        // "15", "3" and "8", and only fuhao1 is changed to a minus.
        switch (list.size()) {
            case 2:
                fuhao1.setVisibility(View.VISIBLE);
                Poking poking = new Poking();
                // The minus is stripped because a frame shows only the magnitude; the sign goes
                // into the label before the operand, and the first operand has no label.
                poking.set(this, Tool.removeAll(list.get(0).toString(), "-"), R.id.Bead_recyclerView1, 70, false);
                Poking poking1 = new Poking();
                poking1.set(this, Tool.removeAll(list.get(1).toString(), "-"), R.id.Bead_recyclerView2, 70, false);
                if (list.get(1) < 0) {
                    // A full-width minus replaces the label's text only for a negative operand;
                    // otherwise it keeps whatever text the layout gives it.
                    fuhao1.setText("\uff0d");
                }
                break;

            case 3:
                fuhao1.setVisibility(View.VISIBLE);
                fuhao2.setVisibility(View.VISIBLE);
                Poking poking2 = new Poking();
                poking2.set(this, Tool.removeAll(list.get(0).toString(), "-"), R.id.Bead_recyclerView1, 70, false);
                Poking poking3 = new Poking();
                poking3.set(this, Tool.removeAll(list.get(1).toString(), "-"), R.id.Bead_recyclerView2, 70, false);
                Poking poking4 = new Poking();
                poking4.set(this, Tool.removeAll(list.get(2).toString(), "-"), R.id.Bead_recyclerView3, 70, false);
                if (list.get(1) < 0) {
                    fuhao1.setText("\uff0d");
                }
                if (list.get(2) < 0) {
                    fuhao2.setText("\uff0d");
                }
                break;
            case 4:
                fuhao1.setVisibility(View.VISIBLE);
                fuhao2.setVisibility(View.VISIBLE);
                fuhao3.setVisibility(View.VISIBLE);
                Poking poking5 = new Poking();
                poking5.set(this, Tool.removeAll(list.get(0).toString(), "-"), R.id.Bead_recyclerView1, 70, false);
                Poking poking6 = new Poking();
                poking6.set(this, Tool.removeAll(list.get(1).toString(), "-"), R.id.Bead_recyclerView2, 70, false);
                Poking poking7 = new Poking();
                poking7.set(this, Tool.removeAll(list.get(2).toString(), "-"), R.id.Bead_recyclerView3, 70, false);
                Poking poking8 = new Poking();
                poking8.set(this, Tool.removeAll(list.get(3).toString(), "-"), R.id.Bead_recyclerView4, 70, false);
                if (list.get(1) < 0) {
                    fuhao1.setText("\uff0d");
                }
                if (list.get(2) < 0) {
                    fuhao2.setText("\uff0d");
                }
                if (list.get(3) < 0) {
                    fuhao3.setText("\uff0d");
                }
                break;
        }
    }
}
