/*
 * Shows the default keypad backgrounds from ThemeResources.backgrounds in a three-column grid,
 * stores a tapped tile's position as the chosen default, then finishes. Because the stored value
 * is an index, reordering the backgrounds array changes which image an earlier choice points at.
 */
package brarazo.myphotodialer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import brarazo.myphotodialer.utils.ThemeResources;

/**
 * The default keypad backgrounds in a grid. A tap makes that one the keypad's background through
 * "isdef" and "defno" in the "key" preferences, and closes the screen.
 */
public class DefBackground extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return ThemeResources.backgrounds.length;
            }

            @Override
            public Object getItem(int position) {
                return ThemeResources.backgrounds[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Only ImageViews are ever created here, so a recycled convertView can be cast
                // back; each cell then gets the drawable at its own position.
                ImageView cell = convertView == null ? new ImageView(DefBackground.this) : (ImageView) convertView;
                cell.setImageResource(ThemeResources.backgrounds[position]);
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is saved as "defno" in the same edit that sets "isdef" true. apply
                // updates the in-memory preferences at once and writes to disk later, so a screen
                // opened next already reads the new choice; for example, the second tile stores
                // defno 1.
                getSharedPreferences("key", Context.MODE_PRIVATE).edit()
                        .putBoolean("isdef", true).putInt("defno", position).apply();
                finish();
            }
        });
        setContentView(grid);
    }
}
