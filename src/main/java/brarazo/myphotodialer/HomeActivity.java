/*
 * Home screen that sends each button to another screen through AppManage.show_INTERSTIAL, whose
 * callback starts the next activity. When a network is connected, it also requests a native ad
 * sized by screen height. onCreate loads the layout, requests the interstitial and wires the
 * listeners, and onClick picks the target screen by view id. The background button opens the image
 * picker with request code 1. onActivityResult decodes the chosen image into
 * PhotoApplication.photo, stores its size in ImageSource.data, and opens SetPhotoActivity, which
 * reads both static fields.
 */
package brarazo.myphotodialer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AppManage;

import brarazo.myphotodialer.Splashexit3.activity.Splash2Activity;
import brarazo.myphotodialer.b_fol.ImageSource;
import brarazo.myphotodialer.contact.ContactActivity;
import brarazo.myphotodialer.utils.ImageUtils;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {
    public static boolean fb_show1, fb_show2, secfb2;
    Uri photoUri;
    ImageView contact, homeButton, dialPad, settingButton;
    ImageView ch_background, ch_button, def_back;
    private FrameLayout frameLayout;
    private Boolean adLoaded = false;
    Bitmap selectedBitmap = null;
    private boolean flag = false;

    {
        photoUri = null;
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity; Splash2Activity is then started on top, so Back always
        // lands on the splash screen.
        super.onBackPressed();
        startActivity(new Intent(HomeActivity.this, Splash2Activity.class));
    }

    @Override
    public void onClick(View v) {
        // No case starts an activity directly; each one runs only when AppManage invokes
        // callbackCall. ch_background has no case here because it has its own listener in
        // onCreate, and any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.setting:
                AppManage.getInstance(HomeActivity.this).show_INTERSTIAL(HomeActivity.this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(HomeActivity.this, SettingsActivity.class));
                    }
                },AppManage.ADMOB);

                break;

            case R.id.contact:
                AppManage.getInstance(HomeActivity.this).show_INTERSTIAL(HomeActivity.this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(HomeActivity.this, ContactActivity.class));
                    }
                },AppManage.ADMOB);

                break;

            case R.id.ch_button:
                AppManage.getInstance(HomeActivity.this).show_INTERSTIAL(HomeActivity.this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(HomeActivity.this, ThemeActivity.class));
                    }
                },AppManage.ADMOB);

                break;

            case R.id.dial_pad:
                AppManage.getInstance(HomeActivity.this).show_INTERSTIAL(HomeActivity.this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(HomeActivity.this, DialMainActivity.class));
                    }
                },AppManage.ADMOB);


                break;
            case R.id.def_back:
                AppManage.getInstance(HomeActivity.this).show_INTERSTIAL(HomeActivity.this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(HomeActivity.this, DefBackground.class));

                    }
                },AppManage.ADMOB);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result other than RESULT_OK, so photoUri,
        // PhotoApplication.photo and ImageSource.data keep their previous values.
        if (resultCode == RESULT_OK) {

            // 1 is the request code that the ch_background handler passes to
            // startActivityForResult.
            if (requestCode == 1) {

                photoUri = data.getData();
                // The bitmap is handed to SetPhotoActivity through the static
                // PhotoApplication.photo field. It must be assigned before startActivity. It is
                // null when the image cannot be read or decoded.
                PhotoApplication.photo = ImageUtils.toBitmap(this, photoUri);
                // Holds {width, height}, for example {1080, 1920} for a 1080x1920 photo, or null
                // when decoding failed. SetPhotoActivity finishes at once when this is null.
                ImageSource.data = PhotoApplication.photo == null ? null : new int[]{PhotoApplication.photo.getWidth(), PhotoApplication.photo.getHeight()};
                startActivity(new Intent(HomeActivity.this, SetPhotoActivity.class));

            }
        }
    }

    /**
     * Queries the content URI for the MediaStore DATA column and returns that column from the
     * first row of the cursor.
     */
    public String getRealPathFromUri(Uri contentUri, Activity activity) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Requests the interstitial here, before any click can ask AppManage to show one.
        AppManage.getInstance(this).loadintertialads(this,AppManage.admob_intersial_id,"");

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int heightPixels = metrics.heightPixels;
        int widthPixels=metrics.widthPixels;
        Log.e("size1", "onCreate: "+heightPixels+"===="+widthPixels );
        if(isOnline())
        {
            Log.e("size1", "onCreate: "+heightPixels+"===="+widthPixels );
            // The threshold picks the native ad variant: a 720x1280 screen gets show_NATIVE and a
            // 1080x2340 screen gets show_NATIVE1. Both fill fl_adplaceholder, and no native ad is
            // requested while offline.
            if(heightPixels<=1280)
            {
                AppManage.getInstance(this).show_NATIVE(findViewById(R.id.fl_adplaceholder),AppManage.admob_native_advance,"");
            }else
            {
                AppManage.getInstance(this).show_NATIVE1(findViewById(R.id.fl_adplaceholder),AppManage.admob_native_advance,"");
            }

        }


        contact = findViewById(R.id.contact);
        dialPad = findViewById(R.id.dial_pad);
        settingButton = findViewById(R.id.setting);
        ch_background = findViewById(R.id.ch_background);
        ch_button = findViewById(R.id.ch_button);
        def_back = findViewById(R.id.def_back);

        dialPad.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        contact.setOnClickListener(this);

        // The picker is launched only from the interstitial callback, and its result comes back to
        // onActivityResult with request code 1.
        ch_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManage.getInstance(HomeActivity.this).show_INTERSTIAL(HomeActivity.this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {
                        Intent i = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        i.setType("image/*");
                        startActivityForResult(i, 1);
                    }
                },AppManage.ADMOB);

            }
        });

        ch_button.setOnClickListener(this);
        def_back.setOnClickListener(this);

    }

    /**
     * Returns true when the active network is connected or connecting, and false when there is no
     * active network.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

}
