package com.ixvetec.lightphotoframes.lightingtextphotoframe.promo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One app of the "more apps" list, read from an entry of the reply's ads_data.
 */
public class AdItem {
    public final String appName;
    public final String packageName;
    public final String iconUrl;

    /**
     * Throws JSONException when app_name or package_name is missing; a missing app_icon does not
     * throw.
     */
    public AdItem(JSONObject json) throws JSONException {
        appName = json.getString("app_name");
        packageName = json.getString("package_name");
        iconUrl = json.optString("app_icon");
    }
}
