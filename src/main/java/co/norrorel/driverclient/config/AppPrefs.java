package co.norrorel.driverclient.config;

import co.norrorel.driverclient.utils.PreferenceHelper;

/**
 * App-wide preferences, kept in PreferenceHelper's storage.
 */
public class AppPrefs {

    public static void setClientId(String clientId) {
        PreferenceHelper.putString2("clientId", clientId);
    }
}
