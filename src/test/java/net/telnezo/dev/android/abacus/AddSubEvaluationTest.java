/*
 * Tests the addition and subtraction evaluation, whose menu holds two grids of period tiles:
 * gridview1 for 中班 and gridview2 for 大班. Some tests enter a period through its rules dialog, play
 * its stages using the server's last answer and a judge, and then check the result screen, the
 * history dialog, unlocking, and the wait after a failure. Others set the period in SPUtil and
 * open single stage screens directly. These check problem fetching, flash timing, very long
 * answers, network failure, and that leaving a screen stops its speech.
 */
package net.telnezo.dev.android.abacus;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.TextView;

import net.telnezo.dev.android.abacus.APIUtils.SPUtil;
import net.telnezo.dev.android.abacus.Evaluation.B.AdditionandsubtractionActivity;
import net.telnezo.dev.android.abacus.Evaluation.B.EvaluationResult2Activity;
import net.telnezo.dev.android.abacus.Evaluation.B.EvaluationResults2Activity;
import net.telnezo.dev.android.abacus.Evaluation.B.Small.A.MiddleShift1Activity1;
import net.telnezo.dev.android.abacus.Evaluation.B.Small.A.MiddleShift1Activity2;
import net.telnezo.dev.android.abacus.Evaluation.B.Small.B.MiddleShift2Activity1;
import net.telnezo.dev.android.abacus.Evaluation.B.Small.B.MiddleShift2Activity2;
import net.telnezo.dev.android.abacus.Evaluation.B.Small.B.MiddleShift2Activity3;
import net.telnezo.dev.android.abacus.Evaluation.B.Small.C.MiddleShiftActivity2;
import net.telnezo.dev.android.abacus.Evaluation.B.Small.C.MiddleShiftActivity3;
import net.telnezo.dev.android.abacus.Evaluation.B.Small.C.MiddleShiftActivity4;
import net.telnezo.dev.android.abacus.Evaluation.B.large.A.AdditionubtractionActivity1;
import net.telnezo.dev.android.abacus.Evaluation.B.large.A.AdditionubtractionActivity2;
import net.telnezo.dev.android.abacus.Evaluation.B.large.A.AdditionubtractionActivity3;
import net.telnezo.dev.android.abacus.Evaluation.B.large.B.BigActivity2;
import net.telnezo.dev.android.abacus.Evaluation.B.large.B.BigActivity3;
import net.telnezo.dev.android.abacus.Evaluation.MeasurementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * J28: 加减法测评, open and locked periods, the rules dialog, 历史成绩, a 中班 and a 大班 run.
 */
@RunWith(RobolectricTestRunner.class)
public class AddSubEvaluationTest extends EvaluationTestBase {

    private static String text(Dialog dialog, int id) {
        // Reads a dialog's TextView by id; an id the dialog lacks ends in a NullPointerException.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static AdditionandsubtractionActivity menu() {
        AdditionandsubtractionActivity menu = open(AdditionandsubtractionActivity.class);
        GridView middle = menu.findViewById(R.id.gridview1);
        // The menu counts as loaded once the first tile of both grids is open, since the first
        // period is open from the start.
        waitFor(() -> tileOpen(middle, 0) && tileOpen((GridView) menu.findViewById(R.id.gridview2), 0));
        return menu;
    }

