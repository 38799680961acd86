/*
 * Robolectric tests of the contacts screen and of the rate dialog in SettingsActivity. The contact
 * tests grant or withhold READ_CONTACTS, feed rows through TestHost.serve, and check the list size
 * and the dial intent. The rate test opens SettingsActivity three times and reads the newest
 * dialog after each opening.
 */
package brarazo.myphotodialer;

import static brarazo.myphotodialer.TestHost.content;
import static brarazo.myphotodialer.TestHost.open;
import static brarazo.myphotodialer.TestHost.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import brarazo.myphotodialer.contact.ContactActivity;

@RunWith(RobolectricTestRunner.class)
public class ContactsAndRateTest {

    private static final String[] CONTACTS = {Manifest.permission.READ_CONTACTS};

    @Test
    public void contactsAreListedAndATapDialsThatContact() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CONTACTS);
        // Two rows in name, number order; the second number holds * and # to check that they
        // survive into the dial intent.
        serve(ContactsContract.AUTHORITY, new Object[]{"Ann", "555-0101"}, new Object[]{"Bob", "*777#"});
        ContactActivity contacts = open(ContactActivity.class);
        ListView list = content(contacts);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is Bob, so the dialer must receive "*777#".
        list.performItemClick(null, 1, 1);
        Intent dial = shadowOf(contacts).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("*777#", dial.getData().getSchemeSpecificPart());
    }

    @Test
    public void withoutPermissionContactsAreAskedForAndListedOnceGranted() {
        serve(ContactsContract.AUTHORITY, new Object[]{"Ann", "555-0101"});
        ContactActivity contacts = open(ContactActivity.class);
        ListView list = content(contacts);
        // There is no adapter yet, so the list stays empty until a grant.
        assertNull(list.getAdapter());
        assertEquals(CONTACTS[0], shadowOf(contacts).getLastRequestedPermission().requestedPermissions[0]);
        // The grant must come before the callback, because ContactItem.readAll checks the
        // permission again itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CONTACTS);
        // Request code 2 is the one ContactActivity passes when it asks.
        contacts.onRequestPermissionsResult(2, CONTACTS, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, list.getAdapter().getCount());
    }

    /**
     * Returns the dialog shown after opening SettingsActivity, or null when the newest dialog is
     * still the one from before. opened receives the activity so that callers can read its started
     * intents.
     */
    private static Dialog dialogAfterOpeningSettings(SettingsActivity[] opened) {
        Dialog before = ShadowDialog.getLatestDialog();
        opened[0] = open(SettingsActivity.class);
        // Runs main-thread work posted for up to 3 seconds, so that a delayed dialog gets its
        // chance to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest == before ? null : latest;
    }

    @Test
    public void rateDialogShowsOnEachOpeningUntilRateIsTapped() {
        SettingsActivity.id = 1;
        SettingsActivity[] settings = new SettingsActivity[1];
        Dialog dialog = dialogAfterOpeningSettings(settings);
        assertTrue(dialog.isShowing());
        // Remind later closes the dialog without starting anything, so the dialog shows again on
        // the next opening.
        dialog.findViewById(R.id.remindlater).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(settings[0]).getNextStartedActivity());

        dialog = dialogAfterOpeningSettings(settings);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.rate).performClick();
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(settings[0]).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=brarazo.myphotodialer", store.getDataString());

        // Once rate has been tapped, a third opening shows no new dialog.
        assertNull(dialogAfterOpeningSettings(settings));
    }
}
