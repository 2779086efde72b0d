package com.velnoto.pfbapp.examples;

import org.robolectric.shadows.ShadowAudioRecord;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * The microphone under Robolectric: every AudioRecord reads a 16 kHz mono 16-bit raw file, at the
 * pace of real time, then silence.
 */
public final class FedMicrophone implements ShadowAudioRecord.AudioRecordSource {

    private static final int BYTES_PER_MILLISECOND = 32;

    private final byte[] mPcm;
    private volatile int mBytesRead;

    private FedMicrophone(byte[] pcm) {
        mPcm = pcm;
    }

    /** Feeds the file at path (an empty path gives silence) to every AudioRecord from now on. */
    public static FedMicrophone install(String path) throws IOException {
        FedMicrophone microphone = new FedMicrophone(
                path.isEmpty() ? new byte[0] : Files.readAllBytes(Paths.get(path)));
        ShadowAudioRecord.setSource(microphone);
        return microphone;
    }

    @Override
    public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
        try {
            Thread.sleep(sizeInBytes / BYTES_PER_MILLISECOND);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return 0;
        }
        int position = mBytesRead;
        int fromFile = Math.max(0, Math.min(sizeInBytes, mPcm.length - position));
        System.arraycopy(mPcm, Math.min(position, mPcm.length), audioData, offsetInBytes, fromFile);
        Arrays.fill(audioData, offsetInBytes + fromFile, offsetInBytes + sizeInBytes, (byte) 0);
        mBytesRead = position + sizeInBytes;
        return sizeInBytes;
    }

    public int bytesRead() {
        return mBytesRead;
    }

    /** True once the whole file has been read. */
    public boolean finished() {
        return mBytesRead >= mPcm.length;
    }
}