    @Test
    public void middleClassPeriodsOpenOneAfterAnother() {
        RemainActivity main = signedIn();
        click(main, R.id.tv_cp);
        MeasurementActivity measurement = open(MeasurementActivity.class, waitForStart(main, MeasurementActivity.class));
        click(measurement, R.id.img_zxscp);
        waitForStart(measurement, AdditionandsubtractionActivity.class);
        AdditionandsubtractionActivity menu = menu();
        GridView middle = menu.findViewById(R.id.gridview1);
        // Before any run, period 2 is still locked.
        assertFalse(tileOpen(middle, 1));

        Dialog locked = tapTile(menu, R.id.gridview1, 1);
        // A locked tile's dialog has no tian day count, which the dialog shown while waiting after
        // a failure does have.
        assertTrue(locked.findViewById(R.id.tian) == null);
        locked.findViewById(R.id.btn_goto).performClick();

        Dialog rules = tapTile(menu, R.id.gridview1, 0);
        assertEquals("三档练:10题（20分）", text(rules, R.id.tv_msg1));
        // With no run yet there is no history, so btn_goto is disabled and btn_enter starts the
        // period.
        assertFalse(rules.findViewById(R.id.btn_goto).isEnabled());
        rules.findViewById(R.id.btn_enter).performClick();
        MiddleShift1Activity1 first = open(MiddleShift1Activity1.class, waitForStart(menu, MiddleShift1Activity1.class));
        MiddleShift1Activity2 second = open(MiddleShift1Activity2.class, play(first, server::lastAnswer, p -> true));
        // p -> p != 0 makes only the second stage's first answer wrong, which gives 错误：1题 and
        // still a pass.
        EvaluationResults2Activity result = open(EvaluationResults2Activity.class, play(second, server::lastAnswer, p -> p != 0));
        TextView pass = result.findViewById(R.id.tv_formula4);
        waitFor(() -> "成绩：通过".equals(pass.getText().toString()));
        assertEquals("错误：1题", ((TextView) result.findViewById(R.id.tv_formula2)).getText().toString());

        menu = menu();
        // The pass unlocks period 2 in the reloaded menu, and period 1's dialog now opens its
        // history.
        assertTrue(tileOpen((GridView) menu.findViewById(R.id.gridview1), 1));
        Dialog again = tapTile(menu, R.id.gridview1, 0);
        again.findViewById(R.id.btn_goto).performClick();
        waitFor(() -> latest().isShowing() && latest().findViewById(R.id.LinearLayoutID) != null);
        assertEquals("成绩：通过", text(latest(), R.id.tv_formula4));
        latest().findViewById(R.id.btn_goto).performClick();

        // Period 2: three stages, the third alternating its own two types.
        tapTile(menu, R.id.gridview1, 1).findViewById(R.id.btn_enter).performClick();
        MiddleShift2Activity1 p1 = open(MiddleShift2Activity1.class, waitForStart(menu, MiddleShift2Activity1.class));
        MiddleShift2Activity2 p2 = open(MiddleShift2Activity2.class, play(p1, server::lastAnswer, p -> true));
        MiddleShift2Activity3 p3 = open(MiddleShift2Activity3.class, play(p2, server::lastAnswer, p -> true));
        // Every answer is right in all three stages; reaching the result screen is the check.
        open(EvaluationResults2Activity.class, play(p3, server::lastAnswer, p -> true));
    }

    @Test
    public void laterMiddlePeriodsAskTheirOwnProblems() {
        signedIn();
        for (int period = 3; period <= 5; period++) {
            SPUtil.putInt("中班第几期", period);
            // Each period fetches its own problems, so opening the three screens must raise the
            // server's count by at least three.
            int served = server.problemsServed();
            open(MiddleShiftActivity2.class);
            open(MiddleShiftActivity3.class);
            open(MiddleShiftActivity4.class);
            waitFor(() -> server.problemsServed() >= served + 3);
        }
    }

