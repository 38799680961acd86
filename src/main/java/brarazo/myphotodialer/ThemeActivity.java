/*
 * Full-screen theme picker that fills a grid with ThemeAdapter and shows a banner ad. Back
 * navigation finishes this screen, raises the static fb1 flag and starts HomeActivity.
 */
package brarazo.myphotodialer;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AppManage;

import brarazo.myphotodialer.a_fol.ThemeAdapter;
import brarazo.myphotodialer.b_fol.SettingsPrefs;

public class ThemeActivity extends AppCompatActivity {

    /**
     * Set on back navigation and never reset in this class, so it stays true for the rest of the
     * process.
     */
    public static boolean fb1 = false;
    ThemeAdapter themeAdapter;
    GridView themeGrid;
    SettingsPrefs prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        prefs = SettingsPrefs.getInstance(ThemeActivity.this);
        themeGrid = findViewById(R.id.list_themes);
        themeAdapter = new ThemeAdapter(ThemeActivity.this, ThemeActivity.this);
        themeGrid.setAdapter(themeAdapter);


        AppManage.getInstance(this).show_BANNER(findViewById(R.id.native_ad_banner), AppManage.admob_banner_id,"");
    }
    /**
     * True only when an active network exists and reports connected or connecting; with no active
     * network the result is false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first; HomeActivity is then started from the application
        // context after this screen has begun finishing.
        super.onBackPressed();
        fb1 = true;
        startActivity(new Intent(getApplicationContext(),
                HomeActivity.class));

    }
}
