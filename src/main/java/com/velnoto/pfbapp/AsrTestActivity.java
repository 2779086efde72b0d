/*
 * Runs a speech-recognition test screen with three buttons: initialize the engine, start recording
 * and stop recording. onCreate loads the "ASR" settings, builds a stream recorder, wires the
 * views, asks for permissions, then hands the settings, the recorder and this activity (as
 * callback) to AsrEngineHelper. The buttons call the helper's initEngine, startEngine and
 * stopEngine, and the helper answers through the AsrEngineCallback methods, which update the
 * status text, the recognized text and which buttons are enabled. The recorder is given the engine
 * only in onInitSuccess, so a successful init must come before recording; onDestroy uninitializes
 * the engine.
 */
package com.velnoto.pfbapp;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleObserver;

import com.velnoto.pfbapp.settings.Settings;
import com.velnoto.pfbapp.speech.AsrEngineHelper;
import com.velnoto.pfbapp.utils.SpeechSettingsUtils;
import com.velnoto.pfbapp.utils.SpeechStreamRecorder;

import java.util.Collections;
import java.util.List;

public class AsrTestActivity extends BaseActivity implements 
        AsrEngineHelper.AsrEngineCallback, LifecycleObserver {
    
    private static final String TAG = "AsrTestActivity";
    /**
     * Matched in onRequestPermissionsResult so that only the answer to the request made in
     * checkPermissions is handled there.
     */
    private static final int PERMISSION_REQUEST_CODE = 1001;
    
    // ASR 需要的权限
    private static final List<String> ASR_PERMISSIONS = Collections.singletonList(
            Manifest.permission.RECORD_AUDIO
    );
    
    // UI组件
    private Button btnInit;
    private Button btnStart;
    private Button btnStop;
    private TextView tvStatus;
    private TextView tvResult;
    
    // ASR Helper
    private AsrEngineHelper mAsrEngineHelper;
    /**
     * The same instance is passed to the helper in onCreate and receives the engine in
     * onInitSuccess.
     */
    private SpeechStreamRecorder mStreamRecorder;
    private Settings mSettings;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there looks up views
        // in this layout.
        setContentView(R.layout.activity_asr_test);
        
        Log.d(TAG, "AsrTestActivity onCreate 开始");
        
        // An exception anywhere in this block leaves the later fields unset: if getSettings
        // throws, initViews never runs and no buttons are wired; if the helper constructor throws,
        // the buttons are wired but mAsrEngineHelper stays null, so each button only reports that
        // the helper is not initialized.
        try {
            // 初始化配置
            mSettings = SpeechSettingsUtils.getSettings("ASR");
            
            // 创建流式录音器
            mStreamRecorder = new SpeechStreamRecorder();
            
            // 初始化UI
            initViews();
            
            // 检查权限
            checkPermissions();
            
            // 创建ASR引擎Helper
            mAsrEngineHelper = new AsrEngineHelper(this, mSettings, mStreamRecorder, this);
            
            Log.d(TAG, "AsrEngineHelper创建成功");
            
        } catch (Exception e) {
            Log.e(TAG, "onCreate初始化异常", e);
            Toast.makeText(this, "初始化异常: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        
        Log.d(TAG, "AsrTestActivity onCreate 完成");
    }
    
    /**
     * Looks up the five views, attaches a click listener to each button, then sets the initial
     * button state and status text.
     */
    private void initViews() {
        try {
            Log.d(TAG, "开始初始化视图");
            
            btnInit = findViewById(R.id.btn_init);
            btnStart = findViewById(R.id.btn_start);
            btnStop = findViewById(R.id.btn_stop);
            tvStatus = findViewById(R.id.tv_status);
            tvResult = findViewById(R.id.tv_result);
            
            Log.d(TAG, "btnInit: " + (btnInit != null ? "找到" : "未找到"));
            Log.d(TAG, "btnStart: " + (btnStart != null ? "找到" : "未找到"));
            Log.d(TAG, "btnStop: " + (btnStop != null ? "找到" : "未找到"));
            Log.d(TAG, "tvStatus: " + (tvStatus != null ? "找到" : "未找到"));
            Log.d(TAG, "tvResult: " + (tvResult != null ? "找到" : "未找到"));
            
            // 检查是否有任何view是null
            if (btnInit == null || btnStart == null || btnStop == null || 
                tvStatus == null || tvResult == null) {
                Log.e(TAG, "部分视图未找到，可能导致崩溃");
                Toast.makeText(this, "视图初始化失败", Toast.LENGTH_LONG).show();
                // Returning here skips the listener wiring and the initial button state, so the
                // buttons keep whatever state the layout gives them and clicking them does
                // nothing.
                return;
            }
            
        } catch (Exception e) {
            Log.e(TAG, "initViews异常", e);
            Toast.makeText(this, "视图初始化异常: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        
        // 初始化按钮
        if (btnInit != null) {
            btnInit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "初始化按钮被点击");
                    Toast.makeText(AsrTestActivity.this, "初始化按钮被点击", Toast.LENGTH_SHORT).show();
                    initEngine();
                }
            });
        }
        
        // 开始录音按钮
        if (btnStart != null) {
            btnStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "开始录音按钮被点击");
                    Toast.makeText(AsrTestActivity.this, "开始录音按钮被点击", Toast.LENGTH_SHORT).show();
                    startRecording();
                }
            });
        }
        
        // 停止录音按钮
        if (btnStop != null) {
            btnStop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "停止录音按钮被点击");
                    Toast.makeText(AsrTestActivity.this, "停止录音按钮被点击", Toast.LENGTH_SHORT).show();
                    stopRecording();
                }
            });
        }
        
        // 设置初始状态：只有初始化按钮可用
        updateButtonStates(false, false);
        // (false, false) leaves only the init button enabled; Start and Stop stay disabled until a
        // callback passes engineInitialized = true.
        updateStatus("准备就绪");
        
        // 输出按钮当前状态
        Log.d(TAG, "初始化按钮可用状态: " + btnInit.isEnabled());
        Log.d(TAG, "开始录音按钮可用状态: " + btnStart.isEnabled());
        Log.d(TAG, "停止录音按钮可用状态: " + btnStop.isEnabled());
        
        // 延迟检查按钮状态
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs once on the main looper 2000 ms after initViews, logging the enable states
                // again so that changes made after setup show up in the log next to the ones
                // logged above.
                Log.d(TAG, "延迟检查按钮状态:");
                Log.d(TAG, "初始化按钮可用状态: " + (btnInit != null ? btnInit.isEnabled() : "null"));
                Log.d(TAG, "开始录音按钮可用状态: " + (btnStart != null ? btnStart.isEnabled() : "null"));
                Log.d(TAG, "停止录音按钮可用状态: " + (btnStop != null ? btnStop.isEnabled() : "null"));
            }
        }, 2000);
    }
    
    /**
     * If any one of the three permissions is missing, all three are requested together; the user's
     * answer arrives later in onRequestPermissionsResult, not here.
     */
    private void checkPermissions() {
        String[] permissions = {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE
        };
        
        boolean needRequest = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) 
                    != PackageManager.PERMISSION_GRANTED) {
                needRequest = true;
                break;
            }
        }
        
        if (needRequest) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
        } else {
            updateStatus("权限检查通过");
        }
    }
    
    /**
     * The guards run in order: the helper must exist, recording permission must be held, and the
     * engine must not already be started. The outcome of a successful call arrives asynchronously
     * through onInitSuccess or onInitFailed, both of which call updateButtonStates and so
     * re-enable the init button.
     */
    private void initEngine() {
        Log.d(TAG, "initEngine方法被调用");
        
        if (mAsrEngineHelper == null) {
            Log.e(TAG, "mAsrEngineHelper为空");
            updateStatus("AsrEngineHelper未初始化");
            return;
        }
        
        // 检查录音权限
        if (!requestPermission(ASR_PERMISSIONS)) {
            Log.e(TAG, "录音权限未授予");
            updateStatus("录音权限未授予");
            return;
        }
        
        if (mAsrEngineHelper.isEngineStarted()) {
            Log.e(TAG, "引擎已经启动");
            updateStatus("引擎已经启动");
            return;
        }
        
        updateStatus("正在初始化引擎...");
        // Disabled to block repeated presses while initialization is in progress; the next state
        // update or either catch block turns it back on.
        btnInit.setEnabled(false);
        
        try {
            Log.d(TAG, "开始执行引擎初始化");
            
            // 设置调试路径
            String debugPath = getDebugPath();
            Log.d(TAG, "调试路径: " + debugPath);
            // Set before initEngine so the helper already holds the path when initialization runs.
            mAsrEngineHelper.setDebugPath(debugPath);
            
            Log.d(TAG, "调用mAsrEngineHelper.initEngine()");
            mAsrEngineHelper.initEngine();
            Log.d(TAG, "引擎初始化调用完成");
            
        } catch (Exception e) {
            Log.e(TAG, "引擎初始化异常", e);
            updateStatus("引擎初始化异常: " + e.getMessage());
            // Re-enabled so the user can retry after a synchronous failure, since no init callback
            // will follow in that case.
            btnInit.setEnabled(true);
            Toast.makeText(this, "引擎初始化异常: " + e.getMessage(), Toast.LENGTH_LONG).show();
        } catch (Error e) {
            Log.e(TAG, "引擎初始化错误", e);
            updateStatus("引擎初始化错误: " + e.getMessage());
            btnInit.setEnabled(true);
            Toast.makeText(this, "引擎初始化错误: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    
    /**
     * Does not check that the engine is initialized; it relies on Start being enabled only after
     * updateButtonStates(true, false).
     */
    private void startRecording() {
        Log.d(TAG, "startRecording方法被调用");
        
        if (mAsrEngineHelper == null) {
            Log.e(TAG, "mAsrEngineHelper为空");
            updateStatus("AsrEngineHelper未初始化");
            return;
        }

        Log.d(TAG, "开始录音流程");
        updateStatus("开始录音...");
        // Buttons switch to the recording state before startEngine is called, so Stop is usable at
        // once; onEngineStart later sets the same state again.
        updateButtonStates(true, true);
        
        try {
            Log.d(TAG, "开始调用录音功能");
            mAsrEngineHelper.startEngine();
            Log.d(TAG, "录音开始调用完成");
        } catch (Exception e) {
            Log.e(TAG, "开始录音异常", e);
            updateStatus("开始录音异常: " + e.getMessage());
            // Rolls back to the stopped state (Start enabled, Stop disabled) when startEngine
            // throws.
            updateButtonStates(true, false);
        }
    }

    /**
     * Switches the buttons to the stopped state before calling stopEngine; if stopEngine throws,
     * only the status text changes and the buttons stay in the stopped state.
     */
    private void stopRecording() {
        if (mAsrEngineHelper == null) {
            updateStatus("AsrEngineHelper未初始化");
            return;
        }

        updateStatus("停止录音...");
        updateButtonStates(true, false);
        
        try {
            Log.d(TAG, "开始调用停止录音功能");
            mAsrEngineHelper.stopEngine();
            Log.d(TAG, "停止录音调用完成");
        } catch (Exception e) {
            Log.e(TAG, "停止录音异常", e);
            updateStatus("停止录音异常: " + e.getMessage());
        }
    }
    
    private void updateButtonStates(boolean engineInitialized, boolean isRecording) {
        // Exceptions from the view calls are logged and swallowed, so callbacks that call this
        // never throw because of it.
        try {
            Log.d(TAG, "更新按钮状态: initEnabled=" + engineInitialized + ", recording=" + isRecording);
            
            if (btnInit != null) {
                // The init button is re-enabled on every call, so the disable in initEngine lasts
                // only until the next state update. The arguments gate only Start and Stop:
                // (true, false) enables Start alone, (true, true) enables Stop alone, and
                // (false, x) disables both.
                btnInit.setEnabled(true);  // 总是可用
                Log.d(TAG, "初始化按钮状态: " + btnInit.isEnabled());
            }
            if (btnStart != null) {
                boolean startEnabled = engineInitialized && !isRecording;
                btnStart.setEnabled(startEnabled);  // 开始录音按钮：引擎已初始化且未在录音时可用
                Log.d(TAG, "开始录音按钮状态: " + btnStart.isEnabled() + " (计算值: " + startEnabled + ")");
            }
            if (btnStop != null) {
                boolean stopEnabled = engineInitialized && isRecording;
                btnStop.setEnabled(stopEnabled);  // 停止录音按钮：引擎已初始化且在录音时可用
                Log.d(TAG, "停止录音按钮状态: " + btnStop.isEnabled() + " (计算值: " + stopEnabled + ")");
            }
        } catch (Exception e) {
            Log.e(TAG, "updateButtonStates异常", e);
        }
    }
    
    /**
     * Posts the text change through runOnUiThread, which runs at once on the UI thread and
     * otherwise queues it there, so the engine callbacks may call this from any thread.
     */
    private void updateStatus(final String status) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (tvStatus != null) {
                            tvStatus.setText("状态: " + status);
                        }
                        Log.d(TAG, "状态更新: " + status);
                    } catch (Exception e) {
                        Log.e(TAG, "updateStatus UI更新异常", e);
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "updateStatus异常", e);
        }
    }
    
    /**
     * Each call replaces the whole text, so each partial result overwrites the previous one and
     * the final result is what remains on screen.
     */
    private void updateResult(final String result) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (tvResult != null) {
                            tvResult.setText("识别结果: " + result);
                        }
                        Log.d(TAG, "识别结果: " + result);
                    } catch (Exception e) {
                        Log.e(TAG, "updateResult UI更新异常", e);
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "updateResult异常", e);
        }
    }
    
    // ==================== AsrEngineCallback 接口实现 ====================
    
    @Override
    public void onInitSuccess() {
        // The engine is attached to the recorder under the "ASR" key before Start is enabled, so
        // recording cannot be started from the UI before the recorder has an engine.
        Log.d(TAG, "引擎初始化成功回调");
        
        // 设置引擎到录音器
        mStreamRecorder.SetSpeechEngine("ASR", mAsrEngineHelper.getSpeechEngine());
        
        updateStatus("引擎初始化成功");
        updateButtonStates(true, false);
        Toast.makeText(AsrTestActivity.this, "引擎初始化成功", Toast.LENGTH_SHORT).show();
    }
    
    @Override
    public void onInitFailed(String error) {
        Log.e(TAG, "引擎初始化失败: " + error);
        updateStatus("引擎初始化失败: " + error);
        // (false, false) keeps Start and Stop disabled while the init button is re-enabled, so the
        // only way forward is another init attempt.
        updateButtonStates(false, false);
        Toast.makeText(AsrTestActivity.this, "引擎初始化失败: " + error, Toast.LENGTH_LONG).show();
    }
    
    @Override
    public void onEngineStart() {
        Log.d(TAG, "开始录音回调");
        updateStatus("正在录音中...");
        // Same state startRecording already set; it is repeated here in case recording was started
        // other than through the Start button.
        updateButtonStates(true, true);
    }
    
    @Override
    public void onEngineStop() {
        Log.d(TAG, "停止录音回调");
        updateStatus("录音已停止");
        updateButtonStates(true, false);
    }
    
    @Override
    public void onAsrResult(String text, boolean isFinal, long timestamp, String originalJson) {
        // Partial results only update the result text; a final result also changes the status and
        // shows a toast with the text.
        Log.d(TAG, "识别结果: " + text + ", isFinal: " + isFinal);
        
        // 更新识别结果
        updateResult(text);
        
        if (isFinal) {
            updateStatus("识别完成");
            Toast.makeText(AsrTestActivity.this, "识别结果: " + text, Toast.LENGTH_LONG).show();
        }
    }
    
    @Override
    public void onError(String error) {
        Log.e(TAG, "ASR错误: " + error);
        updateStatus("发生错误: " + error);
        // Puts the buttons in the stopped state (Start enabled, Stop disabled) whatever step the
        // error came from.
        updateButtonStates(true, false);
        Toast.makeText(AsrTestActivity.this, "ASR错误: " + error, Toast.LENGTH_LONG).show();
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults skips the loop and leaves allGranted true, so that case is
        // reported as success.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean allGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            
            if (allGranted) {
                updateStatus("权限获取成功");
                Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
            } else {
                updateStatus("权限获取失败，部分功能可能无法使用");
                Toast.makeText(this, "权限获取失败，请手动授予录音权限", Toast.LENGTH_LONG).show();
            }
        }
    }
    
    @Override
    protected void onDestroy() {
        // The engine is uninitialized after the superclass call; any exception is logged so that
        // destruction continues.
        super.onDestroy();
        
        if (mAsrEngineHelper != null) {
            try {
                mAsrEngineHelper.uninitEngine();
                Log.d(TAG, "引擎已销毁");
            } catch (Exception e) {
                Log.e(TAG, "引擎销毁异常", e);
            }
        }
    }
}