    @Test
    public void bigClassMentalFlashBlanksAfterEachNumber() {
        signedIn();
        SPUtil.putInt("大班第几期", 2);
        TextView formula = open(BigActivity3.class).findViewById(R.id.tv_formula);
        // Sampling starts once a whole number, possibly negative, is on screen.
        waitFor(() -> formula.getText().toString().matches("-?\\d+"));
        StringBuilder shown = new StringBuilder();
        // One sample is taken each second, up to 60, until the answer prompt appears. Each sample
        // is bracketed, so a blank shows as []. Two numbers therefore give, for example,
        // [12][][-3][][].
        for (int second = 0; second < 60 && !"请答题".equals(formula.getText().toString()); second++) {
            shown.append('[').append(formula.getText()).append(']');
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The last blank stays half a second longer: the slack that lets it tick on every API
        // level.
        assertTrue(shown.toString(), shown.toString().matches("(\\[-?\\d+]\\[])+(\\[])?"));
    }

    @Test
    public void bigClassFailedRunWaitsADay() {
        signedIn();
        AdditionandsubtractionActivity menu = menu();
        Dialog rules = tapTile(menu, R.id.gridview2, 0);
        // 大班 rules are 20 problems for 50 points, against 10 for 20 in 中班.
        assertEquals("三档练:20题（50分）", text(rules, R.id.tv_msg1));
        rules.findViewById(R.id.btn_enter).performClick();
        AdditionubtractionActivity1 first = open(AdditionubtractionActivity1.class, waitForStart(menu, AdditionubtractionActivity1.class));
        AdditionubtractionActivity2 second = open(AdditionubtractionActivity2.class, play(first, server::lastAnswer, p -> false));
        AdditionubtractionActivity3 third = open(AdditionubtractionActivity3.class, play(second, server::lastAnswer, p -> false));
        EvaluationResult2Activity result = open(EvaluationResult2Activity.class, play(third, server::lastAnswer, p -> false));
        TextView pass = result.findViewById(R.id.tv_formula4);
        waitFor(() -> "成绩：未通过".equals(pass.getText().toString()));
        // A failed 大班 run waits 1 day, against 7 for a failed formal ability test.
        assertEquals("1", ((TextView) result.findViewById(R.id.tv_formula5)).getText().toString());

        menu = menu();
        // A failure keeps the next period locked.
        assertFalse(tileOpen((GridView) menu.findViewById(R.id.gridview2), 1));
        Dialog wait = tapTile(menu, R.id.gridview2, 0);
        assertFalse(wait.findViewById(R.id.btn_enter).isEnabled());
        // The waiting dialog disables start and shows the days left in tian.
        assertEquals("1", text(wait, R.id.tian));
    }

    @Test
    public void aProblemThatCannotBeFetchedClosesTheSection() {
        signedIn();
        // Points the HTTP client's base URL at loopback port 1, so the first problem request is
        // expected to fail.
        com.zhouyou.http.EasyHttp.getInstance().setBaseUrl("http://127.0.0.1:1");
        MiddleShift1Activity1 first = open(MiddleShift1Activity1.class);
        // The screen must then give up: it finishes and shows a toast starting 网络错误.
        waitFor(first::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络错误"));
    }

    @Test
    public void aVeryLongAnswerIsJustWrong() {
        signedIn();
        SPUtil.putInt("中班第几期", 3);
        MiddleShiftActivity3 third = open(MiddleShiftActivity3.class);
        TextView formula = third.findViewById(R.id.tv_formula);
        // Either the answer prompt is already up, or a second of screen time passes and the
        // condition is checked again.
        waitFor(() -> "请答题".equals(formula.getText().toString()) || idleASecond());
        // Twenty digits exceed the long range (at most 9223372036854775807), yet the screen must
        // show its 答错了 dialog rather than fail.
        answer(third, "12345678901234567890");
        waitFor(() -> latest() != null && latest().isShowing());
        assertEquals("答错了", text(latest(), R.id.tv_sde));
    }

    @Test
    public void bigClassAnswerWhileReadingThenNextReadsTheNewProblemOnly() {
        signedIn();
        SPUtil.putInt("大班第几期", 2);
        BigActivity2 second = open(BigActivity2.class);
        TextView clock = second.findViewById(R.id.tv_clock);
        // The answer is given while the problem is still being read, and then click_lis on the
        // result dialog goes on.
        waitFor(() -> "请听题".equals(clock.getText().toString()));
        setBeads(second, "00");
        click(second, R.id.enters);
        latest().findViewById(R.id.click_lis).performClick();
        waitFor(() -> "请听题".equals(clock.getText().toString()) || idleASecond());
        // After 30 s of screen time, the reading of the next problem must be over and the clock
        // must read 请答题.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("请答题", clock.getText().toString());
    }

    @Test
    public void leavingTheListeningSectionStopsTheReading() {
        signedIn();
        ActivityController<AdditionubtractionActivity2> left = Robolectric.buildActivity(AdditionubtractionActivity2.class).setup();
        TextView formula = left.get().findViewById(R.id.tv_formula);
        waitFor(() -> "请听题".equals(formula.getText().toString()));
        // The screen is torn down mid-reading and the speech so far is counted; 30 more seconds
        // must add nothing to it.
        left.pause().stop().destroy();
        int spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList().size();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(spoken, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList().size());
    }

    /** Lets a second of screen time pass and says that the wait goes on. */
    private static boolean idleASecond() {
        // Returning false keeps waitFor polling, while the second idled here is what moves timed
        // screens on between checks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return false;
    }
}
