/*
 * Exercises the 加减 and 乘除 practice paths under Robolectric, from the main screen down to a drill
 * and on to its right and wrong result screens. lookChoice and drill reach the within-a-hundred
 * drills, manyDigits reaches the many-digit exam, pearlSpeed reaches the bead-picture drills, and
 * multiplication reaches the method screen. typeOnSheet types on the multiply and divide pad.
 * Tests read the expected answer stored under 题目答案, type it as the right answer and append a digit
 * for a wrong one. problemId and waitForNextProblem make sure a new problem is loaded before the
 * next answer.
 */
package net.telnezo.dev.android.abacus;

import android.widget.TextView;

import net.telnezo.dev.android.abacus.ui.A.activity.HomeworkActivity;
import net.telnezo.dev.android.abacus.ui.B.activity.AnswerCorrectlyActivity;
import net.telnezo.dev.android.abacus.ui.B.activity.AnswerErrorActivity;
import net.telnezo.dev.android.abacus.ui.B.activity.TingActivity;
import net.telnezo.dev.android.abacus.ui.B.activity.kanActivity;
import net.telnezo.dev.android.abacus.ui.C.activity.AdSubCorrectActivity;
import net.telnezo.dev.android.abacus.ui.C.activity.HearExaminationActivity;
import net.telnezo.dev.android.abacus.ui.C.pearl.PearlChooseActivity;
import net.telnezo.dev.android.abacus.ui.C.pearl.PearlDrawActivity;
import net.telnezo.dev.android.abacus.ui.C.pearl.PearlErrorActivity;
import net.telnezo.dev.android.abacus.ui.C.pearl.PearlReDrawActivity;
import net.telnezo.dev.android.abacus.ui.C.pearl.PearlSpeedActivity;
import net.telnezo.dev.android.abacus.ui.D.activity.ColoradoActivity;
import net.telnezo.dev.android.abacus.ui.D.activity.RememberActivity;
import net.telnezo.dev.android.abacus.ui.D.activity.ReSimidaActivity;
import net.telnezo.dev.android.abacus.ui.D.activity.RotatiActivity;
import net.telnezo.dev.android.abacus.ui.D.activity.ThreadActivity;
import net.telnezo.dev.android.abacus.ui.D.activity.UiniActivity;
import net.telnezo.dev.android.abacus.ui.D.activity.UimiActivity;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import org.robolectric.shadows.ShadowTextToSpeech;
import net.telnezo.dev.android.abacus.ui.B.combob.SpeedadditionsubtractionActivity;
import net.telnezo.dev.android.abacus.ui.C.activity.AlgorithmActivity;
import net.telnezo.dev.android.abacus.ui.C.activity.ExaminationActivity;
import net.telnezo.dev.android.abacus.ui.C.activity.ListenSeeActivity;
import net.telnezo.dev.android.abacus.ui.C.activity.MinActivity;
import net.telnezo.dev.android.abacus.ui.C.activity.SeeWatchActivity;
import net.telnezo.dev.android.abacus.ui.C.activity.SpeedActivity;
import net.telnezo.dev.android.abacus.ui.C.activity.TitleTypeActivity;
import net.telnezo.dev.android.abacus.ui.C.activity.TKSActivity;
import net.telnezo.dev.android.abacus.ui.C.pearl.PearlPencilActivity;
import net.telnezo.dev.android.abacus.ui.C.tks.HundredThemeActivity;
import net.telnezo.dev.android.abacus.ui.C.tks.TKSChooseActivity;
import net.telnezo.dev.android.abacus.ui.D.activity.ComputePointActivity;
import net.telnezo.dev.android.abacus.ui.D.activity.CorrectlyActivity;
import net.telnezo.dev.android.abacus.ui.D.activity.MiuiActivity;
import net.telnezo.dev.android.abacus.ui.D.activity.MultResuleActivity;
import net.telnezo.dev.android.abacus.ui.D.activity.NiuiActivity;
import net.telnezo.dev.android.abacus.ui.D.activity.ScientificCalculatorAcidity;
import net.telnezo.dev.android.abacus.ui.D.activity.UncorrentlyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J20–J25: the 加减 and 乘除 tabs, each to a right and a wrong answer.
 */
@RunWith(RobolectricTestRunner.class)
public class AddSubMultDivTest extends AppTestBase {

