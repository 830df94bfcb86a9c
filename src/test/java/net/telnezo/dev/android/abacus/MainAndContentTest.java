/*
 * Drives the signed-in main screen: tab switching and the two-press back exit, the 我的 links to the
 * three evaluation menus, the message list, an announcement's sign-up, which works only once, an
 * article page, and the homework list, whose sixteen rows must each open a set exercise screen.
 * Each test starts from signedIn() and follows the app by reading the intents it queues, then
 * opens the next screen from them.
 */
package net.telnezo.dev.android.abacus;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import net.telnezo.dev.android.abacus.Evaluation.A.AssessmentActivity;
import net.telnezo.dev.android.abacus.Evaluation.B.AdditionandsubtractionActivity;
import net.telnezo.dev.android.abacus.Evaluation.C.EvaluationsubtractionActivity;
import net.telnezo.dev.android.abacus.Evaluation.MeasurementActivity;
import net.telnezo.dev.android.abacus.activity.MessageActivity;
import net.telnezo.dev.android.abacus.activity.SeeAnnoActivity;
import net.telnezo.dev.android.abacus.ui.A.activity.AnnouncementActivity;
import net.telnezo.dev.android.abacus.ui.A.activity.HomeworkActivity;
import net.telnezo.dev.android.abacus.ui.A.activity.ListofarticlesActivity;
import net.telnezo.dev.android.abacus.ui.A.activity.WebViewActivity;
import net.telnezo.dev.android.abacus.ui.B.activity.BeadActivity;
import net.telnezo.dev.android.abacus.ui.B.activity.PresentationActivity;
import net.telnezo.dev.android.abacus.ui.B.activity.SeeActivity;
import net.telnezo.dev.android.abacus.ui.B.num_to_pc.CNPChooseActivity;
import net.telnezo.dev.android.abacus.ui.B.pc_to_num.PNChooseActivity;
import net.telnezo.dev.android.abacus.ui.C.activity.MinActivity;
import net.telnezo.dev.android.abacus.ui.C.activity.SeeWatchActivity;
import net.telnezo.dev.android.abacus.ui.C.pearl.PearlChooseActivity;
import net.telnezo.dev.android.abacus.ui.C.tks.TKSChooseActivity;
import net.telnezo.dev.android.abacus.ui.D.activity.MiuiActivity;
import net.telnezo.dev.android.abacus.ui.D.activity.UimiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J7–J12 and J26: the main tabs, 我的 and what it leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class MainAndContentTest extends AppTestBase {

    /**
     * isShown is false if the view or any ancestor is hidden, so this also covers a tab whose
     * container is gone; a missing id gives false instead of a null dereference.
     */
    private static boolean shown(android.app.Activity a, int id) {
        View v = a.findViewById(id);
        return v != null && v.isShown();
    }

    @Test
    public void tabsSwitchAndBackTwiceClosesAll() {
        RemainActivity main = signedIn();
        assertTrue(shown(main, R.id.tv_cp));
        // Switching tabs must show the other tab's image and hide the 我的 text, so the check runs
        // both ways.
        click(main, R.id.ll_click_1);
        assertTrue(shown(main, R.id.img_byl));
        assertTrue(!shown(main, R.id.tv_cp));

        // openPage starts a fresh RemainActivity on tab 3 rather than switching in place, so page3
        // is a second instance on top of main.
        RemainActivity.openPage(main, 3);
        RemainActivity page3 = open(RemainActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(shown(page3, R.id.img_bynjj));
        // Keys other than back, such as volume, go on to their default handling.
        assertTrue(!page3.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));

        // The first back press must only show the prompt toast and keep the first main screen
        // alive.
        page3.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitForToast("再点击一次退出程序");
        assertTrue(!main.isFinishing());
        // The second back press must finish both the page3 instance and the main instance beneath
        // it.
        page3.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(() -> main.isFinishing() && page3.isFinishing());
    }

    @Test
    public void mineShowsProfileAndLeadsToEvaluations() {
        RemainActivity main = signedIn();
        TextView name = main.findViewById(R.id.tv_name);
        // The profile name arrives after loading, so the test waits for the 学员 prefix before going
        // on.
        waitFor(() -> name.getText().toString().startsWith("学员"));
        click(main, R.id.tv_cp);
        MeasurementActivity menu = open(MeasurementActivity.class, waitForStart(main, MeasurementActivity.class));
        click(menu, R.id.img_nlcp);
        waitForStart(menu, AssessmentActivity.class);
        // Each evaluation button leaves the menu, so the menu is opened anew before the next
        // button is tried.
        menu = open(MeasurementActivity.class);
        click(menu, R.id.img_zxscp);
        waitForStart(menu, AdditionandsubtractionActivity.class);
        menu = open(MeasurementActivity.class);
        click(menu, R.id.img_ccfcp);
        waitForStart(menu, EvaluationsubtractionActivity.class);
    }

    @Test
    public void messagesAnnouncementsSignUpAndArticles() {
        RemainActivity main = signedIn();
        click(main, R.id.tv_xx);
        MessageActivity messages = open(MessageActivity.class, waitForStart(main, MessageActivity.class));
        RecyclerView list = messages.findViewById(R.id.rv_msgs);
        // The test server supplies two messages, so the list must reach two items and the
        // empty-list text stay hidden.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertTrue(!shown(messages, R.id.tv_whynothing));

        click(main, R.id.tv_gg);
        AnnouncementActivity notices = open(AnnouncementActivity.class, waitForStart(main, AnnouncementActivity.class));
        click(notices, R.id.img_tsds);
        Intent competition = waitForStart(notices, SeeAnnoActivity.class);
        // The competition announcement is told apart by its intmsg extra, which must be 2.
        assertEquals(2, competition.getIntExtra("intmsg", 0));
        SeeAnnoActivity see = open(SeeAnnoActivity.class, competition);
        TextView title = see.findViewById(R.id.tv_hdbt);
        waitFor(() -> "少儿珠心算比赛".equals(title.getText().toString()));
        click(see, R.id.img_baoming);
        // t_oc is the confirm button of the sign-up dialog; signing up closes the announcement
        // screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.t_oc));
        waitForToast("报名成功");
        assertTrue(see.isFinishing());
        // Signed up already: the sign-up image now only closes the screen.
        SeeAnnoActivity again = open(SeeAnnoActivity.class, competition);
        waitFor(() -> "少儿珠心算比赛".equals(((TextView) again.findViewById(R.id.tv_hdbt)).getText().toString()));
        click(again, R.id.img_baoming);
        assertTrue(again.isFinishing());

        click(notices, R.id.img_wz);
        ListofarticlesActivity articles = open(ListofarticlesActivity.class, waitForStart(notices, ListofarticlesActivity.class));
        ListView rows = articles.findViewById(R.id.listview);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // Position 1 is the second article, whose page title must be 每天练习的好处.
        rows.performItemClick(null, 1, 1);
        WebViewActivity page = open(WebViewActivity.class, waitForStart(articles, WebViewActivity.class));
        TextView pageTitle = page.findViewById(R.id.tv_title);
        waitFor(() -> "每天练习的好处".equals(pageTitle.getText().toString()));
    }

    @Test
    public void homeworkOpensTheExerciseOfEachType() {
        RemainActivity main = signedIn();
        click(main, R.id.tv_bjzy);
        Intent intent = waitForStart(main, HomeworkActivity.class);
        // Expected screen for each homework row, indexed by row position; rows 0 and 1 both lead
        // to PresentationActivity, and so on in pairs.
        Class<?>[] screens = {PresentationActivity.class, PresentationActivity.class, PNChooseActivity.class,
                CNPChooseActivity.class, SeeActivity.class, BeadActivity.class, BeadActivity.class,
                TKSChooseActivity.class, TKSChooseActivity.class, MinActivity.class, MinActivity.class,
                SeeWatchActivity.class, SeeWatchActivity.class, PearlChooseActivity.class, MiuiActivity.class,
                UimiActivity.class};
        HomeworkActivity homework = open(HomeworkActivity.class, intent);
        RecyclerView list = homework.findViewById(R.id.rv_msgs);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 16);
        // Each row is bound by hand into a new view holder, so the click reaches row i whether or
        // not the list laid it out.
        for (int i = 0; i < 16; i++) {
            RecyclerView.Adapter adapter = list.getAdapter();
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            row.itemView.findViewById(R.id.ll_all).performClick();
            // btn_goto in the row's dialog starts the exercise, whose class must match screens[i].
            click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_goto));
            assertEquals(screens[i].getName(), shadowOf(homework).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Clicks a view that is not found through an activity, such as a dialog button, then idles the
     * main looper so work posted by the click runs before the next step.
     */
    private static void click(View view) {
        view.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }
}
