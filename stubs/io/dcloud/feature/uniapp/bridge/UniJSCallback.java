/*
 * Plain stand-in for the uni-app host's callback into JS, which no registry serves. The host
 * drops a callback once invoke has handed it data; invokeAndKeepAlive hands data and keeps it.
 */
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {

    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
