/*
 * Plain stand-in for the uni-app host's module instance, which no registry serves: it only holds
 * the Context that the host gives a module.
 */
package io.dcloud.feature.uniapp;

import android.content.Context;

public class UniSDKInstance {

    private final Context mContext;

    public UniSDKInstance(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}
