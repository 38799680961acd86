/*
 * Shows three generic font families in a list; a tap sets the chosen family on thirteen label
 * views that KeypadFragment holds in static fields, then finishes. Nothing is written to
 * preferences, so the typeface stays only on those view objects.
 */
package brarazo.myphotodialer;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import brarazo.myphotodialer.keypad.KeypadFragment;

/**
 * The font families every device has. A tap gives the keypad's labels that typeface and closes
 * the screen.
 */
public class Change_Fonts1 extends AppCompatActivity {
    /**
     * Supplies both the row text and the family name passed to Typeface.create, so a row's
     * position indexes this same array in both places.
     */
    static final String[] FONTS = {"sans-serif", "serif", "monospace"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, FONTS));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes the NORMAL style of the named family; for example, position 2 gives the
                // monospace face.
                Typeface typeface = Typeface.create(FONTS[position], Typeface.NORMAL);
                for (TextView label : new TextView[]{KeypadFragment.digit0Label, KeypadFragment.digit1Label,
                        KeypadFragment.digit2Label, KeypadFragment.digit3Label, KeypadFragment.digit4Label,
                        KeypadFragment.digit5Label, KeypadFragment.digit6Label, KeypadFragment.digit7Label,
                        KeypadFragment.digit8Label, KeypadFragment.digit9Label, KeypadFragment.starLabel,
                        KeypadFragment.hashLabel, KeypadFragment.changeFontsLabel})
                    label.setTypeface(typeface);
                // Finishing right after the loop returns the user to whichever screen opened this
                // list.
                finish();
            }
        });
        setContentView(list);
    }
}
