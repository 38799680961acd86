/*
 * Robolectric tests of screen-to-screen navigation. Each tap is checked by the class name of the
 * activity it starts, read through TestHost.started. Each back press is checked by what it starts
 * and by whether the activity finishes.
 */
package brarazo.myphotodialer;

import static brarazo.myphotodialer.TestHost.open;
import static brarazo.myphotodialer.TestHost.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import brarazo.myphotodialer.Splashexit3.activity.Splash2Activity;
import brarazo.myphotodialer.contact.ContactActivity;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void launcherOpensStartScreenWhoseStartOpensHome() {
        Context app = RuntimeEnvironment.getApplication();
        // The application class must be PhotoApplication, whose static photo field the photo tests
        // rely on.
        assertTrue(app instanceof PhotoApplication);
        // The launch intent comes from the manifest, so this checks that Splash2Activity is the
        // launcher entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Splash2Activity.class.getName(), launch.getComponent().getClassName());
        Splash2Activity splash = Robolectric.buildActivity(Splash2Activity.class, launch).setup().get();
        splash.findViewById(R.id.btn_start).performClick();
        assertEquals(HomeActivity.class.getName(), started(splash));
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeTapsOpenTheirScreensThroughTheAdAndBackOpensStart() {
        HomeActivity home = open(HomeActivity.class);
        // taps and screens are paired by index, so both arrays must keep the same length and
        // order.
        int[] taps = {R.id.setting, R.id.contact, R.id.ch_button, R.id.dial_pad, R.id.def_back};
        Class<?>[] screens = {SettingsActivity.class, ContactActivity.class, ThemeActivity.class,
                DialMainActivity.class, DefBackground.class};
        for (int i = 0; i < taps.length; i++) {
            home.findViewById(taps[i]).performClick();
            assertEquals(screens[i].getName(), started(home));
        }
        home.onBackPressed();
        // Back from home starts the start screen again and finishes home.
        assertEquals(Splash2Activity.class.getName(), started(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void settingsRowsOpenThemesAndBackgroundsAndBackReturnsHome() {
        SettingsActivity settings = open(SettingsActivity.class);
        settings.findViewById(R.id.rl_select_theme).performClick();
        assertEquals(ThemeActivity.class.getName(), started(settings));
        // The row with id rl_ChangeFonts is expected to open DefBackground.
        settings.findViewById(R.id.rl_ChangeFonts).performClick();
        assertEquals(DefBackground.class.getName(), started(settings));
        settings.onBackPressed();
        assertEquals(HomeActivity.class.getName(), started(settings));
        assertTrue(settings.isFinishing());
    }
}
