/*
 * Gives a simple ASR front end over AsrEngineHelper. It loads the "ASR" settings, creates its own
 * stream recorder and helper, and forwards init, start, stop and teardown calls to the helper.
 * Unless another callback is supplied, it acts as the helper's callback: on init success it hands
 * the engine to the recorder, and it keeps the latest recognition result in text for getText.
 */
package com.velnoto.pfbapp.speech;

import android.content.Context;
import android.util.Log;

import com.velnoto.pfbapp.settings.Settings;
import com.velnoto.pfbapp.utils.SpeechSettingsUtils;
import com.velnoto.pfbapp.utils.SpeechStreamRecorder;

public class AsrSpeechEngine implements AsrEngineHelper.AsrEngineCallback {
    private static final String TAG = "SpeechVelnoto";
    protected Settings mSettings;
    public AsrEngineHelper mAsrEngineHelper;
    private SpeechStreamRecorder mStreamRecorder;
    private Context mContext;
    public String text = "";
    /**
     * This is the callback given to the helper. Only when it is this object do onInitSuccess and
     * onAsrResult below run.
     */
    public AsrEngineHelper.AsrEngineCallback mAsrEngineCallback;

    public AsrSpeechEngine(Context context){
        this.mContext = context;
        mAsrEngineCallback = this;
        init();
    }
    public AsrSpeechEngine(Context context, AsrEngineHelper.AsrEngineCallback callback){
        this.mContext = context;
        this.mAsrEngineCallback = callback;
        init();
    }

    /**
     * Each call loads settings and builds a new recorder and helper, replacing any previous ones.
     */
    public void init(){
        mSettings = SpeechSettingsUtils.getSettings("ASR");
        mStreamRecorder = new SpeechStreamRecorder();
        mAsrEngineHelper = new AsrEngineHelper(mContext, mSettings, mStreamRecorder, mAsrEngineCallback);
    }

    //初始化语音识别引擎
    public void initEngine(){
        Log.i(TAG,"Asr initEngine");
        // Re-initialising is skipped while a session runs; the helper sets this flag when the
        // engine reports it has started.
        if (mAsrEngineHelper.isEngineStarted()){
            Log.i(TAG,"引擎已经启动，跳过初始化");
            return;
        }
        try {
            Log.i(TAG,"开始执行引擎初始化");
            doInitEngine();
            Log.i(TAG,"引擎初始化完成");
        } catch (Exception e) {
            Log.e(TAG,"引擎初始化异常: " + e.getMessage(),e );
            if (mAsrEngineCallback!=null) {
                mAsrEngineCallback.onInitFailed("引擎初始化异常: " + e.getMessage());
            }
        }
    }

    /**
     * Failures are reported to onInitFailed here, so initEngine's own catch only sees exceptions
     * thrown outside this method.
     */
    private void doInitEngine() {
        try {

            Log.i(TAG,"开始执行引擎初始化");

            if (mAsrEngineHelper == null) {
                throw new RuntimeException("AsrEngineHelper未初始化");
            }
            if (mContext == null) {
                throw new RuntimeException("Context为空");
            }

            mAsrEngineHelper.initEngine();
            Log.i(TAG,"引擎初始化完成");
        } catch (Exception e) {
            Log.e(TAG,"引擎初始化异常: " + e.getMessage(),e );
            if (mAsrEngineCallback!=null) {
                mAsrEngineCallback.onInitFailed("引擎初始化异常: " + e.getMessage());
            }
        }
    }


    public void uninitEngine(){
        Log.i(TAG,"Asr onDestroy");
        mAsrEngineHelper.uninitEngine();
    }

    public void startEngine(){
        Log.i(TAG,"Asr startEngine");
        // The previous session's result is cleared so getText does not return stale text.
        text = "";
        mAsrEngineHelper.startEngine();
    }

    public void stopEngine(){
        Log.i(TAG,"Asr stopEngine");
        mAsrEngineHelper.stopEngine();
    }

    public String getText(){
        return text;
    }

    /**
     * 引擎初始化成功回调
     */
    @Override
    public void onInitSuccess() {
        Log.i(TAG, "引擎初始化成功!");
        // The recorder receives the engine only when this object is the callback, because the
        // helper calls onInitSuccess on that object alone.
        mStreamRecorder.SetSpeechEngine("ASR", mAsrEngineHelper.getSpeechEngine());
    }

    /**
     * 引擎初始化失败回调
     */
    @Override
    public void onInitFailed(String error) {
        Log.e(TAG, "引擎初始化失败: " + error);
    }

    @Override
    public void onEngineStart() {
        Log.e(TAG, "开始录音转文字: ");
    }

    @Override
    public void onEngineStop() {
        Log.e(TAG, "结束录音转文字: ");
    }

    @Override
    public void onAsrResult(String result, boolean isFinal, long responseDelay, String reqId) {
        // For "hello", final, reqid "abc" and delay 350, text becomes "result: hello\nreqid:
        // abc\nresponse_delay: 350". A partial result gives only the first line.
        StringBuilder displayText = new StringBuilder();
        displayText.append("result: " + result);
        if (isFinal) {
            displayText.append("\nreqid: " + reqId);
            displayText.append("\nresponse_delay: " + responseDelay);
        }

        text = displayText.toString();
        Log.e(TAG, "result: " + text);
    }

    @Override
    public void onError(String error) {
        Log.e(TAG, "结束录音转文字异常: " + error);
    }
}
