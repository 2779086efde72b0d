/*
 * Runs AsrTestActivity through one whole session by hand and echoes the status and result views to
 * standard output as they change. The microphone is installed before the screen is built.
 * Permissions are answered before Init. Stop is pressed only once the file has been read through,
 * and the screen is destroyed only after the stopped status appears. Between those steps
 * MainLooper.idleUntil runs the main looper, so messages posted by background work reach the
 * views.
 */
package com.velnoto.pfbapp.examples;

import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.velnoto.pfbapp.AsrTestActivity;
import com.velnoto.pfbapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the ASR test screen with the microphone fed from the raw file named by -Dmic, and does
 * what a user does: grants the permissions, presses Init, Start and, once the file has been
 * spoken, Stop. Prints each status and result line.
 * Run: mvn test -Dtest=AsrScreenExample -Dmic=speech.raw
 */
@RunWith(RobolectricTestRunner.class)
public class AsrScreenExample {

    @Test
    public void run() throws Exception {
        // Installed first so the source is in place before anything records; an empty -Dmic gives
        // silence instead of a file.
        FedMicrophone microphone = FedMicrophone.install(System.getProperty("mic", ""));
        ActivityController<AsrTestActivity> controller =
                Robolectric.buildActivity(AsrTestActivity.class).setup();
        AsrTestActivity activity = controller.get();
        TextView status = activity.findViewById(R.id.tv_status);
        // Prints the text now and then, through the watcher added in print, every later change.
        print(status);
        print(activity.findViewById(R.id.tv_result));

        // Null when the screen found every permission already granted and asked for nothing;
        // otherwise the system's answer is imitated by granting in the shadow application and then
        // calling the activity's result callback with all-granted results.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }

        activity.findViewById(R.id.btn_init).performClick();
        activity.findViewById(R.id.btn_start).performClick();
        // Pressing Stop before the whole file is read would cut the speech short; idleUntil keeps
        // the main looper running meanwhile and fails after 30 seconds.
        MainLooper.idleUntil(microphone::finished);
        activity.findViewById(R.id.btn_stop).performClick();
        MainLooper.idleUntil(() -> status.getText().toString().contains("录音已停止"));
        controller.destroy();
    }

    /**
     * Shows the current text, then each later text via afterTextChanged; the other two watcher
     * callbacks do nothing.
     */
    private static void print(TextView view) {
        System.out.println(view.getText());
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                System.out.println(s);
            }
        });
    }
}
