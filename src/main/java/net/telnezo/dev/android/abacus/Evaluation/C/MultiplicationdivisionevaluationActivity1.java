/*
 * Runs one stage of a timed listening test on a bead abacus: a multiplication or division problem
 * is fetched from the server, spoken aloud, and answered by setting beads and pressing enters.
 * onCreate picks the request type and typeId from the stored period, and subject fetches the
 * problem. showQuestion then runs a listening timer followed by an answer timer, and resultDialog
 * closes each question whether it was answered or timed out. Each typeId is asked five times; at
 * the list's 0 entry the stage opens MultiplicationdivisionevaluationActivity2, which reads the
 * right and wrong totals stored here.
 */
package net.telnezo.dev.android.abacus.Evaluation.C;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.pokingbeadslibrary.Poking;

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
import net.telnezo.dev.android.abacus.base.BaseActivity;
import net.telnezo.dev.android.abacus.tool.ComClickDialog;
import net.telnezo.dev.android.abacus.views.Dialog;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiplicationdivisionevaluationActivity1 extends BaseActivity {
	@BindView(R.id.iv_home)
	ImageView ivHome;
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.exchange)
	ImageView exchange;
	@BindView(R.id.enters)
	ImageView enters;
	@BindView(R.id.tv_clock)
	TextView tvClock;
	@BindView(R.id.title_view)
	RelativeLayout titleView;
	Poking poking;
	/**
	 * Totals start at 0 in this stage and are written to 乘除答对 and 乘除答错 after every answer.
	 */
	int rightCount = 0;
	int wrongCount = 0;
	CountDownTimer timer1;
	CountDownTimer timer2;
	boolean shouldPlay = true;
	/**
	 * problemText is spoken; result is the expected answer as text, compared with the abacus
	 * reading.
	 */
	String problemText;
	String result;
	int sign = 0;
	/**
	 * Questions closed for the current typeId, counted in resultDialog; at 5 the next typeId is
	 * taken.
	 */
	int questionCount = 0;
	/**
	 * One typeId sequence per period (list1 for period 0 to list4 for period 3), indexed by
	 * questionIndex. The trailing 0 ends the stage, so it holds four typeIds of five questions
	 * each, twenty questions in all.
	 */
	int[] list1 = {1, 1, 2, 2, 0};
	int[] list2 = {2, 3, 3, 4, 0};
	int[] list3 = {1, 2, 3, 4, 0};
	int[] list4 = {2, 5, 6, 7, 0};
	int questionIndex = 0;
	/**
	 * 0 for periods 0 and 1, 1 for periods 2 and 3; set once in onCreate and sent with every
	 * request.
	 */
	int type;
	int typeId;
	int period;

	@Override
	protected void setContentView() {
		setContentView(R.layout.click_abacus_six_layouts);
		SpeechUtility.init(this);
	}

	@Override
	protected void initData() {
		titleView.setBackgroundColor(Color.WHITE);
		tvTitle.setText("听珠算-测评");
		ivHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RemainActivity.openPage(MultiplicationdivisionevaluationActivity1.this, 1);
			}
		});
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new Dialog().showNormalDialog(MultiplicationdivisionevaluationActivity1.this);
			}
		});
		exchange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetBoard();
			}
		});
		enters.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bead reading must equal the server's result text exactly. The listener does
				// not check the phase, so an answer during listening is taken too, and
				// resultDialog then cancels both timers.
				if (poking.getNum().equals(result + "")) {
					resultDialog("答对了");
					rightCount++;
					SPUtil.putInt("乘除答对", rightCount);
				} else {
					wrongCount++;
					resultDialog("答错了");
					SPUtil.putInt("乘除答错", wrongCount);
				}
			}
		});
	}

	@Override
	protected void initView() {
		tvClock.setText("正在出题");
		poking = new Poking();
		resetBoard();
	}

	private void showQuestion() {
		// This is the 10 s listening phase. CountDownTimer ticks once as soon as it starts, and
		// shouldPlay limits speech to that first tick. subject() sets shouldPlay back to true before
		// each restart.
		timer1 = new CountDownTimer(10 * 1000, 2000) {
			@Override
			public void onTick(long l) {
				if (shouldPlay) {
					SpeechUtility.play(problemText + "");
					tvClock.setText("听");
					shouldPlay = false;
				}
			}

			@Override
			public void onFinish() {
				SpeechUtility.play();
				sign = 0;
				// Lasts SplashActivity.TIME_OF_ANSWER seconds, with sign counting up once per
				// second.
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
				// Reset so that the first tick of the new listening timer speaks the new problem.
				shouldPlay = true;
				showQuestion();
			}
		});
	}

	private void resultDialog(final String s) {
		// The timers are stopped before the dialog opens, so a running answer timer cannot open a
		// second one.
		resetBoard();
		cancelTimers();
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
						tvClock.setText("正在出题");
						dismiss();
						// After five questions of one typeId, move to the next one. A 0 from
						// nextTypeId ends the stage and opens the next activity.
						if (questionCount == 5) {
							questionCount = 0;
							questionIndex++;
							// nextTypeId also writes the typeId field, so later questions of the
							// group reuse it. Example with period 0: after question 5
							// questionIndex is 1 and list1[1] gives 1; after question 20 it is 4,
							// list1[4] gives 0, and the stage ends.
							if (nextTypeId() == 0) {
								startActivity(new Intent(MultiplicationdivisionevaluationActivity1.this, MultiplicationdivisionevaluationActivity2.class));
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

	/**
	 * 将算盘归零
	 */
	private void resetBoard() {
		// Sets the beads back to 0000, so the next answer starts from a zeroed abacus.
		poking.set(this, "0000", R.id.Bead_recyclerView, 200, true);
	}
}
