/*
 * Stand-in for the speech SDK's engine, which no registry serves; written from this project's
 * callers only. It records the microphone with android.media.AudioRecord (recorder type
 * "Recorder", mono), reads the "recorder_file" option's file (type "File"), or keeps what
 * feedAudio gives (any other type), and hands the recognition to Debian's pocketsphinx
 * (pocketsphinx_continuous with its default en-us model). Messages reach the listener on the main
 * looper.
 */
package com.bytedance.speech.speechengine;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

public class SpeechEngine {

    public interface SpeechListener {
        void onSpeechMessage(int type, byte[] data, int len);
    }

    private static final String TAG = "SpeechEngine";
    private static final int ERR_NOT_READY = -1;
    private static final int ERR_NO_RECORD_PERMISSION = -700;
    private static final int ERR_RECORDER_FILE = -2;

    private final Map<String, Object> mOptions = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mCreated;
    private boolean mInitialized;
    private Context mContext;
    private volatile SpeechListener mListener;
    private String mHotWords = "";

    // The session being captured: its audio (null when none), its id and its size limit.
    private ByteArrayOutputStream mAudio;
    private String mReqId;
    private long mMaxBytes;
    private AudioRecord mAudioRecord;
    private Thread mRecordThread;

    public void createEngine() {
        mCreated = true;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Gives a fixed text in this stub, unlike the speech SDK's engine, which reports the version
     * of the SDK itself.
     */
    public String getVersion() {
        return "pocketsphinx stand-in";
    }

    public void setOptionString(String key, String value) {
        mOptions.put(key, value);
    }

    public void setOptionInt(String key, int value) {
        mOptions.put(key, value);
    }

    public void setOptionBoolean(String key, boolean value) {
        mOptions.put(key, value);
    }

    public int initEngine() {
        if (!mCreated || mContext == null || !"asr".equals(mOptions.get("engine_name"))) {
            return ERR_NOT_READY;
        }
        mInitialized = true;
        return 0;
    }

    public void setListener(SpeechListener listener) {
        mListener = listener;
    }

    public synchronized int sendDirective(int directive, String data) {
        switch (directive) {
            case 1000:
                return start();
            case 1001:
            case 1100:
                return finish();
            case 2001:
                endCapture();
                return 0;
            // This stub only keeps and logs the hot words; recognise never passes them on, so they
            // cannot bias the result, unlike the SDK, whose hot-word directive affects
            // recognition.
            case 1610:
                mHotWords = data;
                Log.i(TAG, "hot words: " + mHotWords);
                return 0;
            default:
                return ERR_NOT_READY;
        }
    }

    public synchronized int feedAudio(byte[] data, int len) {
        if (mAudio == null || mAudioRecord != null) {
            return ERR_NOT_READY;
        }
        keep(mAudio, data, len);
        return 0;
    }

    public synchronized void destroyEngine() {
        endCapture();
        mListener = null;
        mInitialized = false;
        mCreated = false;
    }

    private int start() {
        if (!mInitialized) {
            return ERR_NOT_READY;
        }
        endCapture();
        int sampleRate = (Integer) mOptions.get("sample_rate");
        int maxMillis = (Integer) mOptions.getOrDefault("vad_max_speech_duration", 0);
        boolean fromMicrophone = "Recorder".equals(mOptions.get("recorder_data_source_type"));
        if (fromMicrophone && mContext.checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            return ERR_NO_RECORD_PERMISSION;
        }
        byte[] recorded = new byte[0];
        if ("File".equals(mOptions.get("recorder_data_source_type"))) {
            try {
                String path = (String) mOptions.getOrDefault("recorder_file", "");
                recorded = Files.readAllBytes(new File(path).toPath());
            } catch (IOException e) {
                Log.e(TAG, "can't read the recorder file: " + e);
                return ERR_RECORDER_FILE;
            }
        }
        mMaxBytes = 2L * sampleRate * maxMillis / 1000;
        mAudio = new ByteArrayOutputStream();
        keep(mAudio, recorded, recorded.length);
        mReqId = UUID.randomUUID().toString();
        if (fromMicrophone) {
            startRecorder(sampleRate, mAudio);
        }
        post(1001, "");
        return 0;
    }

    private void startRecorder(int sampleRate, final ByteArrayOutputStream audio) {
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        final AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        record.startRecording();
        mAudioRecord = record;
        mRecordThread = new Thread(() -> {
            byte[] buffer = new byte[bufferSize];
            int read;
            while (!Thread.currentThread().isInterrupted()
                    && (read = record.read(buffer, 0, buffer.length)) >= 0) {
                keep(audio, buffer, read);
            }
        }, TAG);
        mRecordThread.start();
    }

    private void keep(ByteArrayOutputStream audio, byte[] data, int len) {
        synchronized (audio) {
            audio.write(data, 0, (int) Math.max(0, Math.min(len, mMaxBytes - audio.size())));
        }
    }

    /** Ends the capture, then recognises what it kept and reports 1204 (or 1003) and 1002. */
    private int finish() {
        if (mAudio == null) {
            return ERR_NOT_READY;
        }
        ByteArrayOutputStream audio = mAudio;
        endCapture();
        final byte[] pcm = audio.toByteArray();
        final String reqId = mReqId;
        final int sampleRate = (Integer) mOptions.get("sample_rate");
        new Thread(() -> {
            try {
                String text = recognise(pcm, sampleRate);
                JSONObject result = new JSONObject().put("text", text);
                post(1204, new JSONObject().put("reqid", reqId)
                        .put("result", new JSONArray().put(result)).toString());
            } catch (IOException | InterruptedException | JSONException e) {
                post(1003, "recognition failed: " + e.getMessage());
            }
            post(1002, "");
        }, TAG + "-recognise").start();
        return 0;
    }

    private String recognise(byte[] pcm, int sampleRate) throws IOException, InterruptedException {
        File file = File.createTempFile("asr", ".raw", mContext.getCacheDir());
        try {
            Files.write(file.toPath(), pcm);
            Process process = new ProcessBuilder("pocketsphinx_continuous", "-infile", file.getPath(),
                    "-samprate", String.valueOf(sampleRate))
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text;
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()))) {
                text = reader.lines().map(String::trim).filter(line -> !line.isEmpty())
                        .collect(Collectors.joining(" "));
            }
            int exit = process.waitFor();
            if (exit != 0) {
                throw new IOException("pocketsphinx_continuous exited with " + exit);
            }
            return text;
        } finally {
            file.delete();
        }
    }

    /** Stops the microphone, if it records, and drops the session's audio. */
    private void endCapture() {
        if (mAudioRecord != null) {
            mRecordThread.interrupt();
            mAudioRecord.stop();
            try {
                mRecordThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            mAudioRecord.release();
            mAudioRecord = null;
            mRecordThread = null;
        }
        mAudio = null;
    }

    private void post(final int type, String data) {
        final byte[] bytes = data.getBytes();
        mMainHandler.post(() -> {
            SpeechListener listener = mListener;
            if (listener != null) {
                listener.onSpeechMessage(type, bytes, bytes.length);
            }
        });
    }
}
