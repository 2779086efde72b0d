/*
 * Exposes a speech-recognition engine to a UniApp page. initAsr creates an AsrSpeechEngine, keeps
 * the page's callback, and forwards each engine event to it as a JSON object carrying success, a
 * message or text, and a type string. startAsr, stopAsr and setHotWords act on the engine that
 * initAsr made, so initAsr must be called first. destroyAsr releases the engine and drops the
 * callback. One kept-alive JS function receives every event and tells them apart by type, so
 * results never come back as return values.
 */
package com.velnoto.pfbapp.speech;

import android.content.Context;
import android.util.Log;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UniApp ASR 插件
 * 所有方法调用后立即返回，通过回调异步返回结果
 */
public class AsrUniAppPlugin extends UniModule {

    private static final String TAG = "AsrUniAppPlugin";

    /**
     * Shared by every JS method: it is null before the first initAsr and after destroyAsr, and
     * start, stop and hot-word calls check it before use.
     */
    private AsrSpeechEngine mAsrSpeechEngine;
    /**
     * The engine handlers read this field when an event fires, not the initAsr parameter. A later
     * initAsr therefore redirects events to the new callback, and once destroyAsr clears the
     * field, later events are dropped by the null checks.
     */
    private UniJSCallback mCallback;

    /**
     * 异步初始化引擎
     * 调用后立即返回，通过回调异步返回初始化结果
     *
     * @param callback UniApp 回调
     */
    @UniJSMethod(uiThread = true)
    public void initAsr(final UniJSCallback callback) {
        Log.i(TAG, "initAsr called");

        // Stored before the engine is built and initEngine is called, so any event the engine
        // reports from then on finds a callback to deliver to.
        mCallback = callback;

        try {
            Context context = mUniSDKInstance.getContext();

            // An engine from an earlier initAsr is released before it is replaced.
            if (mAsrSpeechEngine != null) {
                mAsrSpeechEngine.uninitEngine();
            }
            // 创建引擎实例
            mAsrSpeechEngine = new AsrSpeechEngine(context, new AsrEngineHelper.AsrEngineCallback() {
                @Override
                public void onInitSuccess() {
                    Log.i(TAG, "ASR Engine init success");
                    if (mCallback != null) {
                        JSONObject result = new JSONObject();
                        try {
                            result.put("success", true);
                            result.put("message", "引擎初始化成功");
                            result.put("type", "initSuccess");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // invokeAndKeepAlive keeps the JS callback usable, which the design needs
                        // because the same function must receive every later event.
                        mCallback.invokeAndKeepAlive(result);
                    }
                }

                @Override
                public void onInitFailed(String error) {
                    Log.e(TAG, "ASR Engine init failed: " + error);
                    if (mCallback != null) {
                        JSONObject result = new JSONObject();
                        try {
                            result.put("success", false);
                            result.put("message", error);
                            result.put("type", "initFailed");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mCallback.invokeAndKeepAlive(result);
                    }
                }

                @Override
                public void onEngineStart() {
                    Log.i(TAG, "ASR Engine started");
                    if (mCallback != null) {
                        JSONObject result = new JSONObject();
                        try {
                            result.put("success", true);
                            result.put("message", "引擎启动成功");
                            result.put("type", "engineStart");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mCallback.invokeAndKeepAlive(result);
                    }
                }

                @Override
                public void onEngineStop() {
                    Log.i(TAG, "ASR Engine stopped");
                    if (mCallback != null) {
                        JSONObject result = new JSONObject();
                        try {
                            result.put("success", true);
                            result.put("message", "引擎停止");
                            result.put("type", "engineStop");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mCallback.invokeAndKeepAlive(result);
                    }
                }

                @Override
                public void onAsrResult(String result, boolean isLastPackage, long responseDelay, String reqid) {
                    Log.i(TAG, "ASR Result: " + result + ", isFinal: " + isLastPackage);
                    if (mCallback != null) {
                        JSONObject data = new JSONObject();
                        try {
                            data.put("success", true);
                            data.put("text", result);
                            data.put("isFinal", isLastPackage);
                            data.put("responseDelay", responseDelay);
                            data.put("reqid", reqid);
                            data.put("type", "asrResult");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mCallback.invokeAndKeepAlive(data);
                    }
                }

                @Override
                public void onError(String error) {
                    Log.e(TAG, "ASR Error: " + error);
                    if (mCallback != null) {
                        JSONObject errorResult = new JSONObject();
                        try {
                            errorResult.put("success", false);
                            errorResult.put("message", error);
                            errorResult.put("type", "error");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mCallback.invokeAndKeepAlive(errorResult);
                    }
                }
            });

            // 开始初始化
            mAsrSpeechEngine.initEngine();

        } catch (Exception e) {
            Log.e(TAG, "Error initializing ASR engine", e);
            if (callback != null) {
                JSONObject errorResult = new JSONObject();
                try {
                    errorResult.put("success", false);
                    errorResult.put("message", "初始化失败: " + e.getMessage());
                    errorResult.put("type", "initFailed");
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                // Uses the parameter rather than mCallback, although both refer to the same object
                // here because the field was assigned before the try.
                callback.invokeAndKeepAlive(errorResult);
            }
        }
    }

    /**
     * 启动语音识别
     * 识别结果通过 initAsr 回调异步返回
     */
    @UniJSMethod(uiThread = false)
    public void startAsr() {
        Log.i(TAG, "startAsr called");

        // Without an engine, the failure goes to the stored callback with type error. If initAsr
        // was never called, that callback is also null, and the call only logs.
        if (mAsrSpeechEngine == null) {
            Log.e(TAG, "ASR Engine not initialized");
            if (mCallback != null) {
                JSONObject errorResult = new JSONObject();
                try {
                    errorResult.put("success", false);
                    errorResult.put("message", "引擎未初始化");
                    errorResult.put("type", "error");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mCallback.invokeAndKeepAlive(errorResult);
            }
            return;
        }

        mAsrSpeechEngine.startEngine();
    }

    /**
     * 停止语音识别
     * 停止事件通过 initAsr 回调异步返回
     */
    @UniJSMethod(uiThread = false)
    public void stopAsr() {
        Log.i(TAG, "stopAsr called");

        // Unlike startAsr, a missing engine sends no event to the page, only a log line.
        if (mAsrSpeechEngine == null) {
            Log.e(TAG, "ASR Engine not initialized");
            return;
        }

        mAsrSpeechEngine.stopEngine();
    }

    /**
     * 销毁识别资源
     */
    @UniJSMethod(uiThread = false)
    public void destroyAsr() {
        Log.i(TAG, "destroyAsr called");

        // The field is set to null after uninitEngine, so a later startAsr reports the engine as
        // not initialized instead of using a released one.
        if (mAsrSpeechEngine != null) {
            mAsrSpeechEngine.uninitEngine();
            mAsrSpeechEngine = null;
        }

        // Clearing the callback means any engine event still arriving after destroy is silently
        // discarded.
        mCallback = null;
    }

    /**
     * 设置热词
     *
     * @param hotWords 热词列表
     */
    @UniJSMethod(uiThread = false)
    public void setHotWords(String hotWords) {
        Log.i(TAG, "setHotWords called: " + hotWords);
        // Hot words are passed on unchanged only when both the engine and its helper exist;
        // otherwise the call is ignored with no event.
        if (mAsrSpeechEngine != null && mAsrSpeechEngine.mAsrEngineHelper != null) {
            mAsrSpeechEngine.mAsrEngineHelper.setHotWords(hotWords);
        }
    }
}
