/*
 * Shows two grids of evaluation periods: five tiles for level 1 in dataList1 and four for level 2
 * in dataList2. Each tile starts locked. Two requests sent from onCreate unlock tiles by swapping
 * their icon to img_sx1. Tapping an unlocked tile sets level and calls getHistory, which opens
 * phaseDialog. From that dialog, the history button runs getHistoryRecord and then historyDialog,
 * and the start button runs startPeriod, which saves the returned id and the period and opens that
 * period's screen. Url, level and the result fields are activity-wide state that each step
 * overwrites.
 */
package net.telnezo.dev.android.abacus.Evaluation.B;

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
import net.telnezo.dev.android.abacus.Evaluation.B.Small.A.MiddleShift1Activity1;
import net.telnezo.dev.android.abacus.Evaluation.B.Small.B.MiddleShift2Activity1;
import net.telnezo.dev.android.abacus.Evaluation.B.Small.C.MiddleShiftActivity1;
import net.telnezo.dev.android.abacus.Evaluation.B.large.A.AdditionubtractionActivity1;
import net.telnezo.dev.android.abacus.Evaluation.B.large.B.BigActivity1;
import net.telnezo.dev.android.abacus.Http.API;
import net.telnezo.dev.android.abacus.Http.Http;
import net.telnezo.dev.android.abacus.Http.RequestData;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.base.BaseActivity;
import net.telnezo.dev.android.abacus.tool.ComClickDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A BaseActivity subclass that supplies its layout, title and views through the setContentView,
 * initData and initView overrides below.
 */
