/*
 * Process-wide mutable settings: ad IDs and the ad-screen flag start empty and are filled by
 * Ads_SplashActivity's fetch task, while HOST_URL is the base address for its requests.
 */
package jewellery.photo.editor.bluebell;

public class bluebell_Const {

    public static final String DEVELOPER_ID = "Example Developer";
    public static String START_APP_ID = "";
    public static String FB_BANNER_PUB_ID = "";
    public static String FB_INTRESTITIAL_AD_PUB_ID1 = "";
    public static String FB_INTRESTITIAL_AD_PUB_ID2 = "";
    public static String FB_NATIVE_PUB_ID1 = "";
    public static String FB_NATIVE_PUB_ID2 = "";
    public static String ADMOB_BANNER_PUB_ID = "";
    public static String ADMOB_NATIVE_PUB_ID1 = "";
    public static String ADMOB_NATIVE_PUB_ID2 = "";
    public static String ADMOB_INTRESTITIAL_AD_PUB_ID1 = "";
    public static String ADMOB_INTRESTITIAL_AD_PUB_ID2 = "";
    public static boolean is_Ads_Active = true;
    /**
     * Compared with "YES" in nextActivity; it stays empty when the fetch fails, which sends the
     * user to the main screen.
     */
    public static String AD_SCREEN_VISIBLE = "";
    public static String PRIVACY_POLICY = "http://privacy.example/2018/09/privacy-policy.html";
    public static String HOST_URL = "http://ads.example/prank_adservice/";
    public static String REWARD_VIDEO = "";
}
