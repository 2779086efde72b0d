/*
 * Keeps one AudioRecord and one worker thread per recording. Start opens a 16 kHz mono 16-bit
 * recorder with the minimum buffer size. Its thread passes each buffer read to the engine's
 * feedAudio until it is interrupted or a read returns a negative value. Stop interrupts the
 * thread, stops the recorder, waits for the thread and releases the recorder. SetSpeechEngine has
 * to come before Start, and Start and Stop are synchronized, so the recorder and worker fields
 * change together.
 */
package com.velnoto.pfbapp.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.bytedance.speech.speechengine.SpeechEngine;

/**
 * Records the microphone with AudioRecord and feeds the PCM to the engine it was given, for the
 * recorder type "Stream".
 */
public class SpeechStreamRecorder {

    private static final String TAG = "SpeechStreamRecorder";
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL = 1;

    private SpeechEngine mSpeechEngine;
    private AudioRecord mAudioRecord;
    private Thread mWorker;

    public void SetSpeechEngine(String viewId, SpeechEngine speechEngine) {
        Log.i(TAG, "engine set for " + viewId);
        mSpeechEngine = speechEngine;
    }

    public int GetStreamSampleRate() {
        return SAMPLE_RATE;
    }

    public int GetStreamChannel() {
        return CHANNEL;
    }

    public synchronized void Start() {
        if (mSpeechEngine == null) {
            Log.e(TAG, "Start: no engine set");
            return;
        }
        // A second Start while recording is ignored rather than opening another recorder.
        if (mWorker != null) {
            return;
        }
        final int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        final AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        // The worker keeps the engine it had at Start, so a later SetSpeechEngine only affects the
        // next recording.
        final SpeechEngine engine = mSpeechEngine;
        record.startRecording();
        mAudioRecord = record;
        mWorker = new Thread(() -> {
            byte[] buffer = new byte[bufferSize];
            int read;
            while (!Thread.currentThread().isInterrupted()
                    && (read = record.read(buffer, 0, buffer.length)) >= 0) {
                engine.feedAudio(buffer, read);
            }
        }, TAG);
        mWorker.start();
    }

    public synchronized void Stop() {
        if (mWorker == null) {
            return;
        }
        mWorker.interrupt();
        // Stopping the recorder lets a blocked read return so that join can finish; release comes
        // only after join, so the worker never reads a released recorder.
        mAudioRecord.stop();
        try {
            mWorker.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        mAudioRecord.release();
        mAudioRecord = null;
        mWorker = null;
    }
}
