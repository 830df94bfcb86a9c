/*
 * Drives the ability evaluation end to end under Robolectric. run() goes from a type dialog
 * through the four section screens, feeding each section the answers cached under 能力测评题目 and
 * letting a Judge pick which answers to get wrong. The first test runs practice and then formal,
 * then checks the pass mark, the waiting period, the history dialogs and the disabled start
 * button. The second test checks the confirmation shown when leaving midway.
 */
package net.telnezo.dev.android.abacus;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import net.telnezo.dev.android.abacus.Evaluation.A.AbilitytestActivity1;
import net.telnezo.dev.android.abacus.Evaluation.A.AbilitytestActivity2;
import net.telnezo.dev.android.abacus.Evaluation.A.AbilitytestActivity3;
import net.telnezo.dev.android.abacus.Evaluation.A.AbilitytestActivity4;
import net.telnezo.dev.android.abacus.Evaluation.A.AssessmentActivity;
import net.telnezo.dev.android.abacus.Evaluation.A.EvaluationResult1Activity;
import net.telnezo.dev.android.abacus.Evaluation.MeasurementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J27: 能力测评, practice and formal, its dialogs, the four sections and leaving midway.
 */
@RunWith(RobolectricTestRunner.class)
public class AbilityEvaluationTest extends EvaluationTestBase {

    /** The answers of one section, in order, from the problems the screen cached. */
    private static Supplier<String> answers(String list) {
        // A one-element array gives the lambda a counter it can advance, because captured locals
        // must be effectively final. Each Supplier keeps its own count, so each section needs a
        // fresh one.
        int[] next = {0};
        return () -> {
            // The cache is re-read on every call, so the answers come from what the screen stored
            // for this run. Asking for more answers than the list holds makes get throw.
            JsonArray items = JsonParser.parseString(stored("能力测评题目")).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonArray(list);
            return items.get(next[0]++).getAsJsonObject().get("result").getAsString();
        };
    }

    private static Button button(int id) {
        return latest().findViewById(id);
    }

    /** Opens the type dialog of 练习 (img_zflx) or 正式 (img_zslx), starts and plays all four sections. */
    private static EvaluationResult1Activity run(AssessmentActivity menu, int typeImage, Judge judge) {
        click(menu, typeImage);
        // The type dialog counts as open once it shows and contains linelout. After btn_enter,
        // click_lis is tapped on whichever dialog is now the latest.
        waitFor(() -> latest() != null && latest().isShowing() && latest().findViewById(R.id.linelout) != null);
        button(R.id.btn_enter).performClick();
        latest().findViewById(R.id.click_lis).performClick();
        AbilitytestActivity1 a1 = open(AbilitytestActivity1.class, waitForStart(menu, AbilitytestActivity1.class));
        // Each play returns the Intent its section started, and open turns that Intent into the
        // next screen.
        AbilitytestActivity2 a2 = open(AbilitytestActivity2.class, play(a1, answers("lookForPpositive"), judge));
        Intent to3 = play(a2, answers("listenToAFewPositive"), judge);
        // This is read right after section two ends. The last speech must be either the prompt or
        // single digits separated by spaces, such as "3 7 1".
        String said = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
        assertTrue(said, said.matches("请答题|\\d( \\d)+"));
        AbilitytestActivity3 a3 = open(AbilitytestActivity3.class, to3);
        AbilitytestActivity4 a4 = open(AbilitytestActivity4.class, play(a3, answers("seeTheNumberTheNumber"), judge));
        EvaluationResult1Activity result = open(EvaluationResult1Activity.class, play(a4, answers("listenToCountTheNumberOof"), judge));
        TextView right = result.findViewById(R.id.tv_formula1);
        // The score fills in after the screen opens, so the wait is for the 正确： prefix before
        // callers read the counts.
        waitFor(() -> right.getText().toString().startsWith("正确："));
        return result;
    }

    @Test
    public void practiceThenFormalWithHistoryAndWaiting() {
        RemainActivity main = signedIn();
        click(main, R.id.tv_cp);
        MeasurementActivity menu = open(MeasurementActivity.class, waitForStart(main, MeasurementActivity.class));
        click(menu, R.id.img_nlcp);
        AssessmentActivity assessment = open(AssessmentActivity.class, waitForStart(menu, AssessmentActivity.class));

        // Practice: the first two answers of each section wrong.
        EvaluationResult1Activity practice = run(assessment, R.id.img_zflx, p -> p >= 2);
        assertEquals("正确：12题", ((TextView) practice.findViewById(R.id.tv_formula1)).getText().toString());
        assertEquals("错误：8题", ((TextView) practice.findViewById(R.id.tv_formula2)).getText().toString());
        assertEquals("成绩：通过", ((TextView) practice.findViewById(R.id.tv_formula4)).getText().toString());

        // Formal: every answer wrong; the next formal test waits 7 days.
        EvaluationResult1Activity formal = run(assessment, R.id.img_zslx, p -> false);
        assertEquals("成绩：未通过", ((TextView) formal.findViewById(R.id.tv_formula4)).getText().toString());
        assertEquals("7", ((TextView) formal.findViewById(R.id.tv_formula5)).getText().toString());

        click(assessment, R.id.img_zslx);
        waitFor(() -> latest() != null && latest().isShowing() && latest().findViewById(R.id.linelout) != null);
        // While the wait lasts, the start button is disabled. btn_goto opens the history dialog
        // (LinearLayoutID), which shows the failed run's 0 points.
        assertFalse(button(R.id.btn_enter).isEnabled());
        button(R.id.btn_goto).performClick();
        waitFor(() -> latest().isShowing() && latest().findViewById(R.id.LinearLayoutID) != null);
        assertEquals("得分：0分", ((TextView) latest().findViewById(R.id.tv_formula3)).getText().toString());
        assertFalse(button(R.id.btn_enter).isEnabled());
        button(R.id.btn_goto).performClick();

        // Practice history: start stays open.
        click(assessment, R.id.img_zflx);
        waitFor(() -> latest() != null && latest().isShowing() && latest().findViewById(R.id.linelout) != null);
        // Practice has no waiting period, so the tian day count stays hidden and the history
        // dialog leaves start enabled.
        assertFalse(latest().findViewById(R.id.tian).isShown());
        button(R.id.btn_goto).performClick();
        waitFor(() -> latest().isShowing() && latest().findViewById(R.id.LinearLayoutID) != null);
        assertEquals("正确：12题", ((TextView) latest().findViewById(R.id.tv_formula1)).getText().toString());
        assertTrue(button(R.id.btn_enter).isEnabled());
    }

    @Test
    public void leavingMidwayAsksFirst() {
        signedIn();
        AbilitytestActivity1 a1 = open(AbilitytestActivity1.class);
        click(a1, R.id.iv_back);
        Dialog ask = latest();
        assertTrue(ask.isShowing());
        // The ids match SignOutDialog's buttons. btn_enter only dismisses, so the screen stays;
        // btn_goto confirms, so the screen finishes.
        ask.findViewById(R.id.btn_enter).performClick();
        assertFalse(a1.isFinishing());
        click(a1, R.id.iv_back);
        latest().findViewById(R.id.btn_goto).performClick();
        assertTrue(a1.isFinishing());
    }
}
