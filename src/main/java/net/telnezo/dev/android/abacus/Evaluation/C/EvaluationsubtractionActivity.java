/*
 * Shows multiplication and division evaluation phases as two grids of tiles, all drawn locked
 * until the inspectionRecord reply marks each one open. Tapping an open tile posts getHistory for
 * a phase type from 0 to 3, and phaseDialog then shows that phase's time limits and enables its
 * buttons from the history and nextTime values. The history button posts getHistoryRecord and
 * shows the result in clickOned. The start button posts startMultiplyDivide, which saves the run
 * id, the phase and zeroed answer counters through SPUtil before it opens the first evaluation
 * stage and finishes this page. The reply callbacks share the int fields, so whichever request
 * answered last decides what a dialog shows.
 */
package net.telnezo.dev.android.abacus.Evaluation.C;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.APIUtils.TVUtils;
import net.telnezo.dev.android.abacus.Http.API;
import net.telnezo.dev.android.abacus.Http.Http;
import net.telnezo.dev.android.abacus.Http.RequestData;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.base.BaseActivity;
import net.telnezo.dev.android.abacus.tool.ComClickDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationsubtractionActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    /**
     * Grid 1 holds the two multiplication phases and grid 2 the two division phases; each list is
     * the backing data of its adapter, so changing a row's map and notifying the adapter redraws
     * that tile.
     */
    private GridView gridView1;
    private GridView gridView2;
    private List<Map<String, Object>> dataList1;
    private SimpleAdapter adapter1;
    private List<Map<String, Object>> dataList2;
    private SimpleAdapter adapter2;
    /**
     * Each of these four fields opens its tile only when the reply gives 1. They start at 0, so a
     * tile stays locked unless the reply sets it.
     */
    int multiplicationIssue;
    int multiplicationPhase;
    int divisionIssue;
    int divisionPhase;
    /**
     * getHistory resets history and nextTime before each request, but getHistoryRecord does not
     * reset these five fields, so after a failed parse clickOned shows whatever values the fields
     * held before.
     */
    int history;
    int score;
    int success;
    int error;
    int isPass;
    int nextTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs before loadData because the title and button views must be set before they
        // are used. loadData's reply writes into dataList1 and dataList2, so those lists must
        // already exist when it answers.
        ButterKnife.bind(this);
        loadData();
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_evaluationsubtraction);
    }

    @Override
    protected void initData() {
        tvTitle.setText("乘除法测评");
    }

    @Override
    protected void initView() {

        // The lists are built before the adapters that wrap them; the adapters read the same list
        // objects that loadData later changes.
        multiplicationData();
        divisionData();
        String[] from = {"img", "text"};
        int[] to = {R.id.img, R.id.text};
        gridView1 = (GridView) findViewById(R.id.gridview1);
        // A transparent selector keeps the grid from drawing its default highlight over a pressed
        // tile.
        gridView1.setSelector(new ColorDrawable(0));
        // SimpleAdapter copies each row's "img" value into R.id.img as an image resource and its
        // "text" value into R.id.text.
        adapter1 = new SimpleAdapter(this, dataList1, R.layout.layout_gridview_item, from, to);
        gridView1.setAdapter(adapter1);
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only rows whose "img" value, as a string, is the open tile's R.mipmap.img_sx1 open
                // the phase dialog. Every other row, including any row still showing R.mipmap.img_sx2,
                // gets the no-access dialog.
                if (dataList1.get(position).get("img").toString().equals(String.valueOf(R.mipmap.img_sx1))) {
                    getHistory(position);
                } else {
                    lockedDialog();
                }
            }
        });
        gridView2 = (GridView) findViewById(R.id.gridview2);
        gridView2.setSelector(new ColorDrawable(0));
        adapter2 = new SimpleAdapter(this, dataList2, R.layout.layout_gridview_item, from, to);
        gridView2.setAdapter(adapter2);
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (dataList2.get(position).get("img").toString().equals(String.valueOf(R.mipmap.img_sx1))) {
                    // The second grid continues the phase numbering after the first. Its positions
                    // 0 and 1 become types 2 and 3, so the second division tile has type 3, which
                    // sets the 30 and 25 minute limits in phaseDialog.
                    getHistory(position + 2);
                } else {
                    lockedDialog();
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_home})
    public void onViewClicked(View view) {
        // Back only closes this page; home hands the value 0 to RemainActivity.openPage.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_home:
                RemainActivity.openPage(this, 0);
                break;
        }
    }

    /**
     * Posts an empty map, so the server decides which phases are open. On error only the loading
     * dialog closes and every tile stays locked.
     */
    public void loadData() {
        showDialog();
        HashMap<String, Object> map = new HashMap<String, Object>();
        RequestData.post(API.inspectionRecord, map, new Http() {
            @Override
            public void Error(String error) {
                dismissDialog();
            }

            @Override
            public void Success(String result) {
                dismissDialog();
                // The keys are read in order, so a missing key stops parsing there. For example,
                // if divisionIssue is missing, both multiplication flags are still set, but both
                // division flags keep their last value.
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject dataObject = json.getJSONObject("data");
                    multiplicationIssue = dataObject.getInt("multiplicationIssue");
                    multiplicationPhase = dataObject.getInt("multiplicationPhase");
                    divisionIssue = dataObject.getInt("divisionIssue");
                    divisionPhase = dataObject.getInt("divisionPhase");
                } catch (JSONException e) {
                }
                // Row 0 of each list is phase one and row 1 is phase two. The resource id is
                // stored as an Integer, and its toString matches the String.valueOf check in the
                // click handlers.
                if (multiplicationIssue == 1) {
                    dataList1.get(0).put("img", R.mipmap.img_sx1);
                    adapter1.notifyDataSetChanged();
                }
                if (multiplicationPhase == 1) {
                    dataList1.get(1).put("img", R.mipmap.img_sx1);
                    adapter1.notifyDataSetChanged();
                }
                if (divisionIssue == 1) {
                    dataList2.get(0).put("img", R.mipmap.img_sx1);
                    adapter2.notifyDataSetChanged();
                }
                if (divisionPhase == 1) {
                    dataList2.get(1).put("img", R.mipmap.img_sx1);
                    adapter2.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * icons and name are walked by the same index, so they must stay the same length. Each row
     * holds its image under "img" and its label under "text", matching `from` in initView.
     */
    public void multiplicationData() {
        int[] icons = {R.mipmap.img_sx2, R.mipmap.img_sx2};
        String[] name = {"乘法一期", "乘法二期"};
        dataList1 = new ArrayList<>();
        for (int i = 0; i < icons.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", icons[i]);
            map.put("text", name[i]);
            dataList1.add(map);
        }
    }

    /**
     * Builds dataList2 the same way multiplicationData builds dataList1: two locked rows that the
     * second grid shows as division phases one and two.
     */
    public void divisionData() {
        int[] icons = {R.mipmap.img_sx2, R.mipmap.img_sx2};
        String[] name = {"除法一期", "除法二期"};
        dataList2 = new ArrayList<>();
        for (int i = 0; i < icons.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", icons[i]);
            map.put("text", name[i]);
            dataList2.add(map);
        }
    }

    /**
     * type is 0 or 1 for the multiplication tiles and 2 or 3 for the division tiles, and the same
     * value is sent on to the history and start requests.
     */
    public void getHistory(final int type) {
        // Resetting first means a reply that fails to parse still opens the dialog, with history 0
        // (history button off) and nextTime 0 (start button on).
        history = 0;
        nextTime = 0;
        showDialog();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("type", type);
        // On error no dialog opens, so the tap seems to do nothing apart from the loading dialog.
        RequestData.post(API.getHistory, map, new Http() {
            @Override
            public void Error(String error) {
                dismissDialog();
            }

            @Override
            public void Success(String result) {
                dismissDialog();
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject dataObject = json.getJSONObject("data");
                    history = dataObject.getInt("history");
                    nextTime = dataObject.getInt("nextTime");
                } catch (JSONException e) {
                }
                phaseDialog(type, history, nextTime);
            }
        });
    }

    /**
     * The history and nextTime parameters hide the fields of the same names, so the dialog uses
     * the values passed in rather than the fields.
     */
    private void phaseDialog(final int phase, int history, int nextTime) {
        new ComClickDialog(this, R.layout.dialog_homework_ayoutss, R.style.Dialog_Transparent) {
            TextView tian;
            LinearLayout is;
            TextView msg1, msg2, msg3, msg4;
            Button b1, b2;

            @Override
            public void initView() {
                View view = getContentView();
                msg1 = (TextView) view.findViewById(R.id.tv_msg1);
                msg2 = (TextView) view.findViewById(R.id.tv_msg2);
                msg3 = (TextView) view.findViewById(R.id.tv_msg3);
                msg4 = (TextView) view.findViewById(R.id.tv_msg4);
                is = (LinearLayout) view.findViewById(R.id.linelout);
                tian = (TextView) view.findViewById(R.id.tian);
                b1 = (Button) view.findViewById(R.id.btn_goto);
                b2 = (Button) view.findViewById(R.id.btn_enter);
            }

            @Override
            public void initEvent() {
                msg1.setText("听珠算：20题（40分）");
                msg2.setText("听心算：20题（40分）");
                // The listening lines are the same for every phase; only the timed limits grow by
                // 5 minutes per phase. For example, type 2 gives 25 and 20 minutes. Any type
                // outside 0 to 3 leaves msg3 and msg4 as the layout draws them.
                switch (phase) {
                    case 0:
                        msg3.setText("看珠算：限时15分钟");
                        msg4.setText("看心算：限时10分钟");
                        break;
                    case 1:
                        msg3.setText("看珠算：限时20分钟");
                        msg4.setText("看心算：限时15分钟");
                        break;
                    case 2:
                        msg3.setText("看珠算：限时25分钟");
                        msg4.setText("看心算：限时20分钟");
                        break;
                    case 3:
                        msg3.setText("看珠算：限时30分钟");
                        msg4.setText("看心算：限时25分钟");
                        break;
                }
                // Only 0 and 1 are handled; any other history value leaves the button as the
                // layout draws it.
                switch (history) {
                    case 0:
                        b1.setBackground(getResources().getDrawable(R.drawable.nobg_green_chocolate));
                        b1.setTextColor(getResources().getColor(R.color.textGray));
                        b1.setEnabled(false);
                        break;
                    case 1:
                        b1.setBackground(getResources().getDrawable(R.drawable.bg_green_chocolate));
                        b1.setTextColor(getResources().getColor(R.color.colorBg));
                        b1.setEnabled(true);
                        break;
                }
                // A nonzero nextTime disables starting, and the same number is shown in tian; 0
                // hides the countdown row.
                if (nextTime == 0) {
                    b2.setBackground(getResources().getDrawable(R.drawable.bg_green_chocolate));
                    b2.setTextColor(getResources().getColor(R.color.colorBg));
                    b2.setEnabled(true);
                    is.setVisibility(View.GONE);
                } else {
                    b2.setBackground(getResources().getDrawable(R.drawable.nobg_green_chocolate));
                    b2.setTextColor(getResources().getColor(R.color.textGray));
                    b2.setEnabled(false);
                }
                // tian is filled even when nextTime is 0, but the row that holds it is already
                // hidden then.
                tian.setText("" + nextTime);
                b1.setText("历史成绩");
                b1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // phase goes on as the type of the history request, so the history dialog
                        // and its start button stay on the same phase.
                        getHistoryRecord(phase);
                    }
                });
                b2.setText("开始测评");
                b2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // The phase is saved before the start request; startMultiplyDivide saves
                        // it again once the server replies.
                        SPUtil.putInt("乘除第几期", phase);//吧类型缓存
                        startMultiplyDivide(phase);
                    }
                });
            }
        }.show();
    }

    /**
     * Shown for a tile that is not open. Both buttons only close the dialog, so no request is made
     * from a locked tile.
     */
    private void lockedDialog() {
        new ComClickDialog(this, R.layout.nodialog_homework_ayout, R.style.Dialog_Transparent) {
            Button b1, b2;

            @Override
            public void initView() {
                View view = getContentView();
                b1 = (Button) view.findViewById(R.id.btn_goto);
                b2 = (Button) view.findViewById(R.id.btn_enter);
            }

            @Override
            public void initEvent() {
                b1.setText("历史成绩");
                b1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                b2.setText("开始测评");
                b2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }.show();
    }

    /**
     * The type is both the phase sent to the server and the phase saved for the evaluation stages.
     * A network error only closes the loading dialog and keeps the user on this page.
     */
    public void startMultiplyDivide(int type) {
        showDialog();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("type", type);
        RequestData.post(API.startMultiplyDivide, map, new Http() {
            @Override
            public void Error(String error) {
                dismissDialog();
            }

            @Override
            public void Success(String result) {
                dismissDialog();
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject dataObject = json.getJSONObject("data");
                    // The id is saved under its own key so that later stages can refer to this
                    // run.
                    int Id = dataObject.getInt("id");
                    SPUtil.putInt("乘除测评ID", Id);
                } catch (JSONException e) {
                    // Without its id the evaluation cannot be scored, so it does not start.
                    showToast("测评数据有误");
                    return;
                }
                // Whichever dialog started it, the stages ask this phase's problems and count
                // this run's answers from 0.
                SPUtil.putInt("乘除第几期", type);
                SPUtil.putInt("乘除答对", 0);
                SPUtil.putInt("乘除答错", 0);
                // Finishing removes this page from the back stack, so going back from the
                // evaluation does not return here.
                startActivity(new Intent(EvaluationsubtractionActivity.this, MultiplicationdivisionevaluationActivity1.class));
                finish();
            }
        });
    }

    /**
     * Posts the same type that getHistory used, then shows the returned score in clickOned even if
     * parsing failed part way.
     */
    public void getHistoryRecord(final int type) {
        showDialog();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("type", type);
        RequestData.post(API.getHistoryRecord, map, new Http() {
            @Override
            public void Error(String error) {
                dismissDialog();
            }

            @Override
            public void Success(String result) {
                dismissDialog();
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject dataObject = json.getJSONObject("data");
                    score = dataObject.getInt("score");
                    success = dataObject.getInt("success");
                    error = dataObject.getInt("error");
                    isPass = dataObject.getInt("isPass");
                    nextTime = dataObject.getInt("nextTime");
                } catch (JSONException e) {
                }
                clickOned(type);
            }
        });
    }

    /**
     * The start button here goes straight to startMultiplyDivide without the early phase save that
     * phaseDialog makes, and relies on that method saving the phase on success.
     */
    private void clickOned(final int phase) {
        new ComClickDialog(this, R.layout.historicalachievementlayout, R.style.Dialog_Transparent) {
            TextView title, msg1, msg2, msg3, msg4, msg5;
            LinearLayout is;
            Button b1, b2;

            @Override
            public void initView() {
                View view = getContentView();
                title = (TextView) view.findViewById(R.id.t_title);
                msg1 = (TextView) view.findViewById(R.id.tv_formula1);
                msg2 = (TextView) view.findViewById(R.id.tv_formula2);
                msg3 = (TextView) view.findViewById(R.id.tv_formula3);
                msg4 = (TextView) view.findViewById(R.id.tv_formula4);
                msg5 = (TextView) view.findViewById(R.id.tv_formula5);
                is = (LinearLayout) view.findViewById(R.id.LinearLayoutID);
                b1 = (Button) view.findViewById(R.id.btn_goto);
                b2 = (Button) view.findViewById(R.id.btn_enter);
            }

            @Override
            public void initEvent() {
                TVUtils.writeBoldText(title, "历史成绩", 0xFF4BB972);
                b1.setText("返回");
                b2.setText("开始测评");
                msg1.setText("正确：" + success + "题");
                msg2.setText("错误：" + error + "题");
                msg3.setText("得分：" + score + "分");
                // Only 1 counts as passed; any other isPass value, including the default 0, shows
                // the failed line.
                if (isPass == 1) {
                    msg4.setText("成绩：通过");
                } else {
                    msg4.setText("成绩：未通过");
                }
                // A zero nextTime hides the countdown row and allows a new start. For example,
                // nextTime 3 shows 3 in msg5 and greys out the start button.
                if (nextTime == 0) {
                    is.setVisibility(View.GONE);
                    b2.setBackground(getResources().getDrawable(R.drawable.bg_green_chocolate));
                    b2.setTextColor(getResources().getColor(R.color.colorBg));
                    b2.setEnabled(true);
                } else {
                    msg5.setText("" + nextTime);
                    is.setVisibility(View.VISIBLE);
                    b2.setBackground(getResources().getDrawable(R.drawable.nobg_green_chocolate));
                    b2.setTextColor(getResources().getColor(R.color.textGray));
                    b2.setEnabled(false);
                }
                b1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                b2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        startMultiplyDivide(phase);
                    }
                });
            }
        }.show();
        // The loading dialog was already closed in the reply callback, so this call runs after the
        // history dialog is shown.
        dismissDialog();
    }
}
