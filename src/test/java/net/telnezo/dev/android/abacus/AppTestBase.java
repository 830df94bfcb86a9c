package net.telnezo.dev.android.abacus;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.telnezo.dev.android.abacus.server.StandInServer;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the stand-in backend, started once on this machine.
 */
public abstract class AppTestBase {
    protected static StandInServer server;
    private static int phones;

    private static String url;

    /** Each Robolectric sandbox has its own server; the app of this class talks to this one. */
    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new StandInServer();
            url = server.start();
        }
        System.setProperty("abacus.api", url);
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static String newPhone() {
        return String.format("139%08d", (System.nanoTime() / 1000 + phones++) % 100000000);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Waits until the toast has shown in this test (a late reply may toast after it). */
    protected static void waitForToast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** Waits for the activity to start the given screen, and returns its intent. */
    protected static Intent waitForStart(Activity from, Class<?> cls) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            while (next != null && !next.getComponent().getClassName().equals(cls.getName())) {
                next = shadowOf(from).getNextStartedActivity();
            }
            found[0] = next;
            return next != null;
        });
        assertEquals(cls.getName(), found[0].getComponent().getClassName());
        return found[0];
    }

    /** Registers a new user through the register screen; returns the main screen's intent. */
    protected static Intent signUp(String phone, String password) {
        net.telnezo.dev.android.abacus.activity.RegisteredActivity reg =
                open(net.telnezo.dev.android.abacus.activity.RegisteredActivity.class);
        type(reg, R.id.et_celephone, phone);
        click(reg, R.id.btn_countdown);
        waitForToast("验证码发送成功");
        waitFor(() -> server.smsCode(phone) != null);
        type(reg, R.id.et_yzm, server.smsCode(phone));
        type(reg, R.id.et_mm, password);
        click(reg, R.id.button);
        return waitForStart(reg, RemainActivity.class);
    }

    /** Taps the key at the position of a keypad or key list. */
    protected static void press(Activity activity, int recyclerId, int position) {
        android.support.v7.widget.RecyclerView list = activity.findViewById(recyclerId);
        android.support.v7.widget.RecyclerView.Adapter adapter = list.getAdapter();
        android.support.v7.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.findViewById(R.id.img_key).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Types the digits on the 12-key pad (1–9, clear, 0, enter) and presses enter. */
    protected static void answer(Activity activity, String digits) {
        answerOn(activity, R.id.keybord, digits);
    }

    /** The same on the 12-key pad of the given list. */
    protected static void answerOn(Activity activity, int padId, String digits) {
        for (char c : digits.toCharArray()) {
            press(activity, padId, c == '0' ? 10 : c - '1');
        }
        press(activity, padId, 11);
    }

    /** Sets the rods of the bead board to the digits, as the child's moves do. */
    protected static void setBeads(Activity activity, String digits) {
        android.support.v7.widget.RecyclerView board = activity.findViewById(R.id.Bead_recyclerView);
        board.measure(0, 0);
        board.layout(0, 0, 1200, 600);
        for (int i = 0; i < digits.length(); i++) {
            ((com.example.pokingbeadslibrary.PokingVeadsView) board.getChildAt(i).findViewById(R.id.PokingVeadsView))
                    .setnumber(digits.charAt(i) - '0');
        }
    }

    protected static String stored(String key) {
        return net.telnezo.dev.android.abacus.APIUtils.SPUtil.getString(MyApplication.getContext(), key, "");
    }

    /** Waits until a problem other than the one answered has arrived. */
    protected static void waitForNextProblem(int answered) {
        waitFor(() -> net.telnezo.dev.android.abacus.APIUtils.SPUtil.getInt("题目ID", 0) != answered);
    }

    protected static int problemId() {
        return net.telnezo.dev.android.abacus.APIUtils.SPUtil.getInt("题目ID", 0);
    }

    /** Answers right, goes on to the next problem of the same screen and answers that wrong. */
    protected static void rightThenWrong(Activity practice, int seconds) {
        answer(practice, stored("题目答案"));
        Activity right = open(net.telnezo.dev.android.abacus.ui.B.activity.AnswerCorrectlyActivity.class,
                waitForStart(practice, net.telnezo.dev.android.abacus.ui.B.activity.AnswerCorrectlyActivity.class));
        assertEquals("回答正确", ((TextView) right.findViewById(R.id.result)).getText().toString());
        int answered = problemId();
        click(right, R.id.img_next);
        Activity next = open(practice.getClass(), waitForStart(right, practice.getClass()));
        waitForNextProblem(answered);
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds));
        // Wrong by digits added past what a long holds.
        answer(next, stored("题目答案") + "1234567890123456789");
        Activity wrong = open(net.telnezo.dev.android.abacus.ui.B.activity.AnswerErrorActivity.class,
                waitForStart(next, net.telnezo.dev.android.abacus.ui.B.activity.AnswerErrorActivity.class));
        assertEquals("回答错误", ((TextView) wrong.findViewById(R.id.result)).getText().toString());
    }

    protected static RemainActivity signedIn() {
        return open(RemainActivity.class, signUp(newPhone(), "pw1234"));
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }
}
