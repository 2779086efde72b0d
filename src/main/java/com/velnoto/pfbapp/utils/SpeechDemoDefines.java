package com.velnoto.pfbapp.utils;

/**
 * Holds string constants: TAG for log output, and one view key per feature, each equal to the
 * constant's name without the _VIEW suffix (ASR_OFFLINE_VIEW is "ASR_OFFLINE").
 */
public class SpeechDemoDefines {
    public static final String TAG = "SpeechVelnoto";

    public static final String AFP_VIEW = "AFP";
    public static final String CAPT_VIEW = "CAPT";
    public static final String ASR_VIEW = "ASR";
    public static final String ASR_OFFLINE_VIEW = "ASR_OFFLINE";
    public static final String ASR_LONG_VIEW = "ASR_LONG";
    public static final String AU_VIEW = "AU";
    public static final String TTS_VIEW = "TTS";
    public static final String DIALOG_VIEW = "DIALOG";
    public static final String VAD_VIEW = "VAD";
    public static final String VOICECONV_VIEW = "VOICECONV";
    public static final String FULLLINK_VIEW = "FULLLINK";
    public static final String VOICECLONE_VIEW = "VOICECLONE";

}