    /** 加减 tab → 百以内加减 → 看算: the choice of digits or bead pictures. */
    private static TKSChooseActivity lookChoice() {
        RemainActivity main = signedIn();
        // ll_click_2 selects the 加减 tab before img_bynjj; the 乘除 paths select ll_click_3 instead.
        click(main, R.id.ll_click_2);
        click(main, R.id.img_bynjj);
        TKSActivity tks = open(TKSActivity.class, waitForStart(main, TKSActivity.class));
        // Here img_zflx leads to the choice screen. There, img_zflx picks digits
        // (SeeWatchActivity) and img_zslx picks bead pictures (PearlChooseActivity).
        click(tks, R.id.img_zflx);
        return open(TKSChooseActivity.class, waitForStart(tks, TKSChooseActivity.class));
    }

    /** 看算/听算 choice confirmed → 笔数 → the speed's first key: the drill screen. */
    private static <T extends android.app.Activity> T drill(SeeWatchActivity kind, Class<T> screen) {
        click(kind, R.id.rx_button);
        PearlPencilActivity count = open(PearlPencilActivity.class, waitForStart(kind, PearlPencilActivity.class));
        // Position 1 picks the second 笔数 key, the same press pearlSpeed makes.
        press(count, R.id.keybord, 1);
        SpeedadditionsubtractionActivity speed = open(SpeedadditionsubtractionActivity.class,
                waitForStart(count, SpeedadditionsubtractionActivity.class));
        // Position 0 picks the first speed and position 14 moves on to the drill screen.
        press(speed, R.id.rv_click, 0);
        press(speed, R.id.rv_click, 14);
        return open(screen, waitForStart(speed, screen));
    }

    @Test
    public void lookAndAddWithinTen() {
        TKSChooseActivity source = lookChoice();
        click(source, R.id.img_zflx);
        SeeWatchActivity kind = open(SeeWatchActivity.class, waitForStart(source, SeeWatchActivity.class));
        kanActivity kan = drill(kind, kanActivity.class);
        // 题目答案 is filled once the first problem loads; waiting for it avoids parsing an empty
        // string, which would throw.
        waitFor(() -> !stored("题目答案").isEmpty());
        int sum = Integer.parseInt(stored("题目答案"));
        // Within ten, the answer must be a single digit from 0 to 9.
        assertTrue(sum >= 0 && sum <= 9);
        // Twelve seconds of screen time pass before rightThenWrong answers.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(12));
        rightThenWrong(kan, 12);
    }

