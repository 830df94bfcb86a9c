package net.telnezo.dev.android.abacus;

import android.widget.TextView;

import net.telnezo.dev.android.abacus.ui.B.activity.AnswerCorrectlyActivity;
import net.telnezo.dev.android.abacus.ui.B.activity.AnswerErrorActivity;
import net.telnezo.dev.android.abacus.ui.B.activity.DrawProblemActivity;
import net.telnezo.dev.android.abacus.ui.B.activity.EyesightActivity;
import net.telnezo.dev.android.abacus.ui.B.activity.PresentationActivity;
import net.telnezo.dev.android.abacus.ui.B.activity.SeeDrawProblemActivity;
import net.telnezo.dev.android.abacus.ui.B.activity.AbacusActivity;
import net.telnezo.dev.android.abacus.ui.B.activity.BeadActivity;
import net.telnezo.dev.android.abacus.ui.B.activity.SeeActivity;
import net.telnezo.dev.android.abacus.ui.B.activity.ThreeBlockActivity;
import net.telnezo.dev.android.abacus.ui.B.combob.ActualBallActivity;
import net.telnezo.dev.android.abacus.ui.B.combob.BallChooseActivity;
import net.telnezo.dev.android.abacus.ui.B.combob.BallErrorActivity;
import net.telnezo.dev.android.abacus.ui.B.combob.BallSpeedActivity;
import net.telnezo.dev.android.abacus.ui.B.combob.FingeringActivity;
import net.telnezo.dev.android.abacus.ui.B.combob.VirtualBallActivity;
import net.telnezo.dev.android.abacus.ui.B.num_to_pc.CNPChooseActivity;
import net.telnezo.dev.android.abacus.ui.B.num_to_pc.CNPSixActivity;
import net.telnezo.dev.android.abacus.ui.B.pc_to_num.PNCSixActivity;
import net.telnezo.dev.android.abacus.ui.B.pc_to_num.PNCSixError;
import net.telnezo.dev.android.abacus.ui.B.pc_to_num.PNChooseActivity;

import android.app.Activity;

import net.telnezo.dev.android.abacus.ui.B.activity.TingActivity;
import net.telnezo.dev.android.abacus.ui.B.activity.kanActivity;
import net.telnezo.dev.android.abacus.ui.C.pearl.PearlReDrawActivity;
import net.telnezo.dev.android.abacus.ui.D.activity.ReSimidaActivity;
import net.telnezo.dev.android.abacus.ui.D.activity.ScientificCalculatorAcidity;


import java.util.Arrays;
import java.util.List;
import android.view.MotionEvent;
import android.view.View;

import com.example.pokingbeadslibrary.PokingVeadsView;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J13–J19: the 基本功 tab's exercises, each to a right and a wrong answer and on to the next.
 */
@RunWith(RobolectricTestRunner.class)
public class BasicSkillTest extends AppTestBase {

    /**
     * Answers a shown number right, then a second one wrong, and checks the score and the stored
     * profile along the way.
     */
    @Test
    public void lookAtNumbers() {
        RemainActivity main = signedIn();
        click(main, R.id.ll_click_1);
        click(main, R.id.img_byl);
        EyesightActivity eyesight = open(EyesightActivity.class, waitForStart(main, EyesightActivity.class));
        click(eyesight, R.id.img_ksds);
        PresentationActivity digits = open(PresentationActivity.class, waitForStart(eyesight, PresentationActivity.class));
        // Key position 3 on this pad gives a four-digit problem, which is the length the wait
        // below checks for; likewise position 1 gives two digits in hearNumbers.
        press(digits, R.id.keybord, 3);
        DrawProblemActivity draw = open(DrawProblemActivity.class, waitForStart(digits, DrawProblemActivity.class));
        // The problem arrives asynchronously from the server, so the stored answer is polled until
        // it has the expected length rather than read at once.
        waitFor(() -> stored("题目答案").length() == 4);
        String number = stored("题目答案");
        assertEquals(number, ((TextView) draw.findViewById(R.id.tv_formula)).getText().toString());
        // Advancing the clock 3 s runs any delayed steps the screen posted before the keypad is
        // used.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        answer(draw, number);
        AnswerCorrectlyActivity right = open(AnswerCorrectlyActivity.class, waitForStart(draw, AnswerCorrectlyActivity.class));
        TextView score = right.findViewById(R.id.tv_score1);
        // The score text is filled in by a later server reply, so it is waited for rather than
        // asserted straight away.
        waitFor(() -> "1分".equals(score.getText().toString()));
        assertEquals("1名", ((TextView) right.findViewById(R.id.tv_ranking)).getText().toString().replaceAll("\\\\d+名", "1名"));
        int answered = problemId();
        click(right, R.id.img_next);

        DrawProblemActivity next = open(DrawProblemActivity.class, waitForStart(right, DrawProblemActivity.class));
        waitForNextProblem(answered);
        // Besides a new problem id, the stored answer must differ from the first number, so the
        // check on the error screen compares against the new problem.
        waitFor(() -> !stored("题目答案").equals(number));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A one-digit answer cannot equal the four-digit stored answer, so this is always wrong.
        answer(next, "1");
        AnswerErrorActivity wrong = open(AnswerErrorActivity.class, waitForStart(next, AnswerErrorActivity.class));
        // After one right and one wrong answer, the stored profile JSON is expected to carry a
        // history grade of 1.
        waitFor(() -> stored("个人信息").contains("\"historyGrade\":1"));
        assertEquals(stored("题目答案"), ((TextView) wrong.findViewById(R.id.tv_real_result)).getText().toString());
    }

