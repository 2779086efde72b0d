package com.velnoto.pfbapp.examples;

import java.util.function.Consumer;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

/**
 * Does the host's part for a JS callback: invoke hands the data to JS and then drops the
 * callback, invokeAndKeepAlive hands it and keeps the callback for later data. What reaches JS
 * goes to the receiver.
 */
public class HostCallback implements UniJSCallback {

    private final Consumer<Object> mReceiver;
    private boolean mDropped;

    public HostCallback(Consumer<Object> receiver) {
        mReceiver = receiver;
    }

    @Override
    public synchronized void invoke(Object data) {
        invokeAndKeepAlive(data);
        mDropped = true;
    }

    @Override
    public synchronized void invokeAndKeepAlive(Object data) {
        if (!mDropped) {
            mReceiver.accept(data);
        }
    }
}
