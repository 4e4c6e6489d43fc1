/*
 * Shows an animated full-screen splash, then fetches ad configuration from a remote service on a
 * background task and stores it in bluebell_Const. When that fetch ends, whether it worked or not,
 * nextActivity waits 700 ms and opens the ad screen or the main screen based on the fetched
 * AD_SCREEN_VISIBLE value. On the first launch a second background task posts the package name to
 * a download counter, and a network failure clears the install flag so a later launch tries again.
 */
package jewellery.photo.editor.bluebell;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jewellery.photo.editor.MainActivity;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Ads_SplashActivity extends AppCompatActivity
{
    public static final String HOST_URL = "http://ads.example/prank_adservice/";

    String result = "";
    private Ads_SplashActivity mContext;
    /**
     * Set from the response's "success" field on the fetch task's worker thread; only the value 1
     * lets the ad IDs be copied.
     */
    private int success = 0;
    private int theme;
    /**
     * Key of a boolean in the preferences file named after the package; true means the counter
     * request was sent or is under way.
     */
    private static String INSTALL_PREF = "install_pref_infius";
    private SharedPreferences sharedPreferences;
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_activity_splash);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Animation mAnim = AnimationUtils.loadAnimation(Ads_SplashActivity.this, R.anim.grow_from_bottomleft_to_topright);
        RelativeLayout mRlayout = findViewById(R.id.rlayout);
        mRlayout.setAnimation(mAnim);
        TextView mText1;
        Typeface font = Typeface.createFromAsset(getAssets(), "lighet.otf");
        Typeface font2 = Typeface.createFromAsset(getAssets(), "semibold.ttf");
        mText1 = findViewById(R.id.textv);
        mText1.setTypeface(font2);
        mContext = this;

        StartAppAd.disableSplash();
        // This task's onPostExecute is the only caller of nextActivity, so leaving the splash
        // depends on this task finishing.
        new AdIDExitFetch().execute();


        // The stored flag is returned before it is updated, so the first run sees false and starts
        // the counter task, while later runs see true and send nothing.
        boolean install_pref = checkNewInstall();
        if (!install_pref)
        {
            new UpdateDownloadCounter().execute();
        }

    }
    /**
     * Reads the flag and, if it was false, writes true with commit(), which saves synchronously;
     * the old value is returned, e.g. first launch reads false, writes true, returns false.
     */
    private boolean checkNewInstall()
    {
        SharedPreferences sp = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        boolean install_pref = sp.getBoolean(INSTALL_PREF, false);
        if (!install_pref)
        {
            sp.edit().putBoolean(INSTALL_PREF, true).commit();
        }
        return install_pref;
    }

    /**
     * The Handler is created on the calling thread, the main thread when called from
     * onPostExecute; after 700 ms it starts the next screen, finishes this one and applies the
     * slide transition.
     */
    public void nextActivity()
    {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // Only the exact string "YES" opens AdActivityFirst; the default empty string, a
                // failed fetch or any other server value leads to MainActivity.
                if (bluebell_Const.AD_SCREEN_VISIBLE.equals("YES"))
                {
                    Intent i = new Intent(Ads_SplashActivity.this, AdActivityFirst.class);
                    startActivity(i);
                    finish();
                    overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                }
                else
                {
                    Intent i = new Intent(Ads_SplashActivity.this, MainActivity.class);
                    startActivity(i);
                    finish();
                    overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                }
            }
        }, 700);
    }

    /**
     * Pre and post steps only call super, so nothing waits on the counter request.
     */
    private class UpdateDownloadCounter extends AsyncTask<Void, Void, Void>
    {
        protected void onPreExecute(){
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(final Void... input)
        {
            updateDownloadCounter();
            return null;
        }
        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
        }
    }

    private void updateDownloadCounter()
    {
        // Posts a form with a single field, packagename, to bluebell_Const.HOST_URL plus the
        // counter script and keeps the reply text in result.
        String adurl = bluebell_Const.HOST_URL + "updatedownloadcount.php";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);
        try
        {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("packagename", getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            result = EntityUtils.toString(response.getEntity());
            Log.i("updateDownloadCounter: ", "" + getPackageName());
        }
        catch (IOException e)
        {
            // On an I/O failure the install flag is cleared again, so checkNewInstall returns
            // false on the next launch and the counter is retried.
            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putBoolean(INSTALL_PREF, false).commit();
        }
    }




    /**
     * Requests this package's ad configuration and, when "success" is 1, copies each ID from the
     * "ad_data" object into bluebell_Const before the next screen reads them.
     */
    public class AdIDExitFetch extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0)
        {
            String adurl = bluebell_Const.HOST_URL + "getalladswithadid.php";
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(adurl);
            try
            {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);
                String responseString = EntityUtils.toString(response.getEntity());

                Log.i("getAdDataExit:", ""+ mContext.getPackageName());
                Log.i("Response AdPopup: ", ""+ responseString);
                JSONObject jsonObject = new JSONObject(responseString);
                success = jsonObject.getInt("success");
                if (success == 1)
                {
                    JSONObject ad_id = jsonObject.getJSONObject("ad_data");
                    // This value comes from the top-level object, not ad_data; if any key below is
                    // missing, getString throws JSONException and the later IDs and SDK init are
                    // skipped, while fields already assigned keep their new values.
                    bluebell_Const.AD_SCREEN_VISIBLE = jsonObject.getString("is_ad_screen_active");
                    bluebell_Const.FB_NATIVE_PUB_ID1 = ad_id.getString("f_native_ad_id1");
                    bluebell_Const.FB_NATIVE_PUB_ID2 = ad_id.getString("f_native_ad_id2");
                    bluebell_Const.FB_INTRESTITIAL_AD_PUB_ID1 = ad_id.getString("f_interstial_ad_id1");
                    bluebell_Const.FB_INTRESTITIAL_AD_PUB_ID2 = ad_id.getString("f_interstial_ad_id2");
                    bluebell_Const.FB_BANNER_PUB_ID = ad_id.getString("f_banner_ad_id");
                    bluebell_Const.REWARD_VIDEO = ad_id.getString("g_reward_ad_id");
                    bluebell_Const.ADMOB_NATIVE_PUB_ID1 = ad_id.getString("g_native_ad_id1");
                    bluebell_Const.ADMOB_NATIVE_PUB_ID2 = ad_id.getString("g_native_ad_id2");
                    bluebell_Const.ADMOB_INTRESTITIAL_AD_PUB_ID1 = ad_id.getString("g_interstial_ad_id1");
                    bluebell_Const.ADMOB_INTRESTITIAL_AD_PUB_ID2 = ad_id.getString("g_interstial_ad_id2");
                    bluebell_Const.ADMOB_BANNER_PUB_ID = ad_id.getString("g_banner_ad_id");
                    bluebell_Const.START_APP_ID = ad_id.getString("start_app_id");
                    // Started from the worker thread with the fetched app ID, and only after a
                    // successful response.
                    StartAppSDK.init(Ads_SplashActivity.this, bluebell_Const.START_APP_ID, true);
                }
            }
            catch (IOException | JSONException e)
            {

            }
            // Exceptions above are swallowed so onPostExecute still runs and the user moves on
            // without configuration.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread after doInBackground returns, so the fields written there
            // are set before nextActivity checks AD_SCREEN_VISIBLE.
            nextActivity();
        }
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }
}
