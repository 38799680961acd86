/*
 * Lists the phone's contacts once READ_CONTACTS is granted, and dials a tapped contact. onCreate
 * fills the list at once when the permission is already held. Otherwise it asks, leaves the list
 * without an adapter, and onRequestPermissionsResult fills it after a grant.
 */
package brarazo.myphotodialer.contact;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import brarazo.myphotodialer.adapter.ContactAdapter;
import brarazo.myphotodialer.b_fol.PermissionHelper;
import brarazo.myphotodialer.utils.ContactItem;

/**
 * The phone's contacts. A tap opens the dialer with that contact's number.
 */
public class ContactActivity extends AppCompatActivity {
    ListView contactList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contactList = new ListView(this);
        contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Goes through the adapter's getItem, so the position refers to the rows as shown.
                ContactItem contact = (ContactItem) parent.getItemAtPosition(position);
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call. fromParts encodes the number, so "*777#" arrives whole instead of losing
                // its # to a fragment.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", contact.number, null)));
            }
        });
        setContentView(contactList);
        if (PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 2))
            showContacts();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so the first result decides. The request code is not
        // checked, and an empty array, which a cancelled request gives, leaves the list empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            showContacts();
    }

    private void showContacts() {
        contactList.setAdapter(new ContactAdapter(this, ContactItem.readAll(this)));
    }
}