public class AdditionandsubtractionActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Each map holds "img", a mipmap id (img_sx2 while locked, img_sx1 once unlocked), and "text",
     * the period label. Index i is period i+1.
     */
    private List<Map<String, Object>> dataList1;
    private SimpleAdapter adapter1;
    private GridView gridView1;

    /**
     * Same shape as dataList1 but for level 2, with four periods.
     */
    private List<Map<String, Object>> dataList2;
    private SimpleAdapter adapter2;
    private GridView gridView2;

    /**
     * The endpoint for the next request. getHistory, getHistoryRecord and startPeriod each pick it
     * from level, and a level other than 1 or 2 reuses the last one.
     */
    String Url;
    /**
     * These fields are shared by a chain of network callbacks: getHistory, then phaseDialog,
     * then getHistoryRecord or startPeriod. Url and level hold whatever the last tap set,
     * so only one chain should be in flight at a time.
     */
    int level=0, history, isPass, score, nextTime, success, error;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields from the views of the current content layout, so
        // the layout must already be set when this runs.
        ButterKnife.bind(this);
        // loadBigClassPeriods marks tiles in dataList2 and adapter2, and loadMiddleClassPeriods marks tiles in dataList1
        // and adapter1. Both lists and adapters must exist before a response arrives, or the
        // callback dereferences null.
        loadBigClassPeriods();
        loadMiddleClassPeriods();
    }

    @Override
    protected void setContentView() {
        // The grids looked up in initView come from this layout, so they exist only after it is
        // set.
        setContentView(R.layout.activity_additionandsbtraction);
    }

    @Override
    protected void initData() {
        // The title TextView is one of the ButterKnife-bound fields, so it must be bound before
        // this line runs.
        tvTitle.setText("加减法测评");
    }

    @Override
    protected void initView() {
        // Builds both lists before the adapters. The SimpleAdapters below wrap these exact list
        // objects, and the load callbacks later edit their maps in place and call
        // notifyDataSetChanged. That only works while the lists are never replaced.
        periodData();
        // SimpleAdapter copies each map's "img" into R.id.img and "text" into R.id.text. Because
        // "img" is an Integer, it is applied to the ImageView as a resource id.
        String[] from = { "img", "text" };
        int[] to = { R.id.img, R.id.text };

        gridView1 = (GridView)findViewById(R.id.gridview1);
        // A ColorDrawable of color 0 is fully transparent, so tapping a tile shows no selection
        // highlight.
        gridView1.setSelector(new ColorDrawable(0));
        adapter1 = new SimpleAdapter(this, dataList1, R.layout.layout_gridview_item, from, to);
        gridView1.setAdapter(adapter1);
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // compared against the open tile's mipmap id
                if (dataList1.get(arg2).get("img").toString().equals(String.valueOf(R.mipmap.img_sx1))) {
                    // Level 1 marks this first grid. arg2 is the 0-based tile position, so tapping
                    // the third tile sends period 3 to getHistory.
                    level=1;
                    getHistory(arg2 + 1);
                }else
                    lockedDialog();
            }
        });

        gridView2 = (GridView)findViewById(R.id.gridview2);
        gridView2.setSelector(new ColorDrawable(0));
        adapter2 = new SimpleAdapter(this, dataList2, R.layout.layout_gridview_item, from, to);
        gridView2.setAdapter(adapter2);
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Same check for the second grid. The open icon sets level 2, so the later
                // requests use the level-2 endpoints.
                if (dataList2.get(arg2).get("img").toString().equals(String.valueOf(R.mipmap.img_sx1))) {
                    level=2;
                    getHistory(arg2 + 1);
                }else
                   lockedDialog();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_home})
    public void onViewClicked(View view) {
        // Back closes only this activity. Home hands off to RemainActivity.openPage with 0.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_home:
                RemainActivity.openPage(AdditionandsubtractionActivity.this, 0);
                break;
        }
    }

    /**
     * Fills both lists with the locked icon img_sx2. Until a load callback flips a tile, every tap
     * on it goes to lockedDialog.
     */
    public void periodData(){
        int[] icons = {R.mipmap.img_sx2, R.mipmap.img_sx2, R.mipmap.img_sx2, R.mipmap.img_sx2, R.mipmap.img_sx2};
        String[] name = {"一期", "二期", "三期", "四期", "五期"};
        dataList1 = new ArrayList<Map<String, Object>>();
        for(int i = 0; i< icons.length; i++){
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("img", icons[i]);
            map.put("text", name[i]);
            dataList1.add(map);
        }

        int[] icons2 = {R.mipmap.img_sx2, R.mipmap.img_sx2, R.mipmap.img_sx2, R.mipmap.img_sx2};
        String[] names2 = {"一期", "二期", "三期", "四期"};
        dataList2 = new ArrayList<Map<String, Object>>();
        for(int i = 0; i< icons2.length; i++){
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("img", icons2[i]);
            map.put("text", names2[i]);
            dataList2.add(map);
        }
    }

    /**
     * Posts an empty body and reads the integers "one" to "five" from "data". A value of 1 unlocks
     * the tile at index 0 to 4. For example, one=1 and three=1 with the others 0 unlocks periods 1
     * and 3. All five reads run before any tile changes, so bad data leaves the grid as it was.
     */
    public void loadMiddleClassPeriods(){
        showDialog();
        HashMap<String,Object> map=new HashMap<>();
        RequestData.post(API.OfMiddleselectUserThroughCase, map, new Http() {
            @Override
            public void Error(String s) {
                // On failure only the progress indicator is closed, so every tile stays locked.
                dismissDialog();
            }
            @Override
            public void Success(String s) {
                dismissDialog();
                try {
                    JSONObject dataObject=new JSONObject(s).getJSONObject("data");
                    int one=dataObject.getInt("one");
                    int two=dataObject.getInt("two");
                    int three=dataObject.getInt("three");
                    int four=dataObject.getInt("four");
                    int five=dataObject.getInt("five");
                    if (one==1)
                        dataList1.get(0).put("img", R.mipmap.img_sx1);
                    if (two==1)
                        dataList1.get(1).put("img", R.mipmap.img_sx1);
                    if (three==1)
                        dataList1.get(2).put("img",R.mipmap.img_sx1);
                    if (four==1)
                        dataList1.get(3).put("img", R.mipmap.img_sx1);
                    if (five==1)
                        dataList1.get(4).put("img", R.mipmap.img_sx1);
                    // Needed because the maps were changed in place. Without it the grid keeps
                    // showing the old icons.
                    adapter1.notifyDataSetChanged();
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * The level-2 counterpart of loadMiddleClassPeriods. It posts to a different endpoint and can
     * unlock at most four tiles, in dataList2.
     */
    public void loadBigClassPeriods(){
        showDialog();
        HashMap<String,Object> map=new HashMap<>();
        RequestData.post(API.selectUserThroughCase, map, new Http() {
            @Override
            public void Error(String s) {
                dismissDialog();
            }
            @Override
            public void Success(String s) {
                dismissDialog();
                try {
                    // Reads four keys, for the four tiles of dataList2. As in loadMiddleClassPeriods, a
                    // missing key leaves every tile unchanged.
                    JSONObject dataObject=new JSONObject(s).getJSONObject("data");
                    int one=dataObject.getInt("one");
                    int two=dataObject.getInt("two");
                    int three=dataObject.getInt("three");
                    int four=dataObject.getInt("four");
                    if (one==1)
                        dataList2.get(0).put("img", R.mipmap.img_sx1);
                    if (two==1)
                        dataList2.get(1).put("img", R.mipmap.img_sx1);
                    if (three==1)
                        dataList2.get(2).put("img",R.mipmap.img_sx1);
                    if (four==1)
                        dataList2.get(3).put("img", R.mipmap.img_sx1);
                    adapter2.notifyDataSetChanged();

                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * Shown for a tile that is still locked. It uses the same two button labels as phaseDialog,
     * but each button here only closes the dialog and starts no request.
     */
    private  void lockedDialog() {
        new ComClickDialog(AdditionandsubtractionActivity.this, R.layout.nodialog_homework_ayout, R.style.Dialog_Transparent) {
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
     * period is the 1-based period. If level is neither 1 nor 2, Url keeps its previous value.
     */
    public void getHistory(final int period){
        if (level==1)
            Url=API.OfMiddlegetHistory;
        else if (level==2)
            Url=API.beginningOfBiggetHistory;

        // Reset so a reply that fails to parse yields 0. If "history" is missing, both stay 0: the
        // history button is disabled and start is enabled. If only "nextTime" is missing, it stays
        // 0 and start is enabled.
        history=0;
        nextTime=0;
        showDialog();
        HashMap<String,Object> map=new HashMap<>();
        // The server receives the period under "type". The same key carries it in getHistoryRecord
        // and startPeriod.
        map.put("type", period);
        RequestData.post(Url, map, new Http() {
            @Override
            public void Error(String s) {
                dismissDialog();
            }
            @Override
            public void Success(String s) {
                dismissDialog();
                try {
                    JSONObject dataObject=new JSONObject(s).getJSONObject("data");
                    history=dataObject.getInt("history");
                    nextTime=dataObject.getInt("nextTime");

                } catch (JSONException e) {
                }
                // Called outside the try, so the dialog opens after a parse failure too, using
                // whatever was read. A network error opens nothing.
                phaseDialog(period, history, nextTime);
            }
        });
    }

    /**
     * period, history and nextTime are the tile's period, history flag and waiting days. Texts
     * for a period with no case,
     * and messages a case does not set (level 1 period 1 sets only msg1 and msg2), keep the
     * layout's own text.
     */
    private  void  phaseDialog(final int period, int history, int nextTime) {
        // Inside the anonymous dialog, level is the activity field read when initEvent runs.
        // period is captured as final so the button listeners can pass it on.
        new ComClickDialog (AdditionandsubtractionActivity.this, R.layout.dialog_homework_ayoutss, R.style.Dialog_Transparent){
            Button b1, b2;
            TextView tian, msg1, msg2, msg3, msg4;
            LinearLayout is;

            @Override
            public void initView() {
                View view = getContentView();
                msg1= (TextView)view.findViewById(R.id.tv_msg1);
                msg2=(TextView)view.findViewById(R.id.tv_msg2);
                msg3=(TextView)view.findViewById(R.id.tv_msg3);
                msg4=(TextView)view.findViewById(R.id.tv_msg4);
                is=(LinearLayout)view.findViewById(R.id.linelout);
                tian=(TextView)view.findViewById(R.id.tian);
                b1 = (Button) view.findViewById(R.id.btn_goto);
                b2 = (Button) view.findViewById(R.id.btn_enter);
            }
            @Override
            public void initEvent() {
                // Fills the rule lines for the chosen level and period. For example, level 2
                // period 1 sets three lines and leaves msg4 unchanged.
                if (level==1) {
                    switch (period) {
                        case 1:
                            msg1.setText("三档练:10题（20分）");
                            msg2.setText("听心算:20题（40分）");
                            break;
                        case 2:
                            msg1.setText("三档练:10题（20分）");
                            msg2.setText("听心算:20题（40分）");
                            msg3.setText("看珠算：限时15分钟");
                            break;
                        case 3:
                            msg1.setText("听珠算：20题（60分）");
                            msg2.setText("听心算：20题（50分）");
                            msg3.setText("看珠算：限时10分钟");
                            msg4.setText("看心算：限时10分钟");
                            break;
                        case 4:
                            msg1.setText("听珠算：20题（65分）");
                            msg2.setText("听心算：20题（50分）");
                            msg3.setText("看珠算：限时20分钟");
                            msg4.setText("看心算：限时20分钟");
                            break;
                        case 5:
                            msg1.setText("听珠算：20题（80分）");
                            msg2.setText("听心算：20题（60分）");
                            msg3.setText("看珠算：限时15分钟");
                            msg4.setText("看心算：限时15分钟");
                            break;
                    }
                }else if (level==2){
                    switch (period){
                        case 1:
                            msg1.setText("三档练:20题（50分）");
                            msg2.setText("听心算:20题（45分）");
                            msg3.setText("看珠算：限时20分钟");
                            break;
                        case 2:
                            msg1.setText("听珠算：20题（60分）");
                            msg2.setText("听心算：20题（50分）");
                            msg3.setText("看珠算：限时10分钟");
                            msg4.setText("看心算：限时20分钟");
                            break;
                        case 3:
                            msg1.setText("听珠算：20题（80分）");
                            msg2.setText("听心算：20题（50分）");
                            msg3.setText("看珠算：限时20分钟");
                            msg4.setText("看心算：限时20分钟");
                            break;
                        case 4:
                            msg1.setText("听珠算：20题（80分）");
                            msg2.setText("听心算：20题（60分）");
                            msg3.setText("看珠算：限时15分钟");
                            msg4.setText("看心算：限时20分钟");
                            break;
                    }
                }

                // history of 0 disables the history button and 1 enables it. Any other value leaves the
                // button as the layout defines it.
                switch (history){
                    case 0:
                        b1.setBackground(AdditionandsubtractionActivity.this.getResources().getDrawable(R.drawable.nobg_green_chocolate));
                        b1.setTextColor(AdditionandsubtractionActivity.this.getResources().getColor(R.color.textGray));
                        b1.setEnabled(false);
                        break;
                    case 1:
                        b1.setBackground(AdditionandsubtractionActivity.this.getResources().getDrawable(R.drawable.bg_green_chocolate));
                        b1.setTextColor(AdditionandsubtractionActivity.this.getResources().getColor(R.color.colorBg));
                        b1.setEnabled(true);
                        break;
                }

                // A nextTime of 0 enables start and hides the countdown row. Any other value greys
                // out and disables start, and the row keeps the visibility its layout gives it.
                // historyDialog, by contrast, sets it visible.
                if (nextTime==0) {
                    b2.setBackground(AdditionandsubtractionActivity.this.getResources().getDrawable(R.drawable.bg_green_chocolate));
                    b2.setTextColor(AdditionandsubtractionActivity.this.getResources().getColor(R.color.colorBg));
                    b2.setEnabled(true);
                    is.setVisibility(View.GONE);
                }else {
                    b2.setBackground(AdditionandsubtractionActivity.this.getResources().getDrawable(R.drawable.nobg_green_chocolate));
                    b2.setTextColor(AdditionandsubtractionActivity.this.getResources().getColor(R.color.textGray));
                    b2.setEnabled(false);
                }
                // The countdown number is written every time, even when it is 0 and the row is
                // hidden. For example, nextTime 3 shows "3".
                tian.setText(nextTime+"");

                b1.setText("历史成绩");
                // Dismisses first, then posts for the record. historyDialog opens only when that
                // response succeeds.
                b1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        getHistoryRecord(period);
                    }
                });

                b2.setText("开始测评");
                // Starts the same request path as historyDialog's start button, with the same
                // period.
                b2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        startPeriod(period);
                    }
                });
            }
        }.show();
    }

    /**
     * Picks the record endpoint by level, then posts the period. A network error closes the
     * progress indicator and opens no dialog.
     */
    public void getHistoryRecord(final int period){
        if (level==1)
            Url=API.OfMiddlegetHistoryRecord;
        else if (level==2)
            Url=API.beginningOfBiggetHistoryRecord;

        showDialog();
        HashMap<String,Object> map=new HashMap<>();
        map.put("type", period);
        RequestData.post(Url, map, new Http() {
            @Override
            public void Error(String s) {
                dismissDialog();
            }
            @Override
            public void Success(String s) {
                dismissDialog();
                // These fields are not reset before the request. If parsing fails partway, keys
                // already read keep their new values and the rest keep values from an earlier
                // response. historyDialog opens either way.
                try {
                    // nextTime is the same field getHistory wrote. After this call it holds the
                    // record's value, and historyDialog gates start on that value.
                    JSONObject dataObject=new JSONObject(s).getJSONObject("data");
                    score=dataObject.getInt("score");
                    success=dataObject.getInt("success");
                    error=dataObject.getInt("error");
                    isPass=dataObject.getInt("isPass");
                    nextTime=dataObject.getInt("nextTime");

                } catch (JSONException e) {
                }
                // Runs whether or not parsing finished, so historyDialog shows the current field
                // values.
                historyDialog(period);
            }
        });
    }

    /**
     * Reads no response of its own. It shows the activity fields that getHistoryRecord just set,
     * qualified with AdditionandsubtractionActivity.this so the dialog's own members are not used.
     */
    private  void historyDialog(final int period) {
        new ComClickDialog (AdditionandsubtractionActivity.this,R.layout.historicalachievementlayout, R.style.Dialog_Transparent){
            Button b1, b2;
            TextView msg1, msg2, title, msg3, msg4, msg5;
            LinearLayout is;
            @Override
            public void initView() {
                View view = getContentView();
                title=(TextView)view.findViewById(R.id.t_title);
                msg1= (TextView)view.findViewById(R.id.tv_formula1);
                msg2=(TextView)view.findViewById(R.id.tv_formula2);
                msg3=(TextView)view.findViewById(R.id.tv_formula3);
                msg4=(TextView)view.findViewById(R.id.tv_formula4);
                msg5=(TextView)view.findViewById(R.id.tv_formula5);
                is=(LinearLayout)view.findViewById(R.id.LinearLayoutID);
                b1 = (Button) view.findViewById(R.id.btn_goto);
                b2 = (Button) view.findViewById(R.id.btn_enter);
            }
            @Override
            public void initEvent() {
                // The title is drawn bold through TVUtils with the color value passed as the third
                // argument.
                TVUtils.writeBoldText(title,"历史成绩",-11814542);
                b1.setText("返回");
                b2.setText("开始测评");

                // For example, success=8, error=2, score=16 shows "正确：8题", "错误：2题" and "得分：16分".
                msg1.setText("正确："+AdditionandsubtractionActivity.this.success+"题");
                msg2.setText("错误："+AdditionandsubtractionActivity.this.error+"题");
                msg3.setText("得分："+AdditionandsubtractionActivity.this.score+"分");
                // Only isPass equal to 1 counts as passed. 0 or any other value shows the fail
                // text.
                if (isPass==1)
                    msg4.setText("成绩：通过");
                else
                    msg4.setText("成绩：未通过");

                // Same gating as phaseDialog: start is enabled only when nextTime is 0.
                // Otherwise the countdown row is shown with the number.
                if (nextTime==0) {
                    is.setVisibility(View.GONE);
                    b2.setBackground(AdditionandsubtractionActivity.this.getResources().getDrawable(R.drawable.bg_green_chocolate));
                    b2.setTextColor(AdditionandsubtractionActivity.this.getResources().getColor(R.color.colorBg));
                    b2.setEnabled(true);
                } else {
                    msg5.setText(nextTime + "");
                    is.setVisibility(View.VISIBLE);
                    b2.setBackground(AdditionandsubtractionActivity.this.getResources().getDrawable(R.drawable.nobg_green_chocolate));
                    b2.setTextColor(AdditionandsubtractionActivity.this.getResources().getColor(R.color.textGray));
                    b2.setEnabled(false);
                }
                // Closes the dialog and sends no request. The user is left on the period grid.
                b1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

                // Starts the same request path as phaseDialog's start button, for the period
                // captured when this dialog was built.
                b2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        startPeriod(period);

                    }
                });
            }
        }.show();
        // Runs right after show. getHistoryRecord's success callback has already called
        // dismissDialog once before opening this dialog.
        dismissDialog();
    }

    /**
     * Asks the server to start the period, stores the returned id, then opens the screen for that
     * level and period.
     */
    public void startPeriod(final int period) {
        if (level==1)
            Url=API.OfMiddlestart;
        else if (level==2)
            Url=API.beginningOfBigstart;

        showDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", period);
        RequestData.post(Url, map, new Http() {
            @Override
            public void Error(String s) {
                // On failure nothing is stored and no screen opens, so the user stays on the grid.
                dismissDialog();
            }

            @Override
            public void Success(String s) {
                dismissDialog();
                try {
                    JSONObject dataObject = new JSONObject(s).getJSONObject("data");
                    int Id = dataObject.getInt("id");
                    // Saved before any screen opens. If parsing fails, the return below also skips
                    // saving the period and leaves this activity open.
                    SPUtil.putInt("加减测评ID", Id);
                } catch (JSONException e) {
                    // Without its id the evaluation cannot be scored, so it does not start.
                    showToast("测评数据有误");
                    return;
                }
                // Saves the level-1 period before opening the screen. Periods 3, 4 and 5 open the
                // same class, so the saved period is the only value here that tells them apart. A
                // period outside 1 to 5 is saved but opens nothing, and this activity stays open.
                if (level == 1) {
                    SPUtil.putInt("中班第几期", period);
                    switch (period) {
                        case 1:
                            // Each case finishes this activity after starting the next one, so
                            // Back from the evaluation does not return to this grid.
                            startActivity(new Intent(AdditionandsubtractionActivity.this, MiddleShift1Activity1.class));
                            finish();
                            break;
                        case 2:
                            startActivity(new Intent(AdditionandsubtractionActivity.this, MiddleShift2Activity1.class));
                            finish();
                            break;
                        case 3:
                            startActivity(new Intent(AdditionandsubtractionActivity.this, MiddleShiftActivity1.class));
                            finish();
                            break;
                        case 4:
                            startActivity(new Intent(AdditionandsubtractionActivity.this, MiddleShiftActivity1.class));
                            finish();
                            break;
                        case 5:
                            startActivity(new Intent(AdditionandsubtractionActivity.this, MiddleShiftActivity1.class));
                            finish();
                            break;
                    }
                }else if (level==2){
                    // Level 2 uses its own key for the period. Period 1 opens
                    // AdditionubtractionActivity1, and periods 2 to 4 share BigActivity1.
                    SPUtil.putInt("大班第几期", period);
                    switch (period) {
                        case 1:
                            startActivity(new Intent(AdditionandsubtractionActivity.this, AdditionubtractionActivity1.class));
                            finish();
                            break;
                        case 2:
                            startActivity(new Intent(AdditionandsubtractionActivity.this, BigActivity1.class));
                            finish();
                            break;
                        case 3:
                            startActivity(new Intent(AdditionandsubtractionActivity.this, BigActivity1.class));
                            finish();
                            break;
                        case 4:
                            startActivity(new Intent(AdditionandsubtractionActivity.this, BigActivity1.class));
                            finish();
                            break;
                    }
                }
            }
        });
    }
}
