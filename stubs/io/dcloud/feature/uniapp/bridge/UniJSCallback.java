/*
 * Plain stand-in for the uni-app host's callback into JS, which no registry serves.
 */
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {

    void invoke(Object data);
}
