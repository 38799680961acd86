/*
 * Plain stand-in for the com.pesonal.adsdk ad SDK, which no registry serves. It never shows an
 * ad: show_INTERSTIAL runs the callback at once, and the load, native and banner calls leave
 * everything as it is.
 */
package com.pesonal.adsdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class AppManage {
    public static final String ADMOB = "Admob";
    public static String admob_banner_id = "";
    public static String admob_intersial_id = "";
    public static String admob_native_advance = "";
    private static final AppManage instance = new AppManage();

    public interface MyCallback {
        void callbackCall();
    }

    public static AppManage getInstance(Context context) {
        return instance;
    }

    public void loadintertialads(Activity activity, String admobId, String facebookId) {
    }

    public void show_INTERSTIAL(Activity activity, MyCallback callback, String network) {
        callback.callbackCall();
    }

    public void show_NATIVE(ViewGroup container, String admobId, String facebookId) {
    }

    public void show_NATIVE1(ViewGroup container, String admobId, String facebookId) {
    }

    public void show_BANNER(ViewGroup container, String admobId, String facebookId) {
    }
}
