/*
 * Keeps a per-label open counter in the private SharedPreferences file demo_app_data_collection.
 * getInstance hands out one shared instance bound to the application context. collectDemoAppData
 * reads the label's count, defaulting to 0, adds one, writes it back with apply and logs the new
 * value through DemoAppLog.
 */
package com.vivo.newfeaturedemo.v;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts how often each demo is opened, one count per label, in the app's SharedPreferences.
 */
public class DemoAppDataCollectionUtils {
    private static final String TAG = "DemoAppDataCollectionUtils";
    private static final String PREFERENCES_NAME = "demo_app_data_collection";
    public static final String DEMO_APP_DATA_COLLECTION_LABEL_6 = "label_6";
    public static final String DEMO_APP_DATA_COLLECTION_LABEL_7 = "label_7";
    public static final String DEMO_APP_DATA_COLLECTION_LABEL_8 = "label_8";
    public static final String DEMO_APP_DATA_COLLECTION_LABEL_9 = "label_9";
    public static final String DEMO_APP_DATA_COLLECTION_LABEL_10 = "label_10";

    private static DemoAppDataCollectionUtils sInstance;
    private final Context mContext;

    private DemoAppDataCollectionUtils(Context context) {
        mContext = context;
    }

    /**
     * One instance is shared while the application stays the same.
     */
    public static synchronized DemoAppDataCollectionUtils getInstance(Context context) {
        Context application = context.getApplicationContext();
        // The instance is rebuilt whenever the application context differs from the stored one, so
        // it only ever holds an application context, never an activity.
        if (sInstance == null || sInstance.mContext != application) {
            sInstance = new DemoAppDataCollectionUtils(application);
        }
        return sInstance;
    }

    public void collectDemoAppData(String label) {
        SharedPreferences preferences = mContext.getSharedPreferences(PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        // A label never counted before reads as 0, so its first call stores 1.
        int count = preferences.getInt(label, 0) + 1;
        preferences.edit().putInt(label, count).apply();
        DemoAppLog.d(TAG, "collectDemoAppData " + label + ": " + count);
    }
}
