/*
 * Wraps the speech SDK's recognition engine: it builds one engine instance, feeds it options from
 * Settings, sends it directives, and turns its listener messages into AsrEngineCallback events.
 * The expected order is initEngine, then startEngine, then finishTalking or stopEngine, and
 * finally uninitEngine. initEngine sets connection and audio options and registers this object as
 * listener only on success. startEngine refreshes per-session options and may start the shared
 * SpeechStreamRecorder. onSpeechMessage then tracks the started flag, stops the recorder when the
 * engine closes, and parses results. The recorder, the debug path and the finish-talking timestamp
 * are state shared across these calls.
 */
package com.velnoto.pfbapp.speech;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.bytedance.speech.speechengine.SpeechEngine;
import com.bytedance.speech.speechengine.SpeechEngineGenerator;
import com.velnoto.pfbapp.R;
import com.velnoto.pfbapp.settings.Settings;
import com.velnoto.pfbapp.utils.SpeechStreamRecorder;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ASR引擎助手类
 * 封装字节跳动语音识别引擎的核心功能，提供简化的接口
 */
public class AsrEngineHelper implements SpeechEngine.SpeechListener {
    
    private static final String TAG = "SpeechVelnoto";
    
    // 回调接口
    public interface AsrEngineCallback {
        void onInitSuccess();
        void onInitFailed(String error);
        void onEngineStart();
        void onEngineStop();
        /**
         * responseDelay is non-zero only for a final result that follows finishTalking, and reqId
         * is always empty for partial results.
         */
        void onAsrResult(String result, boolean isFinal, long responseDelay, String reqId);
        void onError(String error);
    }
    
    private final Context mContext;
    private final Settings mSettings;
    private final SpeechStreamRecorder mStreamRecorder;
    private final AsrEngineCallback callback;
    /**
     * An empty value means not yet resolved. The same directory receives saved recordings and
     * holds the PCM input used in File recorder mode.
     */
    private String mDebugPath = "";
    
    private SpeechEngine mSpeechEngine = null;
    private boolean mEngineStarted = false;
    /**
     * The value is -1 before any finishTalking and 0 once a final result has used it.
     * handleAsrResult measures a delay only while it is positive.
     */
    private long mFinishTalkingTimestamp = -1;
    
    public AsrEngineHelper(Context context, Settings settings, SpeechStreamRecorder streamRecorder, AsrEngineCallback callback) {
        this.mContext = context;
        this.mSettings = settings;
        this.mStreamRecorder = streamRecorder;
        this.callback = callback;
    }
    
    public void setDebugPath(String debugPath) {
        this.mDebugPath = debugPath;
    }
    
    public SpeechEngine getSpeechEngine() {
        return mSpeechEngine;
    }
    
    public boolean isEngineStarted() {
        return mEngineStarted;
    }
    
