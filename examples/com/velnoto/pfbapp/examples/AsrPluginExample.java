package com.velnoto.pfbapp.examples;

import android.Manifest;
import android.app.Application;

import com.velnoto.pfbapp.speech.AsrUniAppPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.dcloud.feature.uniapp.UniSDKInstance;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the uni-app host's part for AsrUniAppPlugin: gives it an instance holding the application
 * context and calls its JS methods, with the microphone fed from the raw file named by -Dmic.
 * Prints each payload that the plugin sends back.
 * Run: mvn test -Dtest=AsrPluginExample -Dmic=speech.raw [-Dhotwords=...]
 */
@RunWith(RobolectricTestRunner.class)
public class AsrPluginExample {

    @Test
    public void run() throws Exception {
        FedMicrophone microphone = FedMicrophone.install(System.getProperty("mic", ""));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        StringBuilder payloads = new StringBuilder();

        AsrUniAppPlugin plugin = new AsrUniAppPlugin();
        plugin.mUniSDKInstance = new UniSDKInstance(app);
        plugin.initAsr(new HostCallback(data -> {
            System.out.println(data);
            payloads.append(data);
        }));
        plugin.setHotWords(System.getProperty("hotwords", ""));
        plugin.startAsr();
        MainLooper.idleUntil(microphone::finished);
        plugin.stopAsr();
        MainLooper.idleUntil(() -> payloads.indexOf("\"engineStop\"") >= 0);
        plugin.destroyAsr();
    }
}
