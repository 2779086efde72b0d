/*
 * Tests AsrUniAppPlugin as the uni-app host would call it, with the goforward file on the
 * microphone and RECORD_AUDIO granted before each test. Each payload reaching the HostCallback is
 * a JSONObject whose type field names the event, and types reduces the list to those names so that
 * sequences can be compared. A third test runs AsrSpeechEngine on its own and checks the text
 * block it builds.
 */
package com.velnoto.pfbapp.speech;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.velnoto.pfbapp.examples.FedMicrophone;
import com.velnoto.pfbapp.examples.HostCallback;
import com.velnoto.pfbapp.examples.MainLooper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.dcloud.feature.uniapp.UniSDKInstance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AsrUniAppPluginTest {

    private static final String GOFORWARD = "/usr/share/pocketsphinx/test/data/goforward.raw";

    private final Application app = RuntimeEnvironment.getApplication();
    private FedMicrophone microphone;

    @Before
    public void setUp() throws Exception {
        microphone = FedMicrophone.install(GOFORWARD);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    private static List<String> types(List<JSONObject> payloads) {
        List<String> types = new ArrayList<>();
        for (JSONObject payload : payloads) {
            types.add(payload.optString("type"));
        }
        return types;
    }

    @Test
    public void pluginReportsEachStepAndNothingAfterDestroy() throws Exception {
        List<JSONObject> payloads = new ArrayList<>();
        AsrUniAppPlugin plugin = new AsrUniAppPlugin();
        // Without this instance initAsr reports initFailed, as the second test shows.
        plugin.mUniSDKInstance = new UniSDKInstance(app);
        plugin.initAsr(new HostCallback(data -> payloads.add((JSONObject) data)));
        plugin.startAsr();
        MainLooper.idleUntil(microphone::finished);
        plugin.stopAsr();
        MainLooper.idleUntil(() -> types(payloads).contains("engineStop"));

        assertEquals(List.of("initSuccess", "engineStart", "asrResult", "engineStop"), types(payloads));
        JSONObject result = payloads.get(2);
        assertEquals("go forward ten meters", result.getString("text"));
        assertTrue(result.getBoolean("isFinal"));
        assertTrue(!result.getString("reqid").isEmpty());

        // After destroyAsr nothing more may reach JS: neither the start just before destroy nor
        // the one after it adds a payload. This is checked after 300 ms and one pass of the main
        // looper, so the count stays at the four earlier payloads.
        plugin.startAsr();
        plugin.destroyAsr();
        plugin.startAsr();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, payloads.size());
    }

    @Test
    public void withoutTheHostsInstanceInitFailsAndStartReportsAnError() {
        List<JSONObject> payloads = new ArrayList<>();
        AsrUniAppPlugin plugin = new AsrUniAppPlugin();
        plugin.initAsr(new HostCallback(data -> payloads.add((JSONObject) data)));
        plugin.startAsr();
        // initFailed comes from the missing host instance, and the startAsr that follows reports
        // an error instead of starting.
        assertEquals(List.of("initFailed", "error"), types(payloads));
    }

    @Test
    public void speechEngineAloneGivesTheTextWithItsRequest() throws Exception {
        AsrSpeechEngine engine = new AsrSpeechEngine(app);
        engine.initEngine();
        engine.startEngine();
        MainLooper.idleUntil(microphone::finished);
        engine.stopEngine();
        MainLooper.idleUntil(() -> !engine.getText().isEmpty());
        // Three lines are expected: the text, a reqid that may be any run of non-space characters,
        // and a response delay that reads 0.
        assertTrue(engine.getText().matches(
                "result: go forward ten meters\nreqid: \\S+\nresponse_delay: 0"));
    }
}