    /**
     * 初始化引擎
     */
    public void initEngine() {
        // A path given through setDebugPath takes precedence. If storage is unavailable this stays
        // empty, and the next initEngine tries again.
        if (mDebugPath.isEmpty()) {
            mDebugPath = getDebugPath();
        }
        Log.i(TAG, "当前调试路径：" + mDebugPath);
        
        // The engine is created once and reused by repeated initEngine calls until uninitEngine
        // clears it.
        if (mSpeechEngine == null) {
            Log.i(TAG, "创建引擎.");
            mSpeechEngine = SpeechEngineGenerator.getInstance();
            mSpeechEngine.createEngine();
            mSpeechEngine.setContext(mContext.getApplicationContext());
        }
        Log.d(TAG, "SDK 版本号: " + mSpeechEngine.getVersion());
        
        // Init options are applied on every call, so settings changed between re-inits take
        // effect.
        configInitParams();
        
        Log.i(TAG, "引擎初始化.");
        // A throw from the SDK's initEngine becomes -1 instead of escaping, so this path ends in
        // either onInitFailed or onInitSuccess.
        int result = 0;
        try {
            result = mSpeechEngine.initEngine();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            result = -1;
        } catch (Exception | Error e) {
            e.printStackTrace();
            Log.e(TAG, "初始化失败，请检查权限配置" + e.getMessage());
            result = -1;
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG, "初始化失败，请检查权限配置" + e.getMessage());
            result = -1;
        }
        if (result != 0) {
            String errorMsg = "初始化失败，返回值: " + result;
            Log.e(TAG, errorMsg);
            if (callback != null) {
                callback.onInitFailed(errorMsg);
            }
        } else {
            Log.i(TAG, "设置消息监听");
            // The listener is attached only after a successful init, so an engine that failed to
            // initialise sends nothing to onSpeechMessage.
            mSpeechEngine.setListener(this);
            if (callback != null) {
                callback.onInitSuccess();
            }
        }
    }
    
    /**
     * 反初始化引擎
     */
    public void uninitEngine() {
        if (mSpeechEngine != null) {
            Log.i(TAG, "引擎析构.");
            // The field is nulled after destroying the engine, so a second call does nothing and
            // the next initEngine builds a fresh engine.
            mSpeechEngine.destroyEngine();
            mSpeechEngine = null;
            Log.i(TAG, "引擎析构完成!");
        }
    }
    
    /**
     * 启动引擎
     */
    public void startEngine() {
        try {
            // Per-session options are refreshed first; in Stream mode this also starts the
            // recorder, which is why a failed start below stops it. An exception here is only
            // logged, and the start continues.
            configStartAsrParams();
        } catch (Exception | Error e) {
            e.printStackTrace();
            Log.i(TAG, "configStartAsrParams失败" + e.getMessage());
        }
        
        Log.i(TAG, "关闭引擎（同步）");
        // The log calls this a synchronous stop. The start directive is sent only if it returns 0,
        // and whichever call failed leaves its code in ret.
        int ret = mSpeechEngine.sendDirective(2001, "");
        if (ret == 0) {
            Log.i(TAG, "启动引擎");
            ret = mSpeechEngine.sendDirective(1000, "");
            // Start failures, including the permission case, are logged here and reported below.
            if (ret == -700) {
                // 需要在Activity处理权限
                Log.e(TAG, "权限问题，需在 Activity 处理, " + ret);
            } else if (ret != 0) {
                Log.e(TAG, "send directive start failed, " + ret);
            }
        } else {
            Log.e(TAG, "send directive syncstop failed, " + ret);
        }
        // No engine start or close message follows a failure, so the stream recorder is stopped
        // and the caller told here.
        if (ret != 0) {
            mStreamRecorder.Stop();
            if (callback != null) {
                callback.onError("启动引擎失败: " + ret);
            }
        }
    }
    
    /**
     * 停止引擎
     */
    public void stopEngine() {
        Log.i(TAG, "关闭引擎（异步）");
        // This only requests the close. The later engine-closed message clears mEngineStarted,
        // stops the recorder and fires onEngineStop.
        mSpeechEngine.sendDirective(1001, "");
    }
    
    /**
     * 结束说话
     */
    public void finishTalking() {
        // The time is recorded so handleAsrResult can measure how long the final result took after
        // the user stopped talking.
        mFinishTalkingTimestamp = System.currentTimeMillis();
        mSpeechEngine.sendDirective(1100, "");
        mStreamRecorder.Stop();
    }
    
    /**
     * 设置热词
     */
    public void setHotWords(String hotWords) {
        if (mSpeechEngine != null) {
            // The call is silently skipped before an engine exists. configStartAsrParams sends any
            // configured hot words through here.
            mSpeechEngine.sendDirective(1610, hotWords);
        }
    }
    
    // 配置初始化参数
    private void configInitParams() {
        mSpeechEngine.setOptionString("engine_name", "asr");
        mSpeechEngine.setOptionString("debug_path", mDebugPath);
        mSpeechEngine.setOptionString("log_level", "DEBUG");
        mSpeechEngine.setOptionString("uid", "YOUR USER ID");
        
        // The recorder type is an option string; later code checks for the values "Stream" and
        // "File".
        mSpeechEngine.setOptionString("recorder_data_source_type", 
                mSettings.getOptionsValue(R.string.config_recorder_type, mContext));
        
        if (mSettings.getBoolean(R.string.config_asr_rec_save)) {
            mSpeechEngine.setOptionString("asr_rec_path", mDebugPath);
        }
        
        mSpeechEngine.setOptionInt("sample_rate", 
                mSettings.getInt(R.string.config_sample_rate));
        mSpeechEngine.setOptionInt("channel", 
                mSettings.getInt(R.string.config_channel));
        mSpeechEngine.setOptionInt("up_channel", 
                mSettings.getInt(R.string.config_channel));
        
        // A stream at 16000 Hz with 1 channel needs no conversion. A 48000 Hz, 2-channel stream
        // instead enables the resampler with custom_sample_rate 48000 and custom_channel 2.
        if (mSettings.getOptionsValue(R.string.config_recorder_type, mContext).equals("Stream") &&
                (mStreamRecorder.GetStreamSampleRate() != 16000 || mStreamRecorder.GetStreamChannel() != 1)) {
            mSpeechEngine.setOptionBoolean("enable_resampler", true);
            mSpeechEngine.setOptionInt("custom_sample_rate", 
                    mStreamRecorder.GetStreamSampleRate());
            mSpeechEngine.setOptionInt("custom_channel", 
                    mStreamRecorder.GetStreamChannel());
        }
        
        // ASR服务配置
        String address = mSettings.getString(R.string.config_address);
        // An empty setting falls back to a built-in default; the same applies to the uri, app id
        // and cluster below, but the token has no fallback.
        if (address.isEmpty()) {
            address = "wss://openspeech.bytedance.com";
        }
        Log.i(TAG, "Current address: " + address);
        mSpeechEngine.setOptionString("asr_address", address);
        
        String uri = mSettings.getString(R.string.config_uri);
        if (uri.isEmpty()) {
            uri = "/api/v2/asr";
        }
        Log.i(TAG, "Current uri: " + uri);
        mSpeechEngine.setOptionString("asr_uri", uri);
        
        String appId = mSettings.getString(R.string.config_app_id);
        if (appId.isEmpty()) {
            appId = "YOUR_APP_ID"; 
        }
        mSpeechEngine.setOptionString("appid", appId);
        
        String token = mSettings.getString(R.string.config_token);
        mSpeechEngine.setOptionString("token", token);
        
        String cluster = mSettings.getString(R.string.config_cluster);
        if (cluster.isEmpty()) {
            cluster = "volcengine_streaming_common"; 
        }
        Log.i(TAG, "Current cluster: " + cluster);
        mSpeechEngine.setOptionString("asr_cluster", cluster);
        
        // The timeouts are fixed values rather than settings; only the retry count is
        // configurable.
        mSpeechEngine.setOptionInt("asr_conn_timeout", 3000);
        mSpeechEngine.setOptionInt("asr_recv_timeout", 5000);
        mSpeechEngine.setOptionInt("asr_max_retry_times", 
                mSettings.getInt(R.string.config_asr_max_retry_times));
    }
    
    // 配置启动ASR参数
    private void configStartAsrParams() {
        mSpeechEngine.setOptionBoolean("asr_enable_ddc", 
                mSettings.getBoolean(R.string.config_asr_enable_ddc));
        mSpeechEngine.setOptionBoolean("asr_enable_itn", 
                mSettings.getBoolean(R.string.config_asr_enable_itn));
        mSpeechEngine.setOptionBoolean("asr_show_nlu_punctuation", 
                mSettings.getBoolean(R.string.config_asr_enable_nlu_punctuation));
        mSpeechEngine.setOptionString("asr_language", 
                mSettings.getString(R.string.config_asr_language));
        mSpeechEngine.setOptionBoolean("asr_auto_stop", 
                mSettings.getBoolean(R.string.config_asr_auto_stop));
        mSpeechEngine.setOptionBoolean("asr_disable_end_punc", 
                mSettings.getBoolean(R.string.config_asr_disable_end_punctuation));
        mSpeechEngine.setOptionString("asr_result_type", 
                mSettings.getOptionsValue(R.string.config_asr_result_type, mContext));
        mSpeechEngine.setOptionInt("asr_vad_start_silence_time", 
                mSettings.getInt(R.string.config_asr_vad_start_silence_time));
        mSpeechEngine.setOptionInt("asr_vad_end_silence_time", 
                mSettings.getInt(R.string.config_asr_vad_end_silence_time));
        mSpeechEngine.setOptionString("asr_vad_mode", 
                mSettings.getString(R.string.config_asr_vad_mode));
        mSpeechEngine.setOptionInt("vad_max_speech_duration", 
                mSettings.getInt(R.string.config_vad_max_speech_duration));
        mSpeechEngine.setOptionBoolean("enable_get_volume", 
                mSettings.getBoolean(R.string.config_get_volume));
        mSpeechEngine.setOptionString("asr_correct_words", 
                mSettings.getString(R.string.config_asr_correct_words));
        
        // Hot words are sent only when the setting is non-empty.
        if (!mSettings.getString(R.string.config_asr_hotwords).isEmpty()) {
            setHotWords(mSettings.getString(R.string.config_asr_hotwords));
        }
        
        // Stream mode starts the app's recorder before the start directive is sent. File mode
        // points the engine at asr_rec_file.pcm under the debug path. Any other type sets nothing
        // here.
        if (mSettings.getOptionsValue(R.string.config_recorder_type, mContext).equals("Stream")) {
            mStreamRecorder.Start();
        } else if (mSettings.getOptionsValue(R.string.config_recorder_type, mContext).equals("File")) {
            String path = mDebugPath + "/asr_rec_file.pcm";
            mSpeechEngine.setOptionString("recorder_file", path);
        }
    }
    
    @Override
    public void onSpeechMessage(int type, byte[] data, int len) {
        // The whole array is decoded with the platform default charset.
        String strData = new String(data);
        
        switch (type) {
            case 2301:
                Log.i(TAG, "Callback: 建连成功: data: " + strData);
                break;
                
            case 1001:
                Log.i(TAG, "Callback: 引擎启动成功: data: " + strData);
                mEngineStarted = true;
                if (callback != null) {
                    callback.onEngineStart();
                }
                break;
                
            case 1002:
                Log.i(TAG, "Callback: 引擎关闭: data: " + strData);
                mEngineStarted = false;
                // The recorder is stopped on every close, whether the close came from stopEngine
                // or from the engine itself.
                mStreamRecorder.Stop();
                if (callback != null) {
                    callback.onEngineStop();
                }
                break;
                
            // Volume messages are only logged and never forwarded.
            case 1600:
                Log.d(TAG, "Callback: 录音音量");
                break;
                
            case 1003:
                Log.e(TAG, "Callback: 错误信息: " + strData);
                if (callback != null) {
                    callback.onError(strData);
                }
                break;
                
            case 1201:
                Log.d(TAG, "Callback: ASR 当前请求的部分结果");
                handleAsrResult(strData, false);
                break;
                
            case 1204:
                Log.i(TAG, "Callback: ASR 当前请求最终结果");
                handleAsrResult(strData, true);
                break;
        }
    }
    
    /**
     * 处理ASR结果
     */
    private void handleAsrResult(String strData, boolean isFinal) {
        long responseDelay = 0;
        // If finishTalking ran at 10000 ms and the final result arrives at 10350 ms, responseDelay
        // is 350. The timestamp is then zeroed even if the text below turns out empty or
        // unparsable.
        if (isFinal && mFinishTalkingTimestamp > 0) {
            responseDelay = System.currentTimeMillis() - mFinishTalkingTimestamp;
            mFinishTalkingTimestamp = 0;
        }
        
        try {
            JSONObject message = new JSONObject(strData);
            if (message.has("result")) {
                // Only the first entry of the result array is read; a missing array entry or text
                // key throws JSONException, which is printed and dropped.
                String text = message.getJSONArray("result").getJSONObject(0).getString("text");
                if (!text.isEmpty()) {
                    // The request id is taken only for final results and becomes empty if the key
                    // is absent.
                    String reqId = isFinal ? message.optString("reqid", "") : "";
                    if (callback != null) {
                        callback.onAsrResult(text, isFinal, responseDelay, reqId);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 获取调试路径
     */
    public String getDebugPath() {
        // A resolved path is cached, so storage is checked only until a path succeeds.
        if (mDebugPath != null && !mDebugPath.isEmpty()) {
            return mDebugPath;
        }
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            Log.d(TAG, "External storage can be read and write.");
        } else {
            Log.e(TAG, "External storage can't write.");
            return "";
        }
        
        // getExternalFilesDir may return null when shared storage is unavailable, which yields an
        // empty path.
        File file = mContext.getExternalFilesDir(null);
        if (file == null) {
            return "";
        }
        if (!file.exists()) {
            if (file.mkdirs()) {
                Log.d(TAG, "Create debug path successfully.");
            } else {
                Log.e(TAG, "Failed to create debug path.");
                return "";
            }
        }
        // The assignment caches the path in mDebugPath for later calls and for initEngine.
        return mDebugPath = file.getAbsolutePath();
    }
}
