/*
 * Drives the dialer screen through clicks on its keys and checks what it starts, shows or plays.
 * Dial intents, the empty-number toast and backspace come from key presses alone. The click-sound
 * switch, theme choice and font choice are each made on their own screen and then checked on a
 * newly opened dialer, so each choice must outlive the screen that made it. The contact tests fill
 * the contacts authority with TestHost.serve before the dialer opens and differ only in whether
 * read permission is granted.
 */
package brarazo.myphotodialer.keypad;

import static brarazo.myphotodialer.TestHost.content;
import static brarazo.myphotodialer.TestHost.open;
import static brarazo.myphotodialer.TestHost.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import brarazo.myphotodialer.Change_Fonts1;
import brarazo.myphotodialer.DialMainActivity;
import brarazo.myphotodialer.R;
import brarazo.myphotodialer.SettingsActivity;
import brarazo.myphotodialer.ThemeActivity;
import brarazo.myphotodialer.utils.ContactItem;

@RunWith(RobolectricTestRunner.class)
public class KeypadTest {

    @Before
    public void registerClickSound() {
        // ShadowMediaPlayer needs media info for each data source it prepares; this gives every
        // source a 100 ms length and no preparation delay so the key click sound can play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private static void press(DialMainActivity dial, int... keys) {
        for (int key : keys)
            dial.findViewById(key).performClick();
    }

    private static int imageOf(DialMainActivity dial, int id) {
        // Compares by the resource the drawable was loaded from, since the drawable objects
        // themselves can't be compared.
        return shadowOf(((ImageView) dial.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void typedNumberIsDialledAndBackspaceDropsItsLastDigit() {
        DialMainActivity dial = open(DialMainActivity.class);
        // Three presses of 5 then call must start ACTION_DIAL with tel:555; one backspace then
        // trims it to tel:55.
        press(dial, R.id.fl_5, R.id.fl_5, R.id.fl_5, R.id.img_keypad_call);
        Intent call = shadowOf(dial).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:555", call.getDataString());
        press(dial, R.id.img_keypad_backspace, R.id.img_keypad_call);
        assertEquals("tel:55", shadowOf(dial).getNextStartedActivity().getDataString());
        press(dial, R.id.fl_hash, R.id.img_keypad_call);
        // The decoded scheme-specific part is checked instead of the raw data string, so the test
        // holds however the # is escaped in the URI.
        assertEquals("55#", shadowOf(dial).getNextStartedActivity().getData().getSchemeSpecificPart());
    }

    @Test
    public void callWithNothingTypedDialsNothing() {
        DialMainActivity dial = open(DialMainActivity.class);
        // Backspace on an empty number must not fail, and calling with nothing typed starts no
        // activity and shows the toast instead.
        press(dial, R.id.img_keypad_backspace, R.id.img_keypad_call);
        assertNull(shadowOf(dial).getNextStartedActivity());
        assertEquals("Please enter number.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keyClickSoundFollowsTheSettingsSwitch() {
        SettingsActivity settings = open(SettingsActivity.class);
        ImageView check = settings.findViewById(R.id.img_dial_check);
        // The switch starts on; one click turns it off and the next turns it back on, and each
        // freshly opened dialer must play the click only while it is on.
        assertEquals(R.drawable.btn_true, shadowOf(check.getDrawable()).getCreatedFromResId());
        check.performClick();
        assertEquals(R.drawable.btn_false, shadowOf(check.getDrawable()).getCreatedFromResId());
        DialMainActivity dial = open(DialMainActivity.class);
        press(dial, R.id.fl_1);
        // The keypad is taken as the dialer's first fragment, and its clickSound field is read
        // directly, so that field must stay visible to this package.
        KeypadFragment keypad = (KeypadFragment) dial.getSupportFragmentManager().getFragments().get(0);
        assertFalse(keypad.clickSound.isPlaying());

        check.performClick();
        dial = open(DialMainActivity.class);
        press(dial, R.id.fl_1);
        keypad = (KeypadFragment) dial.getSupportFragmentManager().getFragments().get(0);
        assertTrue(keypad.clickSound.isPlaying());
        assertEquals(R.raw.buttonclick, shadowOf(keypad.clickSound).getSourceResId());
    }

    @Test
    public void chosenThemeGivesTheKeypadItsImagesAndLabelColour() {
        ThemeActivity themes = open(ThemeActivity.class);
        ((android.widget.GridView) themes.findViewById(R.id.list_themes)).getAdapter().getView(2, null, null).performClick();
        assertTrue(themes.isFinishing());
        DialMainActivity dial = open(DialMainActivity.class);
        assertEquals(R.drawable.key_3, imageOf(dial, R.id.img_7));
        assertEquals(R.drawable.call_3, imageOf(dial, R.id.img_keypad_call));
        assertEquals(dial.getColor(R.color.theme_text_3), ((TextView) dial.findViewById(R.id.txt_7)).getCurrentTextColor());
    }

    @Test
    public void chosenFontGivesTheLabelsItsTypeface() {
        DialMainActivity dial = open(DialMainActivity.class);
        dial.findViewById(R.id.txt_ChangeFonts).performClick();
        // The font screen is built from the intent the dialer started, so it gets whatever extras
        // that intent carries.
        Change_Fonts1 fonts = Robolectric.buildActivity(Change_Fonts1.class, shadowOf(dial).getNextStartedActivity()).setup().get();
        ListView list = content(fonts);
        // Clicking row 1 must close the font screen and give the static digit8Label a serif
        // typeface.
        list.performItemClick(null, 1, 1);
        assertTrue(fonts.isFinishing());
        assertEquals("serif", shadowOf(KeypadFragment.digit8Label.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void typedDigitsLeaveTheMatchingContact() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // RowsProvider builds its cursor from the caller's projection, so each row's two values
        // must match the two columns the app asks for, name then number.
        serve(ContactsContract.AUTHORITY, new Object[]{"Ann", "555-0101"}, new Object[]{"Bob", "777 0202"});
        DialMainActivity dial = open(DialMainActivity.class);
        ListView list = dial.findViewById(R.id.list_keypad);
        assertEquals(2, list.getAdapter().getCount());
        // The typed 70 appears in Bob's 777 0202 once its space is dropped (7770202) and nowhere
        // in Ann's 555-0101, so one row should remain.
        press(dial, R.id.fl_7, R.id.fl_0);
        // Filtering finishes after the presses, so the loop waits up to 100 rounds of 10 ms,
        // idling the main looper each time so posted results reach the adapter.
        for (int i = 0; i < 100 && list.getAdapter().getCount() != 1; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Bob", ((ContactItem) list.getAdapter().getItem(0)).name);
    }

    @Test
    public void withoutContactPermissionTheNoContactTextShows() {
        // Rows are served but READ_CONTACTS is not granted, so the no-contact text must show and
        // the contact list container must stay gone.
        serve(ContactsContract.AUTHORITY, new Object[]{"Ann", "555-0101"});
        DialMainActivity dial = open(DialMainActivity.class);
        assertEquals(View.VISIBLE, dial.findViewById(R.id.txt_no_contact).getVisibility());
        assertEquals(View.GONE, dial.findViewById(R.id.rl_contact_keypad).getVisibility());
    }
}
