/*
 * Starts the splash screen, saves its picture, then moves the main looper's clock just short of
 * three seconds and just past them, checking that the login screen is launched only at the second
 * step, that the splash finishes, and that the login screen built from that intent has its name
 * field.
 */
package net.telnezo.dev.android.abacus;

import android.content.Intent;
import android.widget.EditText;

import net.telnezo.dev.android.abacus.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1: the splash shows for 3 s, then the login screen opens. Also the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends AppTestBase {

    @Test
    public void splashOpensLoginAfterThreeSeconds() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Screen: SplashActivity, saved to " + Screens.save(splash, "splash"));
        // 2900 ms is 100 ms short of the three-second delay, so no activity may have been started
        // yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // Another 200 ms brings the clock to 3100 ms, past the delay, so the login intent must be
        // queued now.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertNotNull((EditText) login.findViewById(R.id.login_name));
        System.out.println("Screen: " + login.getClass().getSimpleName() + ", saved to " + Screens.save(login, "login"));
    }
}
