/*
 * initView fills four TextViews from the stored 个人信息 JSON; initDago then listens on the
 * preferences file SPUtil writes and calls Personalinformation.load, so any later store of that
 * key repaints the profile. The listener is removed with the view, and each of the four buttons
 * opens one screen.
 */
package net.telnezo.dev.android.abacus.ui.A;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONObject;

import net.telnezo.dev.android.abacus.APIUtils.SPManager;
import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.APIUtils.TVUtils;
import net.telnezo.dev.android.abacus.Evaluation.MeasurementActivity;
import net.telnezo.dev.android.abacus.Personalinformation;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.activity.MessageActivity;
import net.telnezo.dev.android.abacus.base.BaseFragment;
import net.telnezo.dev.android.abacus.ui.A.activity.AnnouncementActivity;
import net.telnezo.dev.android.abacus.ui.A.activity.HomeworkActivity;

/**
 * 我的: the profile kept under 个人信息, and the way to 测评, 班级作业, 消息 and 公告.
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_grade)
    TextView tvGrade;

    /**
     * Shows the profile again whenever a new one is stored.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener profileListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
                    // The preferences keep listeners only through weak references, so holding this
                    // one in a field keeps it alive; keys other than 个人信息 are ignored.
                    if ("个人信息".equals(key)) {
                        showProfile();
                    }
                }
            };

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mine_layout;
    }

    @Override
    protected void initView() {
        writeBoldText(getContext(), tvName, 0xFF4BB972);
        // Fills from whatever is already stored, so the screen shows a profile before any fresh
        // load.
        showProfile();
    }

    @Override
    protected void initDago() {
        // Registered before the load so no store of 个人信息 made after it is missed; this is the same
        // file SPUtil writes, through SPManager.SP_FILE_NAME.
        getContext().getSharedPreferences(SPManager.SP_FILE_NAME, Context.MODE_PRIVATE)
                .registerOnSharedPreferenceChangeListener(profileListener);
        Personalinformation.load();
    }

    @Override
    public void onDestroyView() {
        // Removed with the view, since showProfile writes to views that are gone after this.
        getContext().getSharedPreferences(SPManager.SP_FILE_NAME, Context.MODE_PRIVATE)
                .unregisterOnSharedPreferenceChangeListener(profileListener);
        super.onDestroyView();
    }

    private void showProfile() {
        try {
            // With nothing stored, "{}" has no data, so the views keep their text; stored text
            // that is not JSON throws and is caught below, with the same result.
            JSONObject data = new JSONObject(SPUtil.getString(getContext(), "个人信息", "{}")).optJSONObject("data");
            if (data != null) {
                // optString gives an empty string and optInt 0 for missing fields, so a partial
                // profile still fills every view.
                tvName.setText(data.optString("name"));
                tvPhone.setText("手机号：" + data.optString("phone"));
                tvSchool.setText("校区：" + data.optString("schoolName"));
                tvGrade.setText("总成绩：" + data.optInt("historyGrade"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_cp, R.id.tv_bjzy, R.id.tv_xx, R.id.tv_gg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cp:
                startActivity(new Intent(getActivity(), MeasurementActivity.class));
                break;
            case R.id.tv_bjzy:
                startActivity(new Intent(getActivity(), HomeworkActivity.class));
                break;
            case R.id.tv_xx:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.tv_gg:
                startActivity(new Intent(getActivity(), AnnouncementActivity.class));
                break;
        }
    }

    public static void writeBoldText(Context context, TextView textView, int color) {//设置字体
        TVUtils.writeBoldText(textView, color);
    }
}
