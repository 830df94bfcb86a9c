/*
 * Plays the multiplication and division evaluation through its menu grids: a locked phase tile,
 * the division phase taken through four stages to a pass, a multiplication phase left during its
 * first spoken problem, and a second division run started from the history dialog. stages() chains
 * the stage screens, feeding each play() result intent into the next open() and answering with
 * server::lastAnswer. The menu is reopened between runs because each run leaves it.
 */
package net.telnezo.dev.android.abacus;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.TextView;

import net.telnezo.dev.android.abacus.Evaluation.C.EvaluationResult3Activity;
import net.telnezo.dev.android.abacus.Evaluation.C.EvaluationsubtractionActivity;
import net.telnezo.dev.android.abacus.Evaluation.C.MultiplicationdivisionevaluationActivity1;
import net.telnezo.dev.android.abacus.Evaluation.C.MultiplicationdivisionevaluationActivity2;
import net.telnezo.dev.android.abacus.Evaluation.C.MultiplicationdivisionevaluationActivity3;
import net.telnezo.dev.android.abacus.Evaluation.C.MultiplicationdivisionevaluationActivity4;
import net.telnezo.dev.android.abacus.Evaluation.MeasurementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * J29: 乘除法测评, open and locked phases, the four stages, the result and a start from 历史成绩.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiplyDivideEvaluationTest extends EvaluationTestBase {

    /**
     * The menu is ready only once tile 0 of the first grid shows the open image, which happens
     * after its data has loaded.
     */
    private static EvaluationsubtractionActivity menu() {
        EvaluationsubtractionActivity menu = open(EvaluationsubtractionActivity.class);
        waitFor(() -> tileOpen((GridView) menu.findViewById(R.id.gridview1), 0));
        return menu;
    }

    /** Plays the four stages from stage 1 to the result. */
    private static EvaluationResult3Activity stages(MultiplicationdivisionevaluationActivity1 first, Judge judge) {
        // play() counts problems from 0 on each call, so a judge such as p >= 2 marks the first
        // two problems of every stage wrong.
        MultiplicationdivisionevaluationActivity2 second = open(MultiplicationdivisionevaluationActivity2.class, play(first, server::lastAnswer, judge));
        MultiplicationdivisionevaluationActivity3 third = open(MultiplicationdivisionevaluationActivity3.class, play(second, server::lastAnswer, judge));
        MultiplicationdivisionevaluationActivity4 fourth = open(MultiplicationdivisionevaluationActivity4.class, play(third, server::lastAnswer, judge));
        EvaluationResult3Activity result = open(EvaluationResult3Activity.class, play(fourth, server::lastAnswer, judge));
        TextView pass = result.findViewById(R.id.tv_formula4);
        // The result screen fills in late, so the test waits for the 成绩： line before the caller
        // reads any figure.
        waitFor(() -> pass.getText().toString().startsWith("成绩："));
        return result;
    }

    @Test
    public void divisionPhaseThenAStartFromHistory() {
        RemainActivity main = signedIn();
        click(main, R.id.tv_cp);
        MeasurementActivity measurement = open(MeasurementActivity.class, waitForStart(main, MeasurementActivity.class));
        click(measurement, R.id.img_ccfcp);
        waitForStart(measurement, EvaluationsubtractionActivity.class);
        EvaluationsubtractionActivity menu = menu();
        // Before any pass, tile 1 of the second grid is locked; its dialog lacks the tian view and
        // only btn_goto closes it.
        assertFalse(tileOpen((GridView) menu.findViewById(R.id.gridview2), 1));
        Dialog locked = tapTile(menu, R.id.gridview2, 1);
        assertTrue(locked.findViewById(R.id.tian) == null);
        locked.findViewById(R.id.btn_goto).performClick();

        // 除法一期 from the phase dialog, the first two answers of each stage wrong.
        Dialog division = tapTile(menu, R.id.gridview2, 0);
        // In a phase never played, the history button is disabled and tian is hidden.
        assertFalse(division.findViewById(R.id.btn_goto).isEnabled());
        assertFalse(division.findViewById(R.id.tian).isShown());
        division.findViewById(R.id.btn_enter).performClick();
        MultiplicationdivisionevaluationActivity1 first = open(MultiplicationdivisionevaluationActivity1.class,
                waitForStart(menu, MultiplicationdivisionevaluationActivity1.class));
        // Two wrong answers in each of four stages give 2 × 4 = 8, which must still count as a
        // pass.
        EvaluationResult3Activity result = stages(first, p -> p >= 2);
        assertEquals("错误：8题", ((TextView) result.findViewById(R.id.tv_formula2)).getText().toString());
        assertEquals("成绩：通过", ((TextView) result.findViewById(R.id.tv_formula4)).getText().toString());

        // 乘法一期 left while its first problem is read out: nothing of it opens afterwards.
        menu = menu();
        // Passing division opens tile 1 of the second grid.
        assertTrue(tileOpen((GridView) menu.findViewById(R.id.gridview2), 1));
        tapTile(menu, R.id.gridview1, 0).findViewById(R.id.btn_enter).performClick();
        ActivityController<MultiplicationdivisionevaluationActivity1> left = Robolectric.buildActivity(
                MultiplicationdivisionevaluationActivity1.class, waitForStart(menu, MultiplicationdivisionevaluationActivity1.class)).setup();
        TextView clock = left.get().findViewById(R.id.tv_clock);
        // 听 on the clock means the first problem is being read out, the moment the stage is left.
        waitFor(() -> "听".equals(clock.getText().toString()));
        click(left.get(), R.id.iv_back);
        // btn_goto of the dialog that opens after back confirms leaving the stage.
        latest().findViewById(R.id.btn_goto).performClick();
        assertTrue(left.get().isFinishing());
        left.pause().stop().destroy();
        // After two idle minutes the latest dialog must be the same one, so the left stage shows
        // nothing more.
        Dialog signOut = latest();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertSame(signOut, latest());

        // 除法一期 again from 历史成绩: division problems, and this run's count alone.
        menu = menu();
        Dialog again = tapTile(menu, R.id.gridview2, 0);
        // After the pass, btn_goto opens the history dialog, which shows the earlier 成绩：通过.
        again.findViewById(R.id.btn_goto).performClick();
        waitFor(() -> latest().isShowing() && latest().findViewById(R.id.LinearLayoutID) != null);
        assertEquals("成绩：通过", ((TextView) latest().findViewById(R.id.tv_formula4)).getText().toString());
        latest().findViewById(R.id.btn_enter).performClick();
        MultiplicationdivisionevaluationActivity1 restart = open(MultiplicationdivisionevaluationActivity1.class,
                waitForStart(menu, MultiplicationdivisionevaluationActivity1.class));
        // The last spoken text must contain 除, proving the restart gives division problems.
        waitFor(() -> {
            ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
            return tts.getLastSpokenText() != null && tts.getLastSpokenText().contains("除");
        });
        // With every answer right the count must be 0, not 8 + 0, so the earlier run is not added
        // in.
        EvaluationResult3Activity second = stages(restart, p -> true);
        assertEquals("错误：0题", ((TextView) second.findViewById(R.id.tv_formula2)).getText().toString());
    }
}
