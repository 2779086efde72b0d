/*
 * Stand-in for the speech SDK's engine factory, which no registry serves; written from this
 * project's callers only. See SpeechEngine.
 */
package com.bytedance.speech.speechengine;

public class SpeechEngineGenerator {

    public static SpeechEngine getInstance() {
        return new SpeechEngine();
    }
}
