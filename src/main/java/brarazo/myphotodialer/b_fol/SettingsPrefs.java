package brarazo.myphotodialer.b_fol;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/**
 * The app's stored settings: the dial tone switch, the chosen theme and the custom keypad
 * background, which is kept as a Base64 string of the image bytes.
 */
public class SettingsPrefs {
    private static final String DIAL_CHECK = "dial_check";
    private static final String THEME_INDEX = "theme_index";
    private static final String BACKGROUND = "background";
    private final SharedPreferences prefs;

    private SettingsPrefs(Context context) {
        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static SettingsPrefs getInstance(Context context) {
        return new SettingsPrefs(context);
    }

    public boolean isDialCheck() {
        return prefs.getBoolean(DIAL_CHECK, true);
    }

    public void setDialCheck(boolean on) {
        prefs.edit().putBoolean(DIAL_CHECK, on).apply();
    }

    /** The keypad's name for the dial tone switch. */
    public boolean isSoundEnabled() {
        return isDialCheck();
    }

    public int getThemeIndex() {
        return prefs.getInt(THEME_INDEX, 0);
    }

    public void setThemeIndex(int index) {
        prefs.edit().putInt(THEME_INDEX, index).apply();
    }

    public void setBackground(byte[] image) {
        prefs.edit().putString(BACKGROUND, Base64.encodeToString(image, Base64.DEFAULT)).apply();
    }

    /** The stored background as Base64 text, null when none was saved. */
    public String getCustomBackground() {
        return prefs.getString(BACKGROUND, null);
    }
}
