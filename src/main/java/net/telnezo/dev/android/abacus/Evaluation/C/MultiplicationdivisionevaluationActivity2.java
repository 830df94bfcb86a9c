/*
 * Runs the mental-arithmetic stage of the test: a multiplication or division problem is fetched,
 * spoken aloud, and answered on an on-screen keypad. The flow follows the bead stage: onCreate
 * picks type and typeId from the stored period, subject fetches the problem, showQuestion runs the
 * listening and answer timers, and resultDialog moves on after five questions. CalculatorAdapter
 * passes keypad taps to keyPressed, which builds the answer in sb and shows it on tvScreen. Right
 * and wrong totals continue from the stored values, and the stage ends by opening
 * MultiplicationdivisionevaluationActivity3.
 */
package net.telnezo.dev.android.abacus.Evaluation.C;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.BigInteger;
import java.util.HashMap;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.APIUtils.SpeechUtility;
import net.telnezo.dev.android.abacus.Http.API;
import net.telnezo.dev.android.abacus.Http.Http;
import net.telnezo.dev.android.abacus.Http.RequestData;
import net.telnezo.dev.android.abacus.MyApplication;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.RemainActivity;
import net.telnezo.dev.android.abacus.SplashActivity;
import net.telnezo.dev.android.abacus.adapter.CalculatorAdapter;
import net.telnezo.dev.android.abacus.base.BaseActivity;
import net.telnezo.dev.android.abacus.tool.ComClickDialog;
import net.telnezo.dev.android.abacus.views.Dialog;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiplicationdivisionevaluationActivity2 extends BaseActivity {
	@BindView(R.id.iv_home)
	ImageView ivHome;
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.title_view)
	RelativeLayout titleView;
	@BindView(R.id.tv_clock)
	TextView tvClock;
	@BindView(R.id.tv_screen)
	TextView tvScreen;
	@BindView(R.id.keybord)
	RecyclerView keybord;
	@BindView(R.id.tv_formula)
	TextView formula;
	/**
	 * Keypad images in grid order, three per row: positions 0 to 8 are digits 1 to 9, then clear,
	 * zero and enter. keyPressed gets position + 1, so this order must match NUM, CHANGE and ZERO.
	 */
	private int[] keys = new int[]{R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four, R.mipmap.five, R.mipmap.six,
			R.mipmap.seven, R.mipmap.eight, R.mipmap.nine, R.mipmap.modify, R.mipmap.zero, R.mipmap.enters};
	/**
	 * As keyPressed numbers keys, 1..NUM are digits, CHANGE clears and ZERO adds 0, and 12, the
	 * enter key, falls to the submit branch.
	 */
	private static int NUM = 9;// 数字
	private static int CHANGE = 10;// 清除输入
	private static int ZERO = 11;// 数字0
	/**
	 * Read when the activity is created, so the totals go on from what the bead stage stored under
	 * the same keys.
	 */
	int rightCount = SPUtil.getInt("乘除答对", 0);
	int wrongCount = SPUtil.getInt("乘除答错", 0);
	//控制输入数字
	private StringBuffer sb = new StringBuffer();
	String problemText, result;
	CountDownTimer timer1;
	CountDownTimer timer2;
	int sign = 0;
	boolean shouldPlay = true;
	int questionCount = 0;
	/**
	 * Same scheme as the bead stage, one list per period ending in 0, but list3 and list4 hold
	 * different typeIds.
	 */
	int[] list1 = {1, 1, 2, 2, 0};
	int[] list2 = {2, 3, 3, 4, 0};
	int[] list3 = {1, 2, 3, 3, 0};
	int[] list4 = {2, 5, 5, 6, 0};
	int questionIndex = 0;
	int type;
	int typeId;
	int period;

	@Override
	protected void setContentView() {
		setContentView(R.layout.draw_problem_layout);
		SpeechUtility.init(this);
	}

	@Override
	protected void initData() {
		tvTitle.setText("听心算");
		tvScreen.setText("0");
		titleView.setBackgroundColor(Color.WHITE);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new Dialog().showNormalDialog(MultiplicationdivisionevaluationActivity2.this);
			}
		});
		ivHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RemainActivity.openPage(MultiplicationdivisionevaluationActivity2.this, 1);
			}
		});
	}

	@Override
	protected void initView() {
		keybord.setLayoutManager(new GridLayoutManager(this, 3));
		final CalculatorAdapter adapter = new CalculatorAdapter(this, keys);
		keybord.setAdapter(adapter);
		adapter.buttonSetOnclick(new CalculatorAdapter.ButtonInterface() {
			@Override
			public void onclick(View view, int position) {
				// Example: the zero key at position 10 becomes 11, which is ZERO, and the enter
				// key at 11 becomes 12.
				int i = position + 1;
				keyPressed(i);
			}
		});
	}

	/**
	 * 处理键盘按键
	 *
	 * @param index 按键序号（从1开始）
	 */
	private void keyPressed(int index) {
		if (index <= NUM) {/* 数字键*/
			// Example: tapping 1 and then 2 makes sb "12", and 12 is shown.
			sb.append(index);
			tvScreen.setText(sb + "");
		} else if (index == ZERO) {/* 0键，仅在已有输入时追加*/
			// A 0 on empty input is dropped, so typed text never starts with 0 and the placeholder
			// is not doubled.
			if (sb.length() > 0) {
				sb.append(0);
				tvScreen.setText(sb + "");
			}
		} else if (index == CHANGE) {
			sb.delete(0, sb.length());
			tvScreen.setText("0");
		} else {/* 结果键*/
			// The screen shows "0" when nothing was typed, so an empty answer is submitted as 0.
			// Parsing to BigInteger and formatting back gives the bare decimal text that is compared
			// with the server result.
			BigInteger anInt = new BigInteger(tvScreen.getText().toString());
			String s = anInt + "";
			if (s.equals(result)) {
				resultDialog("答对了");
				rightCount++;
				SPUtil.putInt("乘除答对", rightCount);
			} else {
				wrongCount++;
				resultDialog("答错了");
				SPUtil.putInt("乘除答错", wrongCount);
			}
		}
	}

	/**
	 * This is the 10 s listening phase. The tick at start speaks the question once, guarded by
	 * shouldPlay. formula shows the listening prompt until the answer timer starts, then switches to
	 * the answering prompt.
	 */
	private void showQuestion() {
		// Shown for the whole listening phase; the answer timer then replaces it with elapsed
		// seconds.
		tvClock.setText("听");
		timer1 = new CountDownTimer(10 * 1000, 2000) {
			@Override
			public void onTick(long l) {
				formula.setText("请听题");
				if (shouldPlay) {
					SpeechUtility.play(problemText + "");
					shouldPlay = false;
				}

			}

			@Override
			public void onFinish() {
				SpeechUtility.play();
				formula.setText("请答题");
				sign = 0;
				// This counts elapsed seconds up. A timeout also goes through resultDialog, so it counts
				// toward the five questions without changing either total.
				timer2 = new CountDownTimer(SplashActivity.TIME_OF_ANSWER * 1000, 1000) {
					//设置倒计时时间间隔为1000毫秒，
					@Override
					public void onTick(long l) {
						sign++;
						tvClock.setText(sign + "");
					}

					@Override
					public void onFinish() {
						resultDialog("时间到");
					}
				}.start();
			}
		}.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		// For a period outside 0..3 the switch leaves type and typeId at 0.
		period = SPUtil.getInt("乘除第几期", 0);
		switch (period) {
			case 0:
				type = 0;
				typeId = list1[questionIndex];
				break;
			case 1:
				type = 0;
				typeId = list2[questionIndex];
				break;
			case 2:
				type = 1;
				typeId = list3[questionIndex];
				break;
			case 3:
				type = 1;
				typeId = list4[questionIndex];
				break;
			default:
				break;
		}
		subject(type, typeId);
	}

	public void subject(int type, int typeId) {
		// From the reply, data.mathematicalProblem is spoken and data.result is compared with the
		// typed answer.
		HashMap<String, Object> map = new HashMap<>();
		map.put("type", type);
		map.put("typeId", typeId);
		RequestData.post(API.getMathProblem, map, new Http() {
			@Override
			public void Error(String Error) {
				Toast.makeText(MyApplication.getContext(), Error, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void Success(String json) {
				// The screen was left while the problem was on its way.
				if (isFinishing()) {
					return;
				}
				try {
					//解析json文件参数
					JSONObject jsonObject = new JSONObject(json);
					JSONObject dataObject = jsonObject.getJSONObject("data");
					problemText = dataObject.getString("mathematicalProblem");
					result = dataObject.getString("result");
				} catch (JSONException e) {
					showToast("题目数据有误");
					return;
				}
				// Reset so that the new listening timer speaks this problem on its first tick.
				shouldPlay = true;
				showQuestion();
			}
		});
	}

	/**
	 * Cancelling first keeps a running answer timer from opening a second dialog. Clearing the
	 * input makes the next question start from 0.
	 */
	private void resultDialog(final String s) {
		cancelTimers();
		tvScreen.setText("0");
		sb.setLength(0);
		questionCount++;
		new ComClickDialog(this, R.layout.dialog_layout1, R.style.Dialog_Transparent) {
			TextView t1;
			TextView t2;

			@Override
			public void initView() {
				View view = getContentView();
				t1 = view.findViewById(R.id.tv_sde);
				t2 = view.findViewById(R.id.click_lis);
				t1.setText(s);
				t2.setText("下一题");
			}

			@Override
			public void initEvent() {
				t2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
						// After five questions of one typeId, move to the next one. A 0 from
						// nextTypeId ends this stage and opens
						// MultiplicationdivisionevaluationActivity3.
						if (questionCount == 5) {
							questionCount = 0;
							questionIndex++;
							// nextTypeId also updates the typeId field, which subject(type,
							// typeId) uses for the rest of the group. Example with period 2: after
							// five questions questionIndex is 1 and list3[1] gives 2; at
							// questionIndex 4 list3 gives 0.
							if (nextTypeId() == 0) {
								startActivity(new Intent(MultiplicationdivisionevaluationActivity2.this, MultiplicationdivisionevaluationActivity3.class));
								finish();
							} else subject(type, nextTypeId());
						} else subject(type, typeId);
					}
				});
			}
		}.show();
	}

	/**
	 * Stores the period's list entry at questionIndex in typeId and returns it; a period outside
	 * 0..3 leaves typeId unchanged.
	 */
	private int nextTypeId() {
		switch (period) {
			case 0:
				typeId = list1[questionIndex];
				break;
			case 1:
				typeId = list2[questionIndex];
				break;
			case 2:
				typeId = list3[questionIndex];
				break;
			case 3:
				typeId = list4[questionIndex];
				break;
			default:
				break;
		}
		return typeId;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops speech once the screen is no longer visible.
		SpeechUtility.Stop();
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops a pending timeout from opening its dialog on a screen already left.
		cancelTimers();
		super.onDestroy();
	}

	private void cancelTimers() {
		if (timer1 != null) {
			timer1.cancel();
			timer1 = null;
		}
		if (timer2 != null) {
			timer2.cancel();
			timer2 = null;
		}
	}
}
