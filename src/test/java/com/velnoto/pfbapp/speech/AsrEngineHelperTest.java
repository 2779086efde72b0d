/*
 * Drives AsrEngineHelper directly with the ASR view's settings, a SpeechStreamRecorder and a
 * callback that adds each event to events as a string, so each test compares the whole ordered
 * sequence. onInitSuccess hands the helper's engine to the recorder before anything starts. The
 * tests change the recorder type or sample rate in settings before initEngine, and cover a missing
 * recording permission, silence, failed recognition and hot words. Thread.sleep gives background
 * work time to run, and MainLooper or the shadow looper delivers callbacks posted to the main
 * thread.
 */
package com.velnoto.pfbapp.speech;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import com.velnoto.pfbapp.R;
import com.velnoto.pfbapp.examples.FedMicrophone;
import com.velnoto.pfbapp.examples.MainLooper;
import com.velnoto.pfbapp.settings.Settings;
import com.velnoto.pfbapp.utils.SpeechSettingsUtils;
import com.velnoto.pfbapp.utils.SpeechStreamRecorder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AsrEngineHelperTest {

    private static final String GOFORWARD = "/usr/share/pocketsphinx/test/data/goforward.raw";

    private final Application app = RuntimeEnvironment.getApplication();
    private final Settings settings = SpeechSettingsUtils.getSettings("ASR");
    private final SpeechStreamRecorder recorder = new SpeechStreamRecorder();
    private final List<String> events = new ArrayList<>();
    /**
     * Stays -1 unless a result arrives; the first test requires it to be positive.
     */
    private long responseDelay = -1;
    private AsrEngineHelper helper;

    @Before
    public void setUp() {
        helper = new AsrEngineHelper(app, settings, recorder, new AsrEngineHelper.AsrEngineCallback() {
            @Override
            public void onInitSuccess() {
                // Gives the stream recorder its engine as soon as init succeeds, before any start
                // needs it.
                recorder.SetSpeechEngine("ASR", helper.getSpeechEngine());
                events.add("initSuccess");
            }

            @Override
            public void onInitFailed(String error) {
                events.add("initFailed");
            }

            @Override
            public void onEngineStart() {
                events.add("start");
            }

            @Override
            public void onEngineStop() {
                events.add("stop");
            }

            @Override
            public void onAsrResult(String result, boolean isFinal, long delay, String reqId) {
                // Puts the text, the final flag and whether a request id was present into one
                // string, so a single list comparison checks all three.
                events.add("result:" + result + ":" + isFinal + ":" + !reqId.isEmpty());
                responseDelay = delay;
            }

            @Override
            public void onError(String error) {
                events.add("error");
            }
        });
    }

    @Test
    public void finishTalkingGivesTheFinalTextWithItsDelayAndStopsTheStreamRecorder() throws Exception {
        FedMicrophone microphone = FedMicrophone.install(GOFORWARD);
        // Index 2 of the recorder type array is the type that this test expects to stream through
        // SpeechStreamRecorder; it is set before initEngine.
        settings.putOptions(R.string.config_recorder_type, R.array.recorder_type, 2);
        helper.initEngine();
        helper.startEngine();
        MainLooper.idleUntil(microphone::finished);
        helper.finishTalking();
        // After finishTalking the byte count must stay the same for 600 ms, which shows that the
        // stream recorder stopped reading the microphone.
        int read = microphone.bytesRead();
        Thread.sleep(600);
        assertEquals(read, microphone.bytesRead());

        MainLooper.idleUntil(() -> events.contains("stop"));
        assertEquals(List.of("initSuccess", "start", "result:go forward ten meters:true:true", "stop"), events);
        assertTrue(responseDelay > 0);
    }

    @Test
    public void fileModeRecognisesTheRecorderFile() throws Exception {
        settings.putOptions(R.string.config_recorder_type, R.array.recorder_type, 1);
        // Marks external storage mounted before asking for the debug path, then copies the
        // recording there under the file name that the file recorder type reads.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Files.copy(Paths.get(GOFORWARD), Paths.get(helper.getDebugPath(), "asr_rec_file.pcm"));
        helper.initEngine();
        helper.startEngine();
        // Nothing is fed in file mode; stopping right after starting is enough, because the file
        // is the whole recording.
        helper.stopEngine();
        MainLooper.idleUntil(() -> events.contains("stop"));
        assertEquals(List.of("initSuccess", "start", "result:go forward ten meters:true:true", "stop"), events);
    }

    @Test
    public void startWithoutTheRecordingPermissionDoesNotStart() throws Exception {
        // RECORD_AUDIO is never granted in this test, so the start must give an error event and no
        // start event.
        helper.initEngine();
        helper.startEngine();
        // Waits briefly, then runs the main looper once, so that any late callback would show up
        // in events before the check.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("initSuccess", "error"), events);
        assertFalse(helper.isEngineStarted());
    }

    @Test
    public void silenceGivesNoResult() throws Exception {
        // An empty path makes every read return zeros, so between start and stop the events hold
        // no result.
        FedMicrophone.install("");
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        helper.initEngine();
        helper.startEngine();
        Thread.sleep(600);
        helper.stopEngine();
        MainLooper.idleUntil(() -> events.contains("stop"));
        assertEquals(List.of("initSuccess", "start", "stop"), events);
    }

    @Test
    public void recognitionFailureIsReportedAsAnError() throws Exception {
        FedMicrophone.install(GOFORWARD);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A sample rate of 8000 instead of the ASR view's 16000 is expected to make recognition
        // fail, and the failure must arrive as one error event between start and stop.
        settings.put(R.string.config_sample_rate, 8000);
        helper.initEngine();
        helper.startEngine();
        Thread.sleep(600);
        helper.stopEngine();
        MainLooper.idleUntil(() -> events.contains("stop"));
        assertEquals(List.of("initSuccess", "start", "error", "stop"), events);
    }

    @Test
    public void hotWordsFromTheSettingsAndFromTheCallReachTheEngine() throws Exception {
        FedMicrophone.install("");
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The engine logs the hot words it receives under the SpeechEngine tag, which lets the
        // test see that the settings' words arrive first and the words from setHotWords after
        // them.
        settings.put(R.string.config_asr_hotwords, "{\"hotwords\":[{\"word\":\"forward\"}]}");
        helper.initEngine();
        helper.startEngine();
        helper.setHotWords("{\"hotwords\":[{\"word\":\"meters\"}]}");
        helper.uninitEngine();
        List<String> sent = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpeechEngine")) {
            sent.add(item.msg);
        }
        assertEquals(List.of("hot words: {\"hotwords\":[{\"word\":\"forward\"}]}",
                "hot words: {\"hotwords\":[{\"word\":\"meters\"}]}"), sent);
    }
}
