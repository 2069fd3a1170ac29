/*
 * Debug logging goes through d, which passes tag and message unchanged to Log.d.
 */
package com.vivo.newfeaturedemo.v;

import android.util.Log;

/**
 * The screens' debug log; hands each message on to android.util.Log.
 */
public class DemoAppLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