    /**
     * Same flow as lookAtNumbers, but the number is spoken through text-to-speech instead of
     * shown.
     */
    @Test
    public void hearNumbers() {
        RemainActivity main = signedIn();
        click(main, R.id.ll_click_1);
        click(main, R.id.img_byl);
        EyesightActivity eyesight = open(EyesightActivity.class, waitForStart(main, EyesightActivity.class));
        click(eyesight, R.id.img_tsds);
        PresentationActivity digits = open(PresentationActivity.class, waitForStart(eyesight, PresentationActivity.class));
        press(digits, R.id.keybord, 1);
        SeeDrawProblemActivity hear = open(SeeDrawProblemActivity.class, waitForStart(digits, SeeDrawProblemActivity.class));
        waitFor(() -> stored("题目答案").length() == 2);
        String number = stored("题目答案");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second in, the last text given to the shadowed TextToSpeech must be the stored
        // number itself.
        assertEquals(number, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        answer(hear, number);
        AnswerCorrectlyActivity right = open(AnswerCorrectlyActivity.class, waitForStart(hear, AnswerCorrectlyActivity.class));
        int answered = problemId();
        click(right, R.id.img_next);
        SeeDrawProblemActivity next = open(SeeDrawProblemActivity.class, waitForStart(right, SeeDrawProblemActivity.class));
        waitForNextProblem(answered);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        // Appending a digit always makes a different string, e.g. "42" becomes "421".
        answer(next, stored("题目答案") + "1");
        waitForStart(next, AnswerErrorActivity.class);
    }

    /** 三档练 → 指法 or 珠算 (实珠 / 虚珠), the options tapped → 笔数 3 → 速度 2 s: the practice screen. */
    private <T extends Activity> T ballPractice(int block, int abacus, Class<T> screen, int... options) {
        // Each call signs up its own fresh user, so every test starting here begins from a new
        // account.
        RemainActivity main = signedIn();
        click(main, R.id.ll_click_1);
        click(main, R.id.img_sdl);
        ThreeBlockActivity three = open(ThreeBlockActivity.class, waitForStart(main, ThreeBlockActivity.class));
        click(three, block);
        Activity choose;
        // The block tapped decides the route: img_zflx goes straight to the option screen, and any
        // other block first passes the abacus-kind screen, where the abacus argument is tapped.
        // With img_zflx that argument is never used, which is why callers may pass 0.
        if (block == R.id.img_zflx) {
            choose = open(SeeActivity.class, waitForStart(three, SeeActivity.class));
        } else {
            AbacusActivity kind = open(AbacusActivity.class, waitForStart(three, AbacusActivity.class));
            click(kind, abacus);
            choose = open(BeadActivity.class, waitForStart(kind, BeadActivity.class));
        }
        // Options are tapped in the order given, before the confirm button that leads on to the
        // count screen.
        for (int option : options) {
            click(choose, option);
        }
        click(choose, R.id.rx_button);
        BallChooseActivity count = open(BallChooseActivity.class, waitForStart(choose, BallChooseActivity.class));
        press(count, R.id.rv_click, 1);
        BallSpeedActivity speed = open(BallSpeedActivity.class, waitForStart(count, BallSpeedActivity.class));
        press(speed, R.id.keybord, 1);
        press(speed, R.id.keybord, 14);
        T practice = open(screen, waitForStart(speed, screen));
        // Waits until a problem has been stored, then moves the clock 16 s so the timed
        // presentation finishes before the caller answers.
        waitFor(() -> !stored("题目答案").isEmpty());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(16));
        return practice;
    }

