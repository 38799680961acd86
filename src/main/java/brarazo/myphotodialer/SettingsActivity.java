/*
 * Settings screen that toggles a stored dial-check preference, opens the theme, background and
 * photo screens, and shows a native ad. Picking a photo goes through the system picker with
 * request code 1. onActivityResult decodes the chosen image, publishes it through
 * PhotoApplication.photo and ImageSource.data, then starts SetPhotoActivity. Three seconds after
 * creation a full-screen rate dialog appears while the static id counter is still 1. Back
 * navigation goes to HomeActivity and finishes this screen.
 */
package brarazo.myphotodialer;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AppManage;

import brarazo.myphotodialer.b_fol.ImageSource;
import brarazo.myphotodialer.b_fol.PermissionHelper;
import brarazo.myphotodialer.b_fol.SettingsPrefs;
import brarazo.myphotodialer.utils.ImageUtils;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to true on back navigation and never reset in this class, so it stays true for the rest
     * of the process.
     */
    public static boolean fb4 = false;
    public static final String TAG = "VideoViewActivity";
    /**
     * Shared by every instance of this activity. Once the rate button raises it past 1, rateUs
     * schedules no more dialogs until the process restarts.
     */
    static int id = 1;
    ImageView dialCheckView;
    RelativeLayout dialingToneLayout, selectPhotoLayout, selectThemeLayout, addContactLayout, changeFontsLayout;
    SettingsPrefs prefs;
    Uri photoUri;
    Bitmap selectedBitmap = null;
    private RelativeLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        prefs = SettingsPrefs.getInstance(SettingsActivity.this);

        rateUs();

        dialCheckView = findViewById(R.id.img_dial_check);
        dialCheckView.setOnClickListener(this);
        // The check image starts out matching the stored preference, and onClick keeps the two in
        // step afterwards.
        dialCheckView.setImageResource(prefs.isDialCheck() ? R.drawable.btn_true : R.drawable.btn_false);
        bindViews();


        AppManage.getInstance(this).show_NATIVE(findViewById(R.id.fl_adplaceholder), AppManage.admob_native_advance, "");

    }

    /**
     * True only when an active network exists and is connected or connecting. With no active
     * network, getActiveNetworkInfo returns null and this returns false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    private void bindViews() {
        dialingToneLayout = findViewById(R.id.rl_dialing_tone_set);
        selectPhotoLayout = findViewById(R.id.rl_select_photo);
        selectThemeLayout = findViewById(R.id.rl_select_theme);
        addContactLayout = findViewById(R.id.rl_add_contact);
        changeFontsLayout = findViewById(R.id.rl_ChangeFonts);

        dialingToneLayout.setOnClickListener(this);
        selectPhotoLayout.setOnClickListener(this);
        selectThemeLayout.setOnClickListener(this);
        addContactLayout.setOnClickListener(this);
        changeFontsLayout.setOnClickListener(this);
    }

    public String getPathFromUri(Uri uri, Activity activity) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.managedQuery(uri, projection, null, null, null);
        // With no cursor, no DATA column or no row, there is no path and null is returned.
        int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        return column_index >= 0 && cursor.moveToFirst() ? cursor.getString(column_index) : null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick arrives with a result other than RESULT_OK and is ignored, so the
        // previously set photo stays in place.
        if (resultCode == RESULT_OK) {
            // 1 is the request code the select-photo row passes to startActivityForResult.
            if (requestCode == 1) {
                photoUri = data.getData();
                // bmp is null when the image cannot be read or decoded. ImageSource.data is then
                // null too, and SetPhotoActivity closes at once.
                Bitmap bmp = ImageUtils.toBitmap(this, photoUri);
                // Holds width then height of the decoded image, for example {1080, 1920} for a
                // portrait photo of that size.
                ImageSource.data = bmp == null ? null : new int[]{bmp.getWidth(), bmp.getHeight()};
                PhotoApplication.photo = selectedBitmap = bmp;
                startActivity(new Intent(this, SetPhotoActivity.class));
            }
        }
    }

    @Override
    public void onBackPressed() {
        fb4 = true;
        startActivity(new Intent(getApplicationContext(),
                HomeActivity.class));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The dial-tone row and its check image share one branch, so tapping either one flips
            // the same preference.
            case R.id.rl_dialing_tone_set:
            case R.id.img_dial_check:
                // Each tap inverts the stored value and swaps the image to match; for example,
                // true becomes false and btn_false is shown.
                if (prefs.isDialCheck()) {
                    dialCheckView.setImageResource(R.drawable.btn_false);
                    prefs.setDialCheck(false);
                } else {
                    dialCheckView.setImageResource(R.drawable.btn_true);
                    prefs.setDialCheck(true);
                }
                break;
            case R.id.rl_ChangeFonts:
                startActivity(new Intent(SettingsActivity.this, DefBackground.class));
                break;

            case R.id.rl_select_photo:

                /*Permissions*/
                PermissionHelper.requestPermissions(SettingsActivity.this,new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},3);

                // Picks from external image media, limited to image types; the chooser lets the
                // user choose which app handles the pick.
                Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "Select File"), 1);
                break;
            case R.id.rl_select_theme:
                startActivity(new Intent(SettingsActivity.this, ThemeActivity.class));
                break;
        }
    }


    /**
     * Posts to a Handler on the calling thread's looper, here the main thread, and runs 3000 ms
     * later. It is scheduled only while id is still 1 and the activity is not finishing.
     */
    private void rateUs() {
        Log.d(TAG, "onCreate: pref" + id);
        if (id == 1 && !isFinishing()) {
            Log.d(TAG, "onCreate: pref");
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again when the runnable runs, because the activity may have started
                    // finishing during the three-second delay.
                    if (!isFinishing()) {
                        showRateDialog();
                    }


                }
            }, 3000);
        }
    }

    public void showRateDialog() {

        // Uses a translucent theme with no title, and is sized below to the display's full pixel
        // width and height so the dialog covers the screen.
        final Dialog dialog = new Dialog(SettingsActivity.this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The dialog is not cancelable, so the back key and outside taps do not close it; only the
        // three buttons below do.
        dialog.setCancelable(false);

        dialog.getWindow().setBackgroundDrawableResource(R.color.colorPrimarytrannew);
        dialog.getWindow().setLayout(metrics.widthPixels, metrics.heightPixels);
        dialog.setContentView(R.layout.rate_dialog);


        TextView rate = dialog.findViewById(R.id.rate);
        TextView remindlater = dialog.findViewById(R.id.remindlater);
        TextView nothanks = dialog.findViewById(R.id.nothanks);
        ImageView img = dialog.findViewById(R.id.img);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.blink);
        img.setAnimation(animation);
        // Rating opens the store and raises id, which stops rateUs from scheduling the dialog
        // again in this process.
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoStore();
                id++;
                dialog.dismiss();
            }
        });
        // "Remind later" and "no thanks" both just close the dialog and leave id at 1, so the
        // dialog is offered again the next time this activity is created.
        remindlater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        nothanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();

    }

    public void gotoStore() {
        // Builds a market URI from this app's own package name; whichever installed store app
        // handles that scheme opens it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

}
