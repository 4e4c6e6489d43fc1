/*
 * Holds app-wide static state and helpers: a shared bitmap slot, ad settings, an app-named folder
 * on external storage, a long snackbar and a network check.
 */
package jewellery.photo.editor.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.design.widget.Snackbar;

import com.kikt.view.R;

import java.io.File;

public class Constant{

    /**
     * Starts null and is shared by every caller, so one reader can see another's replacement.
     */
    public static Bitmap bitmap = null;

    public static String ADS_ADMOB_BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
    public static String ADS_ADMOB_FULLSCREEN_ID = "ca-app-pub-3940256099942544/1033173712";
    public static String ADS_FACEBOOK_BANNER_ID = "";
    public static String ADS_FACEBOOK_FULLSCREEN_ID = "";
    public static boolean ADS_STATUS = true;
    public static String ADS_TYPE = "admob";


    /**
     * Joins the storage root and the app name, e.g. root "/sdcard" gives "/sdcard/AppName", and
     * creates missing parent folders before returning it.
     */
    public static String getFilePath(Context mContext) {
        filepath = Environment.getExternalStorageDirectory();
        String fullPath = filepath.getAbsolutePath();
        String app_name = mContext.getString(R.string.app_name);
        dir = new File(fullPath + "/" + app_name + "/");
        if (!dir.exists())
            dir.mkdirs();
        return dir.getAbsolutePath();
    }



    /**
     * Overwritten on each getFilePath call.
     */
    static File dir;
    static File filepath;

    public static void ShowSnackBar(String message, Activity activity) {
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
                .show();
    }

    public static boolean isNetworkConnected(Context activity) {

        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns true whenever an active network record exists, without checking its connection
        // state.
        return networkInfo != null;
    }
}