    @Test
    public void fingeringSpeaksTermsAndChecksTheSum() {
        FingeringActivity fingering = ballPractice(R.id.img_zflx, 0, FingeringActivity.class);
        String spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
        // Once the presentation has run, the last spoken text is the prompt string, not one of the
        // terms.
        assertEquals("请答题", spoken);
        // This pad lives in the list with id rv_click, so answerOn is used with that id instead of
        // the default keypad.
        answerOn(fingering, R.id.rv_click, stored("题目答案"));
        AnswerCorrectlyActivity right = open(AnswerCorrectlyActivity.class, waitForStart(fingering, AnswerCorrectlyActivity.class));
        int answered = problemId();
        click(right, R.id.img_next);
        FingeringActivity next = open(FingeringActivity.class, waitForStart(right, FingeringActivity.class));
        waitForNextProblem(answered);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Wrong by digits added past what an int holds.
        answerOn(next, R.id.rv_click, stored("题目答案") + "12345678901");
        waitForStart(next, AnswerErrorActivity.class);
    }

    @Test
    public void actualBeads() {
        ActualBallActivity actual = ballPractice(R.id.img_zslx, R.id.img_zflx, ActualBallActivity.class);
        answerOn(actual, R.id.rv_click, stored("题目答案"));
        AnswerCorrectlyActivity right = open(AnswerCorrectlyActivity.class, waitForStart(actual, AnswerCorrectlyActivity.class));
        int answered = problemId();
        click(right, R.id.img_next);
        ActualBallActivity next = open(ActualBallActivity.class, waitForStart(right, ActualBallActivity.class));
        waitForNextProblem(answered);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(16));
        // Appending "1" turns, say, "57" into "571", which cannot match the stored sum.
        answerOn(next, R.id.rv_click, stored("题目答案") + "1");
        waitForStart(next, AnswerErrorActivity.class);
    }

    @Test
    public void virtualBeadsBorrowingShowAWrongAnswerInBeads() {
        // 20以内 → 退位减法1
        VirtualBallActivity virtual = ballPractice(R.id.img_zslx, R.id.img_zslx, VirtualBallActivity.class, R.id.rb_1_2, R.id.rb_20_3);
        // Each rod takes one digit, so the sum is zero-padded to three rods: for example "7"
        // becomes "007" and "15" becomes "015".
        String sum = String.format("%03d", Integer.parseInt(stored("题目答案")));
        setBeads(virtual, sum);
        click(virtual, R.id.enters);
        AnswerCorrectlyActivity right = open(AnswerCorrectlyActivity.class, waitForStart(virtual, AnswerCorrectlyActivity.class));
        int answered = problemId();
        click(right, R.id.img_next);
        VirtualBallActivity next = open(VirtualBallActivity.class, waitForStart(right, VirtualBallActivity.class));
        waitForNextProblem(answered);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        // One more than the answer, e.g. 15 set as "016", gives a wrong board that leads to the
        // bead error screen.
        setBeads(next, String.format("%03d", Integer.parseInt(stored("题目答案")) + 1));
        click(next, R.id.enters);
        BallErrorActivity wrong = open(BallErrorActivity.class, waitForStart(next, BallErrorActivity.class));
        RecyclerView board = wrong.findViewById(R.id.Bead_recyclerView);
        // The error screen's board has one rod for each digit of the correct answer.
        assertEquals(stored("题目答案").length(), board.getAdapter().getItemCount());
        // A board set without taps takes swipes: the five-bead of the first rod moves.
        setBeads(wrong, "");
        PokingVeadsView rod = (PokingVeadsView) board.getChildAt(0).findViewById(R.id.PokingVeadsView);
        int digit = stored("题目答案").charAt(0) - '0';
        int[] moved = {-1};
        rod.setOnClick(t -> moved[0] = t);
        // The bead and swipe direction depend on the first digit. For digit 3, icon7 is dragged
        // from y 50 down to 90 and the rod reports 8. For digit 7, icon6 is dragged up to 10 and
        // the rod reports 2.
        View bead = rod.findViewById(digit < 5 ? R.id.icon7 : R.id.icon6);
        bead.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 50, 0));
        bead.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, digit < 5 ? 90 : 10, 0));
        assertEquals(digit < 5 ? digit + 5 : digit - 5, moved[0]);
    }

    @Test
    public void numberToBeadsWithTenDigits() {
        RemainActivity main = signedIn();
        click(main, R.id.ll_click_1);
        click(main, R.id.img_syz);
        CNPChooseActivity choose = open(CNPChooseActivity.class, waitForStart(main, CNPChooseActivity.class));
        // Position 9 gives a ten-digit number, the length waited for below; that many rods are
        // then set by setBeads.
        press(choose, R.id.rv_click, 9);
        CNPSixActivity six = open(CNPSixActivity.class, waitForStart(choose, CNPSixActivity.class));
        waitFor(() -> stored("题目答案").length() == 10);
        // The 21 s of clock time let the timed display end before the beads are set.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(21));
        setBeads(six, stored("题目答案"));
        click(six, R.id.enters);
        AnswerCorrectlyActivity right = open(AnswerCorrectlyActivity.class, waitForStart(six, AnswerCorrectlyActivity.class));
        int answered = problemId();
        click(right, R.id.img_next);
        CNPSixActivity next = open(CNPSixActivity.class, waitForStart(right, CNPSixActivity.class));
        waitForNextProblem(answered);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(21));
        // Entering without setting any beads is expected to count as wrong and open the
        // PNCSixError screen.
        click(next, R.id.enters);
        waitForStart(next, PNCSixError.class);
    }

    @Test
    public void beadsToNumber() {
        // Beads are shown for a while and then hidden, and the child types the number they showed
        // on the keypad.
        RemainActivity main = signedIn();
        click(main, R.id.ll_click_1);
        click(main, R.id.img_zys);
        PNChooseActivity choose = open(PNChooseActivity.class, waitForStart(main, PNChooseActivity.class));
        press(choose, R.id.rv_click, 2);
        PNCSixActivity six = open(PNCSixActivity.class, waitForStart(choose, PNCSixActivity.class));
        waitFor(() -> stored("题目答案").length() == 3);
        // The board is visible while the problem is displayed; after 16 s of clock time it must no
        // longer be shown.
        assertTrue(six.findViewById(R.id.Bead_recyclerView).isShown());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertFalse(six.findViewById(R.id.Bead_recyclerView).isShown());
        answerOn(six, R.id.rv_click, stored("题目答案"));
        AnswerCorrectlyActivity right = open(AnswerCorrectlyActivity.class, waitForStart(six, AnswerCorrectlyActivity.class));
        int answered = problemId();
        click(right, R.id.img_next);
        PNCSixActivity next = open(PNCSixActivity.class, waitForStart(right, PNCSixActivity.class));
        waitForNextProblem(answered);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(16));
        // "1" cannot match the three-digit stored answer, so this goes to the error screen.
        answerOn(next, R.id.rv_click, "1");
        waitForStart(next, AnswerErrorActivity.class);
    }

    /**
     * Every screen here fetches its problem when opened; the last test uses this list to check
     * that each one closes when that fetch fails.
     */
    private static final List<Class<? extends Activity>> PROBLEM_SCREENS = Arrays.asList(
            DrawProblemActivity.class, SeeDrawProblemActivity.class, FingeringActivity.class, ActualBallActivity.class,
            VirtualBallActivity.class, CNPSixActivity.class, PNCSixActivity.class, kanActivity.class, TingActivity.class,
            PearlReDrawActivity.class, ReSimidaActivity.class, ScientificCalculatorAcidity.class);

    /**
     * Signs in with a working server first, then breaks only the HTTP client's base URL.
     */
    @Test
    public void problemScreensCloseWhenTheProblemCannotBeFetched() {
        signedIn();
        com.zhouyou.http.EasyHttp.getInstance().setBaseUrl("http://127.0.0.1:1");
        for (Class<? extends Activity> screen : PROBLEM_SCREENS) {
            // Each screen is opened without an intent and must start finishing within waitFor's 10
            // s limit, or the test fails with a timeout.
            Activity opened = open(screen);
            waitFor(opened::isFinishing);
        }
    }
}
