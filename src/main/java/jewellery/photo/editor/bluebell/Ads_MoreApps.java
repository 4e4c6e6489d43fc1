/*
 * Holds one promoted app's name, package, icon text and icon Uri, and keeps three process-wide
 * static lists of such entries, reachable directly or through static getters and setters.
 */
package jewellery.photo.editor.bluebell;

import android.net.Uri;

import java.util.ArrayList;

public class Ads_MoreApps
{
    Uri icon_uri;
    /**
     * Text fields start as empty strings rather than null, so their getters return "" until a
     * setter runs; icon_uri has no default and stays null until setIcon_uri is called.
     */
    String app_name = "";
    String package_name = "";
    String app_icon = "";
    /**
     * These lists are shared by the whole process; the static setters replace the list object
     * rather than its contents, so a caller holding the old reference keeps seeing the old list.
     */
    public static ArrayList<Ads_MoreApps> arrAdDataStart = new ArrayList<>();
    public static ArrayList<Ads_MoreApps> arrAdDataInterstitial = new ArrayList<>();
    public static ArrayList<Ads_MoreApps> arrAdDataExit = new ArrayList<>();



    public Uri getIcon_uri()
    {
        return icon_uri;
    }

    public void setIcon_uri(Uri icon_uri)
    {
        this.icon_uri = icon_uri;
    }

    public static ArrayList<Ads_MoreApps> getArrAdDataInterstitial() {
        return arrAdDataInterstitial;
    }

    public static void setArrAdDataInterstitial(ArrayList<Ads_MoreApps> arrAdDataInterstitial) {
        Ads_MoreApps.arrAdDataInterstitial = arrAdDataInterstitial;
    }

    public static ArrayList<Ads_MoreApps> getArrAdDataStart() {
        return arrAdDataStart;
    }

    public static void setArrAdDataStart(ArrayList<Ads_MoreApps> arrAdDataStart) {
        Ads_MoreApps.arrAdDataStart = arrAdDataStart;
    }

    public String getApp_name()
    {
        return app_name;
    }

    public void setApp_name(String app_name)
    {
        this.app_name = app_name;
    }

    public String getPackage_name()
    {
        return package_name;
    }
    public void setPackage_name(String package_name)
    {
        this.package_name = package_name;
    }
    public String getApp_icon()
    {
        return app_icon;
    }
    public void setApp_icon(String app_icon)
    {
        this.app_icon = app_icon;
    }

    public static ArrayList<Ads_MoreApps> getArrAdDataExit() {
        return arrAdDataExit;
    }

    public static void setArrAdDataExit(ArrayList<Ads_MoreApps> arrAdDataExit) {
        Ads_MoreApps.arrAdDataExit = arrAdDataExit;
    }
}