    @Test
    public void homeworkRowsOpenTheModeTheyName() {
        RemainActivity main = signedIn();
        click(main, R.id.tv_bjzy);
        HomeworkActivity homework = open(HomeworkActivity.class, waitForStart(main, HomeworkActivity.class));
        android.support.v7.widget.RecyclerView list = homework.findViewById(R.id.rv_msgs);
        // The list is ready once its adapter reports all 16 homework rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 16);
        String[] titles = {"看算选择", "听算选择"};
        for (int i = 0; i < 2; i++) {
            // Rows are created and bound off screen with view type 0, so any position can be
            // clicked without scrolling.
            android.support.v7.widget.RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            // Positions 11 and 12 are the 看算选择 and 听算选择 rows, checked against titles[i] on the
            // screen each one opens.
            list.getAdapter().bindViewHolder(row, 11 + i);
            row.itemView.findViewById(R.id.ll_all).performClick();
            // Each row first shows a dialog, and its btn_goto confirms.
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_goto).performClick();
            SeeWatchActivity choose = open(SeeWatchActivity.class, waitForStart(homework, SeeWatchActivity.class));
            assertEquals(titles[i], ((TextView) choose.findViewById(R.id.tv_title)).getText().toString());
            click(choose, R.id.rx_button);
            // From either choice, rx_button must lead on to the 笔数 screen.
            waitForStart(choose, PearlPencilActivity.class);
        }
        // 10 and 11, 多位数加减: the mode the row names.
        for (int i = 9; i <= 10; i++) {
            android.support.v7.widget.RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, i);
            String label = ((TextView) row.itemView.findViewById(R.id.tv_hmwk)).getText().toString();
            row.itemView.findViewById(R.id.ll_all).performClick();
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_goto).performClick();
            waitForStart(homework, MinActivity.class);
            // The value stored under 多位数加减看听 must be 2 for a row whose label ends in 听算 and 1
            // otherwise; the label serves as the failure message.
            assertEquals(label, label.endsWith("听算") ? 2 : 1, net.telnezo.dev.android.abacus.APIUtils.SPUtil.getInt("多位数加减看听", 0));
        }
    }

    @Test
    public void multiplyWholeNumbersAndReportAWrongAnswer() {
        // Key 0 makes NiuiActivity store 1 under mult_two, so the summary shows 1位.
        ComputePointActivity method = multiplication(0);
        click(method, R.id.img_ksds);
        MultResuleActivity summary = open(MultResuleActivity.class, waitForStart(method, MultResuleActivity.class));
        assertEquals("1位", ((TextView) summary.findViewById(R.id.tv_page2)).getText().toString());
        click(summary, R.id.img_enter);
        ScientificCalculatorAcidity sheet = open(ScientificCalculatorAcidity.class,
                waitForStart(summary, ScientificCalculatorAcidity.class));
        waitFor(() -> !stored("题目答案").isEmpty());
        // Two seconds of screen time pass before typing, as before every answer on these sheets.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        typeOnSheet(sheet, stored("题目答案"));
        CorrectlyActivity right = open(CorrectlyActivity.class, waitForStart(sheet, CorrectlyActivity.class));
        TextView total = right.findViewById(R.id.tv_score2);
        waitFor(() -> "1分".equals(total.getText().toString()));

        // The right answer also raises historyGrade in the stored 个人信息 to 1.
        waitFor(() -> stored("个人信息").contains("\"historyGrade\":1"));

        // The answered problem's id is kept so waitForNextProblem can wait for a different one
        // before the new answer is read.
        int answered = problemId();
        click(right, R.id.img_next);
        ScientificCalculatorAcidity again = open(ScientificCalculatorAcidity.class, waitForStart(right, ScientificCalculatorAcidity.class));
        waitForNextProblem(answered);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Appending "1" makes a different number, for example 156 becomes 1561, so the answer is
        // wrong.
        typeOnSheet(again, stored("题目答案") + "1");
        // Blanking 个人信息 first lets the wait below see the profile written again after the wrong
        // answer, so historyGrade is checked on fresh data.
        net.telnezo.dev.android.abacus.APIUtils.SPUtil.putString(MyApplication.getContext(), "个人信息", "");
        open(UncorrentlyActivity.class, waitForStart(again, UncorrentlyActivity.class));
        // The wrong answer adds no point.
        waitFor(() -> !stored("个人信息").isEmpty());
        assertTrue(stored("个人信息").contains("\"historyGrade\":1"));
    }

    /** 多位数加减: 看 or 听, the three keys of MinActivity, 2 s a term, the algorithm; exam started. */
    private static TitleTypeActivity manyDigits(int mode, int fewest, int most, int terms, int algorithm) {
        RemainActivity main = signedIn();
        click(main, R.id.ll_click_2);
        click(main, R.id.img_dwsjj);
        ListenSeeActivity choose = open(ListenSeeActivity.class, waitForStart(main, ListenSeeActivity.class));
        click(choose, mode);
        MinActivity digits = open(MinActivity.class, waitForStart(choose, MinActivity.class));
        // The three MinActivity keys pick, in order, the fewest digits, the most digits and the
        // number of terms, each given as a key position.
        press(digits, R.id.keybord, fewest);
        press(digits, R.id.keybord, most);
        press(digits, R.id.keybord, terms);
        SpeedActivity speed = open(SpeedActivity.class, waitForStart(digits, SpeedActivity.class));
        // Zero is a third character like any other digit; deleting goes back to "0".
        for (int key : new int[] {0, 1, 9}) {
            press(speed, R.id.keybord, key);
        }
        assertEquals("120", ((TextView) speed.findViewById(R.id.tv_screen_s)).getText().toString());
        // Position 11 deletes, and three presses take "120" back to "0".
        for (int i = 0; i < 3; i++) {
            press(speed, R.id.keybord, 11);
        }
        // Position 1 then enters 2, the seconds per term, and position 14 moves on.
        press(speed, R.id.keybord, 1);
        press(speed, R.id.keybord, 14);
        AlgorithmActivity kind = open(AlgorithmActivity.class, waitForStart(speed, AlgorithmActivity.class));
        // algorithm is an id on AlgorithmActivity; the tests pass cos_1 or cos_2.
        click(kind, algorithm);
        TitleTypeActivity summary = open(TitleTypeActivity.class, waitForStart(kind, TitleTypeActivity.class));
        // img_enter starts the exam, and callers open the exam screen from the summary's started
        // Intent.
        click(summary, R.id.img_enter);
        return summary;
    }

    @Test
    public void manyDigitsThroughTheDigitRangeAndTermCount() {
        // Position 1 is pressed on all three keys, shown by 看 (img_zflx) with cos_2;
        // manyDigitsHeard uses 0, 1, 0 by 听 with cos_1.
        TitleTypeActivity summary = manyDigits(R.id.img_zflx, 1, 1, 1, R.id.cos_2);
        ExaminationActivity exam = open(ExaminationActivity.class, waitForStart(summary, ExaminationActivity.class));
        waitFor(() -> !stored("题目答案").isEmpty());
        long sum = Long.parseLong(stored("题目答案"));
        // The answer is parsed as a long so that a sum of many digits still fits; only being
        // non-negative is asserted.
        assertTrue(sum >= 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(15));
        rightThenWrong(exam, 15);
    }

    @Test
    public void listenAndAddWithinTen() {
        RemainActivity main = signedIn();
        click(main, R.id.ll_click_2);
        click(main, R.id.img_bynjj);
        TKSActivity tks = open(TKSActivity.class, waitForStart(main, TKSActivity.class));
        // From TKSActivity, img_zslx leads straight to the choice screen titled 听算选择.
        click(tks, R.id.img_zslx);
        SeeWatchActivity kind = open(SeeWatchActivity.class, waitForStart(tks, SeeWatchActivity.class));
        assertEquals("听算选择", ((TextView) kind.findViewById(R.id.tv_title)).getText().toString());
        TingActivity ting = drill(kind, TingActivity.class);
        waitFor(() -> !stored("题目答案").isEmpty());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After 3 s, the last spoken text is either a term alone or a term with its 加 or 减 sign,
        // such as "7" or "减3".
        String said = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
        assertTrue(said, said.matches("\\d+|[加减]\\d+"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(12));
        rightThenWrong(ting, 15);
    }

    private PearlSpeedActivity pearlSpeed() {
        TKSChooseActivity source = lookChoice();
        click(source, R.id.img_zslx);
        PearlChooseActivity kind = open(PearlChooseActivity.class, waitForStart(source, PearlChooseActivity.class));
        click(kind, R.id.rb_10_4);
        click(kind, R.id.mrb_10_2c);
        click(kind, R.id.rx_button);
        PearlPencilActivity count = open(PearlPencilActivity.class, waitForStart(kind, PearlPencilActivity.class));
        // Position 1 on the 笔数 pad, as in drill.
        press(count, R.id.keybord, 1);
        return open(PearlSpeedActivity.class, waitForStart(count, PearlSpeedActivity.class));
    }

    @Test
    public void beadPicturesAllAtOnce() {
        PearlSpeedActivity speed = pearlSpeed();
        // Speed key 0 opens PearlDrawActivity, where all bead pictures are shown at once; the next
        // test uses key 2 for PearlReDrawActivity.
        press(speed, R.id.keybord, 0);
        PearlDrawActivity draw = open(PearlDrawActivity.class, waitForStart(speed, PearlDrawActivity.class));
        waitFor(() -> !stored("题目答案").isEmpty());
        int sum = Integer.parseInt(stored("题目答案"));
        // Within a hundred, the answer has at most two digits, so it lies between 0 and 99.
        assertTrue(sum >= 0 && sum <= 99);
        // "%02d" pads the answer to the two bead columns, so 7 is set as "07".
        setBeads(draw, String.format("%02d", sum));
        click(draw, R.id.enter);
        AdSubCorrectActivity right = open(AdSubCorrectActivity.class, waitForStart(draw, AdSubCorrectActivity.class));
        TextView score = right.findViewById(R.id.tv_score1);
        waitFor(() -> "1分".equals(score.getText().toString()));
        int answered = problemId();
        click(right, R.id.img_next);
        PearlDrawActivity next = open(PearlDrawActivity.class, waitForStart(right, PearlDrawActivity.class));
        waitForNextProblem(answered);
        // (answer + 1) % 100 is always wrong and stays two digits: 42 gives "43" and 99 gives
        // "00".
        setBeads(next, String.format("%02d", (Integer.parseInt(stored("题目答案")) + 1) % 100));
        click(next, R.id.enter);
        waitForStart(next, PearlErrorActivity.class);
    }

    @Test
    public void beadPicturesOneAtATimeThenAWrongAnswer() {
        PearlSpeedActivity speed = pearlSpeed();
        press(speed, R.id.keybord, 2);
        PearlReDrawActivity redraw = open(PearlReDrawActivity.class, waitForStart(speed, PearlReDrawActivity.class));
        waitFor(() -> !stored("题目答案").isEmpty());
        // Ten seconds of screen time pass before the beads are set.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        int sum = Integer.parseInt(stored("题目答案"));
        setBeads(redraw, String.format("%02d", (sum + 1) % 100));
        click(redraw, R.id.enter);
        PearlErrorActivity wrong = open(PearlErrorActivity.class, waitForStart(redraw, PearlErrorActivity.class));
        RecyclerView board = wrong.findViewById(R.id.Bead_recyclerView);
        // The error screen's bead board has one item per digit of the right answer: 7 gives 1 item
        // and 42 gives 2.
        assertEquals(String.valueOf(sum).length(), board.getAdapter().getItemCount());
        int answered = problemId();
        click(wrong, R.id.img_next);
        PearlReDrawActivity next = open(PearlReDrawActivity.class, waitForStart(wrong, PearlReDrawActivity.class));
        waitForNextProblem(answered);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        setBeads(next, String.format("%02d", Integer.parseInt(stored("题目答案"))));
        click(next, R.id.enter);
        waitForStart(next, AdSubCorrectActivity.class);
    }

    @Test
    public void manyDigitsHeard() {
        // Positions 0, 1 and 0 on the three keys, heard (img_zslx), with cos_1.
        TitleTypeActivity summary = manyDigits(R.id.img_zslx, 0, 1, 0, R.id.cos_1);
        HearExaminationActivity exam = open(HearExaminationActivity.class, waitForStart(summary, HearExaminationActivity.class));
        waitFor(() -> !stored("题目答案").isEmpty());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(15));
        // This time a wrong answer comes first, then the right one on the next problem.
        answer(exam, stored("题目答案") + "1");
        AnswerErrorActivity wrong = open(AnswerErrorActivity.class, waitForStart(exam, AnswerErrorActivity.class));
        int answered = problemId();
        click(wrong, R.id.img_next);
        HearExaminationActivity next = open(HearExaminationActivity.class, waitForStart(wrong, HearExaminationActivity.class));
        waitForNextProblem(answered);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(15));
        answer(next, stored("题目答案"));
        waitForStart(next, AnswerCorrectlyActivity.class);
    }

    @Test
    public void multiplyDecimalsKeepingTwoPlaces() {
        // Key 1 makes NiuiActivity store 2 under mult_two.
        ComputePointActivity method = multiplication(1);
        click(method, R.id.img_tsds);
        ColoradoActivity keep = open(ColoradoActivity.class, waitForStart(method, ColoradoActivity.class));
        // img_tsds leads through the places screen, and tv_keep2 keeps two places, so the answer
        // must have exactly two digits after the point.
        click(keep, R.id.tv_keep2);
        MultResuleActivity summary = open(MultResuleActivity.class, waitForStart(keep, MultResuleActivity.class));
        click(summary, R.id.img_enter);
        ScientificCalculatorAcidity sheet = open(ScientificCalculatorAcidity.class,
                waitForStart(summary, ScientificCalculatorAcidity.class));
        waitFor(() -> !stored("题目答案").isEmpty());
        assertTrue(stored("题目答案"), stored("题目答案").matches("\\d+\\.\\d\\d"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        typeOnSheet(sheet, stored("题目答案"));
        CorrectlyActivity right = open(CorrectlyActivity.class, waitForStart(sheet, CorrectlyActivity.class));
        int answered = problemId();
        click(right, R.id.img_next);
        ScientificCalculatorAcidity next = open(ScientificCalculatorAcidity.class, waitForStart(right, ScientificCalculatorAcidity.class));
        waitForNextProblem(answered);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        typeOnSheet(next, stored("题目答案") + "1");
        waitForStart(next, UncorrentlyActivity.class);
    }

    @Test
    public void divideWholeAndDecimal() {
        for (int method : new int[]{R.id.img_ksds, R.id.img_tsds}) {
            RemainActivity main = signedIn();
            click(main, R.id.ll_click_3);
            click(main, R.id.img_dwsjj);
            UimiActivity dividend = open(UimiActivity.class, waitForStart(main, UimiActivity.class));
            // The dividend key is at position 3 and the quotient key at position 1; the answer is
            // asserted below to be two digits.
            press(dividend, R.id.keybord, 3);
            UiniActivity quotient = open(UiniActivity.class, waitForStart(dividend, UiniActivity.class));
            press(quotient, R.id.keybord, 1);
            ThreadActivity kind = open(ThreadActivity.class, waitForStart(quotient, ThreadActivity.class));
            click(kind, method);
            Activity before = kind;
            // Only the decimal method has the places screen in between, so before tracks which
            // screen starts the summary.
            if (method == R.id.img_tsds) {
                RememberActivity keep = open(RememberActivity.class, waitForStart(kind, RememberActivity.class));
                click(keep, R.id.tv_keep0);
                before = keep;
            }
            RotatiActivity summary = open(RotatiActivity.class, waitForStart(before, RotatiActivity.class));
            click(summary, R.id.img_enter);
            ReSimidaActivity sheet = open(ReSimidaActivity.class, waitForStart(summary, ReSimidaActivity.class));
            waitFor(() -> !stored("题目答案").isEmpty());
            // Both methods must give two plain digits, including the decimal one, since tv_keep0
            // keeps no places.
            assertTrue(stored("题目答案"), stored("题目答案").matches("\\d{2}"));
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            // img_ksds answers right and then wrong, and img_tsds does the reverse, so each method
            // reaches both outcome screens.
            typeOnSheet(sheet, method == R.id.img_ksds ? stored("题目答案") : stored("题目答案") + "1");
            Class<? extends Activity> outcome = method == R.id.img_ksds ? CorrectlyActivity.class : UncorrentlyActivity.class;
            Activity result = open(outcome, waitForStart(sheet, outcome));
            int answered = problemId();
            click(result, R.id.img_next);
            ReSimidaActivity next = open(ReSimidaActivity.class, waitForStart(result, ReSimidaActivity.class));
            waitForNextProblem(answered);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            typeOnSheet(next, method == R.id.img_ksds ? stored("题目答案") + "1" : stored("题目答案"));
            waitForStart(next, method == R.id.img_ksds ? UncorrentlyActivity.class : CorrectlyActivity.class);
            // Clearing 题目答案 makes the next pass wait for its own first problem instead of reading
            // this one's answer.
            net.telnezo.dev.android.abacus.APIUtils.SPUtil.putString(MyApplication.getContext(), "题目答案", "");
        }
    }

    /** 乘法: a 2-digit multiplicand and a multiplier of key + 1 digits; the method screen. */
    private static ComputePointActivity multiplication(int key) {
        RemainActivity main = signedIn();
        click(main, R.id.ll_click_3);
        // ll_click_3 is the 乘除 tab; on it, img_bynjj leads to multiplication and img_dwsjj to
        // division.
        click(main, R.id.img_bynjj);
        MiuiActivity multiplicand = open(MiuiActivity.class, waitForStart(main, MiuiActivity.class));
        press(multiplicand, R.id.keybord, 1);
        NiuiActivity multiplier = open(NiuiActivity.class, waitForStart(multiplicand, NiuiActivity.class));
        // NiuiActivity saves key + 1 under mult_two and starts ComputePointActivity.
        press(multiplier, R.id.keybord, key);
        return open(ComputePointActivity.class, waitForStart(multiplier, ComputePointActivity.class));
    }

    /** The sheet's pad: 1–9, 0, point, enter. */
    private static void typeOnSheet(android.app.Activity sheet, String digits) {
        for (char c : digits.toCharArray()) {
            // Digits 1–9 are positions 0–8 (c - '1'), '0' is position 9 and '.' is 10. For
            // example, "3.5" presses 2, 10, 4 and then 11 to enter. Only digits and a point are
            // expected.
            press(sheet, R.id.keybord, c == '0' ? 9 : c == '.' ? 10 : c - '1');
        }
        press(sheet, R.id.keybord, 11);
    }

    @Test
    public void hundredThemeAnsweredInTimeOpensNoErrorScreenLater() {
        // setup takes the screen through create, start and resume, so it is showing and running.
        ActivityController<HundredThemeActivity> theme = Robolectric.buildActivity(HundredThemeActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The screen is answered after 10 s of screen time.
        answer(theme.get(), "123456789");
        waitForStart(theme.get(), AdSubCorrectActivity.class);
        // Once the screen is destroyed, 90 s of screen time must not let it start any further
        // screen.
        theme.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(90));
        assertNull(shadowOf(theme.get()).getNextStartedActivity());
    }
}
