/*
 * Adds one KeypadFragment into the activity's content root on first creation.
 */
package brarazo.myphotodialer;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import brarazo.myphotodialer.keypad.KeypadFragment;

/**
 * Hosts the keypad.
 */
public class DialMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second keypad.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new KeypadFragment()).commit();
    }
}
