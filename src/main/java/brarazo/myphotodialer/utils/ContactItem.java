/*
 * Holds one name and number pair, and loads every such pair from the contacts provider.
 */
package brarazo.myphotodialer.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class ContactItem {
    public final String name;
    public final String number;

    public ContactItem(String name, String number) {
        this.name = name;
        this.number = number;
    }

    /**
     * The phone's contacts with their numbers, by name; none without READ_CONTACTS. The keypad's
     * search and the contacts screen both load them here.
     */
    public static ArrayList<ContactItem> readAll(Context context) {
        ArrayList<ContactItem> contacts = new ArrayList<>();
        // Checking first returns an empty list instead of letting the query fail for lack of
        // permission.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
            return contacts;
        // Phone rows come one per number, so a contact with two numbers yields two items. The
        // projection order makes column 0 the name and column 1 the number.
        Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, Phone.DISPLAY_NAME + " ASC");
        if (cursor == null)
            return contacts;
        while (cursor.moveToNext())
            contacts.add(new ContactItem(cursor.getString(0), cursor.getString(1)));
        cursor.close();
        return contacts;
    }
}
