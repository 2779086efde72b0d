/*
 * Plain stand-in for the uni-app host's native module base class, which no registry serves. The
 * host sets mUniSDKInstance before it calls a module's methods.
 */
package io.dcloud.feature.uniapp.common;

import io.dcloud.feature.uniapp.UniSDKInstance;

public class UniModule {

    public UniSDKInstance mUniSDKInstance;
}
