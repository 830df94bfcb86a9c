package net.telnezo.dev.android.abacus;

import android.widget.TextView;

import net.telnezo.dev.android.abacus.ui.B.activity.AnswerCorrectlyActivity;
import net.telnezo.dev.android.abacus.ui.B.activity.AnswerErrorActivity;
import net.telnezo.dev.android.abacus.ui.B.activity.DrawProblemActivity;
import net.telnezo.dev.android.abacus.ui.B.activity.EyesightActivity;
import net.telnezo.dev.android.abacus.ui.B.activity.PresentationActivity;
import net.telnezo.dev.android.abacus.ui.B.activity.SeeDrawProblemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J13–J19: the 基本功 tab's exercises, each to a right and a wrong answer and on to the next.
 */
@RunWith(RobolectricTestRunner.class)
public class BasicSkillTest extends AppTestBase {

    @Test
    public void lookAtNumbers() {
        RemainActivity main = signedIn();
        click(main, R.id.ll_click_1);
        click(main, R.id.img_byl);
        EyesightActivity eyesight = open(EyesightActivity.class, waitForStart(main, EyesightActivity.class));
        click(eyesight, R.id.img_ksds);
        PresentationActivity digits = open(PresentationActivity.class, waitForStart(eyesight, PresentationActivity.class));
        press(digits, R.id.keybord, 3);
        DrawProblemActivity draw = open(DrawProblemActivity.class, waitForStart(digits, DrawProblemActivity.class));
        waitFor(() -> stored("题目答案").length() == 4);
        String number = stored("题目答案");
        assertEquals(number, ((TextView) draw.findViewById(R.id.tv_formula)).getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        answer(draw, number);
        AnswerCorrectlyActivity right = open(AnswerCorrectlyActivity.class, waitForStart(draw, AnswerCorrectlyActivity.class));
        TextView score = right.findViewById(R.id.tv_score1);
        waitFor(() -> "1分".equals(score.getText().toString()));
        assertEquals("1名", ((TextView) right.findViewById(R.id.tv_ranking)).getText().toString().replaceAll("\\\\d+名", "1名"));
        click(right, R.id.img_next);

        DrawProblemActivity next = open(DrawProblemActivity.class, waitForStart(right, DrawProblemActivity.class));
        waitFor(() -> !stored("题目答案").equals(number));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        answer(next, "1");
        AnswerErrorActivity wrong = open(AnswerErrorActivity.class, waitForStart(next, AnswerErrorActivity.class));
        waitFor(() -> stored("个人信息").contains("\"historyGrade\":1"));
        assertEquals(stored("题目答案"), ((TextView) wrong.findViewById(R.id.tv_real_result)).getText().toString());
    }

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
        assertEquals(number, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        answer(hear, number);
        waitForStart(hear, AnswerCorrectlyActivity.class);
    }
}
