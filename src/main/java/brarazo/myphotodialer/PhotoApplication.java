/*
 * Shares one bitmap across activities through a static field of the application class.
 */
package brarazo.myphotodialer;

import android.app.Application;
import android.graphics.Bitmap;

public class PhotoApplication extends Application {

    public static Bitmap photo;

}
