/*
 * Backs a theme grid with one image cell per entry in ThemeResources.keyBackgrounds. Tapping a
 * cell saves its position as the theme index through SettingsPrefs and finishes the given
 * activity.
 */
package brarazo.myphotodialer.a_fol;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import brarazo.myphotodialer.b_fol.SettingsPrefs;
import brarazo.myphotodialer.utils.ThemeResources;

/**
 * One cell a theme, showing its key image. A tap stores that theme and closes the activity.
 */
public class ThemeAdapter extends BaseAdapter {
    private final Context context;
    /**
     * This is the activity closed after a choice; context is used for the views and the
     * preferences.
     */
    private final Activity activity;

    public ThemeAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Only keyBackgrounds sets the count, so a saved index fits the other theme arrays only
        // while they are at least as long.
        return ThemeResources.keyBackgrounds.length;
    }

    @Override
    public Object getItem(int position) {
        return ThemeResources.keyBackgrounds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView cell = convertView == null ? new ImageView(context) : (ImageView) convertView;
        cell.setImageResource(ThemeResources.keyBackgrounds[position]);
        // The listener is set again on every call because a recycled cell must use its new
        // position, not the one it showed before.
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsPrefs.getInstance(context).setThemeIndex(position);
                activity.finish();
            }
        });
        return cell;
    }
}
