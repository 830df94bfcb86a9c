package net.telnezo.dev.android.abacus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.Supplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the evaluation screens as a child would: waits for each problem, answers it and goes on
 * at every dialog, until the screen opens the next one.
 */
public abstract class EvaluationTestBase extends AppTestBase {

    /** Timed sections last a minute a type here, not five. */
    @org.junit.Before
    public void shortSections() {
        net.telnezo.dev.android.abacus.Evaluation.LimitedTime.minutes = 1;
    }

    /** Decides for each problem whether the answer given is right. */
    public interface Judge {
        boolean right(int problem);
    }

    protected static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    /** Whether a tile of a period/phase grid shows the open image. */
    protected static boolean tileOpen(android.widget.GridView grid, int tile) {
        return ((java.util.Map<?, ?>) grid.getAdapter().getItem(tile)).get("img").equals(R.mipmap.img_sx1);
    }

    /** Taps a tile of a period/phase grid and waits for its dialog. */
    protected static Dialog tapTile(Activity menu, int grid, int tile) {
        Dialog before = latest();
        ((android.widget.GridView) menu.findViewById(grid)).performItemClick(null, tile, tile);
        waitFor(() -> latest() != before && latest().isShowing() && latest().findViewById(R.id.btn_enter) != null);
        return latest();
    }

    protected static Intent play(Activity screen, Supplier<String> answers, Judge judge) {
        boolean answered = false;
        boolean heard = false;
        boolean stale = false;
        int servedAtClick = -1;

        int problem = 0;
        for (int step = 0; step < 40000; step++) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
            if (shadowOf(screen).peekNextStartedActivity() != null) {
                return shadowOf(screen).getNextStartedActivity();
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.click_lis) != null) {
                servedAtClick = server.problemsServed();
                dialog.findViewById(R.id.click_lis).performClick();
                answered = false;
                heard = false;
                stale = true;
                continue;
            }
            String clock = text(screen, R.id.tv_clock);
            String formula = text(screen, R.id.tv_formula);
            boolean numeric = clock.matches("\\d+");
            heard |= clock.equals("听");
            // Ready when the screen asks (请答题), when a spoken problem's answer time counts, or
            // when the 乘除 problem last served shows.
            boolean prompt = clock.startsWith("请答题") || formula.startsWith("请答题");
            // The last problem's prompt may still show until the next problem arrives.
            stale &= prompt;
            boolean ready = (prompt && !stale)
                    || (heard && numeric) || (!problem(screen).isEmpty() && server.problemsServed() > servedAtClick
                    && problem(screen).equals(server.lastProblem().replace("乘", "x").replace("除", "÷")));
            if (ready && !answered) {
                String answer = answers.get();
                if (!judge.right(problem++)) {
                    answer = String.valueOf(Long.parseLong(answer) + 1);
                }
                give(screen, answer);
                answered = true;
            }
        }
        fail("the screen never ended");
        return null;
    }

    /** The 乘除 problem the screen shows, such as 48÷8, or "". */
    private static String problem(Activity screen) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d+[x÷]\\d+")
                .matcher(text(screen, R.id.tv_clock) + " " + text(screen, R.id.tv_formula));
        return m.find() ? m.group() : "";
    }

    private static String text(Activity screen, int id) {
        View v = screen.findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    /** On the keypad, or on the bead board and enters. */
    private static void give(Activity screen, String answer) {
        if (screen.findViewById(R.id.keybord) != null) {
            answer(screen, answer);
            return;
        }
        int rods = ((RecyclerView) screen.findViewById(R.id.Bead_recyclerView)).getAdapter().getItemCount();
        setBeads(screen, String.format("%0" + rods + "d", Long.parseLong(answer) % (long) Math.pow(10, rods)));
        click(screen, R.id.enters);
    }
}
