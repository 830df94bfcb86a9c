/*
 * Runs the competency-assessment entry screen, where each of two images starts a request for one
 * assessment type (0 or 1) and the reply leads into a chain of dialogs. getPractice stores history
 * and nextDay in fields, and typeDialog then enables or greys its history and start buttons from
 * them. The history button calls getHistory, whose reply fills the score fields that historyDialog
 * displays. Either start button opens clickTwoDialog, which saves the type through SPUtil before
 * opening the test activity. These fields are shared by all requests and keep their values between
 * calls.
 */
package net.telnezo.dev.android.abacus.Evaluation.A;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;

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

public class AssessmentActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.img_zflx)
    ImageView imgZflx;
    @BindView(R.id.img_zslx)
    ImageView imgZslx;
    //历史成绩
    int history;
    //下次练习时间
    int nextDay;
    //练习成绩
    int score;
    //答对题数
    int success;
    //答错题数
    int error;
    //是否通过
    int isPass;
    //下次练习时间
    int nextTime;


    @Override
    protected void setContentView() {
        // Supplies the layout that must contain every id bound by the @BindView fields.
        setContentView(R.layout.three_block_activity);


    }

    @Override
    protected void initData() {
        titleView.setBackgroundColor(Color.WHITE);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemainActivity.openPage(AssessmentActivity.this, 0);
            }
        });
        tvTitle.setText("能力测评");
        //back键返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The first image leads to type 0 and the second to type 1, as wired in initView.
        imgZflx.setImageResource(R.mipmap.img_lianxi);
        imgZslx.setImageResource(R.mipmap.img_kscp);
    }

    @Override
    protected void initView() {
        // The type chosen here is passed unchanged through every later request, dialog and the
        // stored preference.
        imgZflx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPractice(0);
            }
        });
        imgZslx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPractice(1);
            }
        });


    }

    /**
     * Confirmation step before a test. Only the click_lis view has a listener. It closes the
     * dialog, saves the type, then starts AbilitytestActivity1 with an Intent that carries no
     * extras, so the saved preference is the only way the type is handed over here.
     */
    private void clickTwoDialog(final int type, String text) {
        new ComClickDialog(this, R.layout.dialog_small_layouts, R.style.Dialog_Transparent) {
            TextView t1;
            TextView t2;

            @Override
            public void initView() {
                View view = getContentView();
                t1 = view.findViewById(R.id.tv_sde);
                t2 = view.findViewById(R.id.click_lis);

                // The text comes from the enclosing method's parameter, which every caller in this
                // class passes as the same literal.
                t1.setText(text);
            }

            @Override
            public void initEvent() {
                t2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // Written before startActivity so the value is already stored when the
                        // next activity is launched.
                        SPUtil.putInt("能力测评", type);
                        startActivity(new Intent(AssessmentActivity.this, AbilitytestActivity1.class));
                    }
                });


            }
        }.show();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds against the activity's window, so the layout must already be set when
        // super.onCreate returns; a missing id fails here.
        ButterKnife.bind(AssessmentActivity.this);

    }

    public void getPractice(final int type) {
        // Opens the loading indicator. The error path closes it, and on success typeDialog closes
        // it.
        showDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        RequestData.post(API.practiceCompetencyAssessment, map, new Http() {

            @Override
            public void Error(String error) {
                dismissDialog();
            }

            @Override
            public void Success(String json) {
                // A reply without data, history or nextDay throws here and is swallowed. Fields
                // read before the failing key are updated, later ones keep their previous values
                // (0 if never set), and typeDialog opens anyway.
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    history = dataObject.getInt("history");
                    nextDay = dataObject.getInt("nextDay");
                } catch (JSONException e) {
                }
                System.out.println("history" + history);
                System.out.println("nextDay" + nextDay);
                typeDialog(type);

            }
        });

    }

    /**
     * Chooses between viewing history and starting a test, with each button's state taken from the
     * last getPractice reply.
     */
    private void typeDialog(final int type) {
        new ComClickDialog(this, R.layout.dialog_homework_ayouts, R.style.Dialog_Transparent) {

            Button b1, b2;
            TextView title;
            TextView msg, msg1, msg2;
            LinearLayout is;

            @Override
            public void initView() {
                View view = getContentView();
                title = view.findViewById(R.id.t_title);
                msg = view.findViewById(R.id.tv_msg);
                msg1 = view.findViewById(R.id.tv_msg1);
                is = view.findViewById(R.id.linelout);
                msg2 = view.findViewById(R.id.tian);
                b1 = view.findViewById(R.id.btn_goto);
                b2 = view.findViewById(R.id.btn_enter);

                msg1.setText("*中途离开成绩不做保留*");
                msg1.setTextColor(getResources().getColor(R.color.usualColor));
                b1.setText("历史成绩");
                b2.setText("开始测评");


                // Only history == 0 greys and disables the history button. Any other value,
                // including a negative one, enables it.
                if (history == 0) {
                    b1.setBackground(getResources().getDrawable(R.drawable.nobg_green_chocolate));
                    b1.setTextColor(getResources().getColor(R.color.textGray));
                    b1.setEnabled(false);

                } else {
                    b1.setBackground(getResources().getDrawable(R.drawable.bg_green_chocolate));
                    b1.setTextColor(getResources().getColor(R.color.colorBg));
                    b1.setEnabled(true);
                }

                // A zero nextDay enables start for both types. A non-zero value disables it only
                // for type 1; for type 0 the button keeps whatever state the layout gives it, so
                // for example nextDay 3 with type 0 leaves start untouched.
                if (nextDay == 0) {
                    b2.setBackground(getResources().getDrawable(R.drawable.bg_green_chocolate));
                    b2.setTextColor(getResources().getColor(R.color.colorBg));
                    b2.setEnabled(true);
                } else {
                    if (type != 0) {
                        b2.setBackground(getResources().getDrawable(R.drawable.nobg_green_chocolate));
                        b2.setTextColor(getResources().getColor(R.color.textGray));
                        b2.setEnabled(false);
                    }
                }

                // onViewShowed receives 0 for type 0 and 1 for any other type.
                if (type == 0) {
                    onViewShowed(is, 0);
                } else {
                    onViewShowed(is, 1);
                }

                // Converted to a string, so a zero nextDay is shown as "0" rather than left blank.
                msg2.setText(nextDay + "");
            }


            @Override
            public void initEvent() {
                TVUtils.writeBoldText(title, "测评类型", 0xff4bb972);
                msg.setText(getText(R.string.dialog));
                b1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This dialog is closed before the request, and historyDialog replaces it
                        // when the reply arrives.
                        dismiss();
                        getHistory(type);

                    }
                });
                b2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // Start leads to the same confirmation text regardless of type.
                        clickTwoDialog(type, "看数正点");

                    }
                });
            }
        }.show();
        // Closes the loading indicator opened by getPractice, after the dialog has been shown.
        dismissDialog();

    }


    /**
     * Fetches the last result for one type, then shows it. Error and parse failure behave as in
     * getPractice: on a parse failure the previous score fields are shown.
     */
    public void getHistory(final int type) {
        // Same indicator handling as getPractice: the error path closes it, and historyDialog
        // closes it on success.
        showDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        RequestData.post(API.selectCompetencyAssessmentHistory, map, new Http() {

            @Override
            public void Error(String error) {
                dismissDialog();
            }

            @Override
            public void Success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    score = dataObject.getInt("score");
                    success = dataObject.getInt("success");
                    error = dataObject.getInt("error");
                    isPass = dataObject.getInt("isPass");
                    nextTime = dataObject.getInt("nextTime");
                } catch (JSONException e) {
                }
                System.out.println("history" + history);
                System.out.println("nextDay" + nextDay);
                // Opened even when parsing fails, so the dialog then displays whatever the score
                // fields already held.
                historyDialog(type);

            }
        });

    }

    /**
     * History dialog. Only isPass == 1 counts as passed. A zero nextTime hides the next-time row
     * and enables start. A non-zero nextTime shows the row and disables start for type 1 only.
     */
    private void historyDialog(final int type) {
        new ComClickDialog(this, R.layout.historicalachievementlayout, R.style.Dialog_Transparent) {

            TextView title, msg1, msg2, msg3, msg4, msg5;
            LinearLayout is;
            Button b1, b2;


            @Override
            public void initView() {
                View view = getContentView();
                title = view.findViewById(R.id.t_title);
                msg1 = view.findViewById(R.id.tv_formula1);
                msg2 = view.findViewById(R.id.tv_formula2);
                msg3 = view.findViewById(R.id.tv_formula3);
                msg4 = view.findViewById(R.id.tv_formula4);
                msg5 = view.findViewById(R.id.tv_formula5);
                is = view.findViewById(R.id.LinearLayoutID);
                b1 = view.findViewById(R.id.btn_goto);
                b2 = view.findViewById(R.id.btn_enter);

                // Same type mapping as in typeDialog: 0 for type 0, 1 for any other type.
                if (type == 0) {
                    onViewShowed(is, 0);
                } else {
                    onViewShowed(is, 1);
                }

            }


            @Override
            public void initEvent() {
                TVUtils.writeBoldText(title, "历史成绩", 0xff4bb972);
                b1.setText("返回");
                b2.setText("开始测评");


                // Counts and score are printed as stored ints, so fields never filled by a reply
                // show 0.
                msg1.setText("正确：" + success + "题");
                msg2.setText("错误：" + error + "题");
                msg3.setText("得分：" + score + "分");
                if (isPass == 1) {
                    msg4.setText("成绩：通过");
                } else {
                    msg4.setText("成绩：未通过");
                }
                if (nextTime == 0) {
                    b2.setBackground(getResources().getDrawable(R.drawable.bg_green_chocolate));
                    b2.setTextColor(getResources().getColor(R.color.colorBg));
                    b2.setEnabled(true);
                    is.setVisibility(View.GONE);

                } else {
                    msg5.setText(nextTime + "");
                    is.setVisibility(View.VISIBLE);
                    if (type != 0) {
                        b2.setBackground(getResources().getDrawable(R.drawable.nobg_green_chocolate));
                        b2.setTextColor(getResources().getColor(R.color.textGray));
                        b2.setEnabled(false);
                    }
                }

                // Back only closes this dialog, and typeDialog is not reopened.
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
                        // Start behaves as in typeDialog, passing the same type on to the
                        // confirmation.
                        clickTwoDialog(type, "看数正点");

                    }
                });
            }
        }.show();
        // Closes the loading indicator opened by getHistory once this dialog is up.
        dismissDialog();

    }


}
