/*
 * Checks AsrTestActivity under Robolectric: which buttons are enabled at each step, the status
 * after permission answers and Init, and a full recording of the goforward file whose recognised
 * text must show after Stop. open grants the given permissions before setup, so the screen's own
 * permission check already sees them. FedMicrophone supplies the audio, and MainLooper.idleUntil
 * runs main-looper messages while the test waits on background recognition. The last test shows
 * that leaving the screen ends recording, because the microphone's byte count stops growing.
 */
package com.velnoto.pfbapp;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.velnoto.pfbapp.examples.FedMicrophone;
import com.velnoto.pfbapp.examples.MainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AsrTestActivityTest {

    private static final String GOFORWARD = "/usr/share/pocketsphinx/test/data/goforward.raw";

    private ActivityController<AsrTestActivity> controller;
    private AsrTestActivity activity;

    private void open(String... granted) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        controller = Robolectric.buildActivity(AsrTestActivity.class).setup();
        activity = controller.get();
    }

    private String status() {
        return ((TextView) activity.findViewById(R.id.tv_status)).getText().toString();
    }

    private boolean enabled(int id) {
        return activity.findViewById(id).isEnabled();
    }

    private void press(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Asserts that the screen asked for exactly these three permissions in this order, then
     * answers all of them with the same result through the activity's callback.
     */
    private void answerPermissions(int answer) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.RECORD_AUDIO, Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE}, request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, answer);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /**
     * Installs the microphone before open and grants only RECORD_AUDIO, which is enough for Init,
     * then waits until the status shows recording.
     */
    private FedMicrophone startRecording() throws Exception {
        FedMicrophone microphone = FedMicrophone.install(GOFORWARD);
        open(Manifest.permission.RECORD_AUDIO);
        press(R.id.btn_init);
        press(R.id.btn_start);
        MainLooper.idleUntil(() -> status().equals("状态: 正在录音中..."));
        return microphone;
    }

    @Test
    public void screenOpensWithInitOnlyAndAsksForPermissions() {
        open();
        assertTrue(enabled(R.id.btn_init));
        assertFalse(enabled(R.id.btn_start));
        assertFalse(enabled(R.id.btn_stop));
        // A grant and then a denial, both answering the same request, each change the status; only
        // the start of the denial text is checked.
        answerPermissions(PackageManager.PERMISSION_GRANTED);
        assertEquals("状态: 权限获取成功", status());
        answerPermissions(PackageManager.PERMISSION_DENIED);
        assertTrue(status().startsWith("状态: 权限获取失败"));
    }

    @Test
    public void screenWithEveryPermissionAsksNothing() {
        open(Manifest.permission.RECORD_AUDIO, Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE);
        // Null because nothing is requested when all three permissions are already granted.
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
        assertEquals("状态: 权限检查通过", status());
    }

    @Test
    public void initNeedsTheRecordingPermission() {
        open();
        press(R.id.btn_init);
        assertEquals("状态: 录音权限未授予", status());
        assertFalse(enabled(R.id.btn_start));

        // Granting in the shadow application, with no result callback, is enough for a second Init
        // press to succeed.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        press(R.id.btn_init);
        assertEquals("状态: 引擎初始化成功", status());
        assertTrue(enabled(R.id.btn_start));
    }

    @Test
    public void startRecordsAndStopShowsWhatWasSaid() throws Exception {
        FedMicrophone microphone = startRecording();
        assertTrue(enabled(R.id.btn_stop));
        assertFalse(enabled(R.id.btn_start));

        // Stop is pressed only after every byte of the file has been read, so the whole phrase is
        // recognised.
        MainLooper.idleUntil(microphone::finished);
        press(R.id.btn_stop);
        MainLooper.idleUntil(() -> status().equals("状态: 录音已停止"));
        assertEquals("识别结果: go forward ten meters",
                ((TextView) activity.findViewById(R.id.tv_result)).getText().toString());
        assertTrue(enabled(R.id.btn_start));
        assertFalse(enabled(R.id.btn_stop));
    }

    @Test
    public void leavingTheScreenReleasesTheMicrophone() throws Exception {
        FedMicrophone microphone = startRecording();
        // A byte count that stays the same over 600 ms after pause, stop and destroy shows that no
        // AudioRecord is still reading, since FedMicrophone counts every read.
        controller.pause().stop().destroy();
        int read = microphone.bytesRead();
        Thread.sleep(600);
        assertEquals(read, microphone.bytesRead());
    }
}
