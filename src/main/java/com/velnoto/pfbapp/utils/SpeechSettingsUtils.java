/*
 * Gives a new Settings for a view id; only the ASR view id gets values, and any other id gives an
 * empty Settings that reads as empty, 0 or false.
 */
package com.velnoto.pfbapp.utils;

import com.velnoto.pfbapp.R;
import com.velnoto.pfbapp.settings.Settings;

/**
 * Builds the settings of a speech view, with plain defaults.
 */
public class SpeechSettingsUtils {

    public static Settings getSettings(String viewId) {
        Settings settings = new Settings();
        if (SpeechDemoDefines.ASR_VIEW.equals(viewId)) {
            // Both options start at index 0 of their arrays; 16000 Hz mono matches what
            // SpeechStreamRecorder reports.
            settings.putOptions(R.string.config_recorder_type, R.array.recorder_type, 0)
                    .putOptions(R.string.config_asr_result_type, R.array.asr_result_type, 0)
                    .put(R.string.config_sample_rate, 16000)
                    .put(R.string.config_channel, 1)
                    .put(R.string.config_vad_max_speech_duration, 60000);
        }
        return settings;
    }
}
