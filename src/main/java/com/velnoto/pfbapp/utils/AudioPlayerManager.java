package com.velnoto.pfbapp.utils;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.velnoto.pfbapp.MyApp;

import java.io.File;
import java.io.IOException;

/**
 * 统一封装 MediaPlayer，负责本地与网络音频播放。
 */
final class AudioPlayerManager {

    private static final String TAG = "AudioPlayerManager";
    /**
     * Holds the player only once prepareAsync has been called on it, and is null whenever nothing
     * is prepared or playing.
     */
    private static MediaPlayer sMediaPlayer;

    private AudioPlayerManager() {
    }

    static synchronized void playLocalAudio(String filePath) {
        prepareAndPlay(filePath, false);
    }

    static synchronized void playNetworkAudio(String url) {
        prepareAndPlay(url, true);
    }

    static synchronized void stopAudio() {
        stopInternal();
    }

    private static void prepareAndPlay(String source, boolean isNetwork) {
        if (TextUtils.isEmpty(source)) {
            Log.e(TAG, "prepareAndPlay: source empty");
            return;
        }

        if (MyApp.getAppContext() == null) {
            Log.e(TAG, "prepareAndPlay: context null, call init first");
            return;
        }

        // Releasing the previous player first ensures two sources never play at the same time.
        stopInternal();

        MediaPlayer player = new MediaPlayer();
        AudioAttributes attrs = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build();
        player.setAudioAttributes(attrs);

        try {
            if (isNetwork) {
                player.setDataSource(source);
            } else {
                // URI strings need the app context to resolve. Any other string is treated as a
                // filesystem path and checked for existence first.
                if (source.startsWith("content://") || source.startsWith("file://")) {
                    player.setDataSource(MyApp.getAppContext(), Uri.parse(source));
                } else {
                    File file = new File(source);
                    if (!file.exists()) {
                        Log.e(TAG, "prepareAndPlay: file not found -> " + source);
                        // The player must be released here because it was never stored in
                        // sMediaPlayer, so stopInternal could not reach it.
                        player.release();
                        return;
                    }
                    player.setDataSource(file.getAbsolutePath());
                }
            }

            player.setOnPreparedListener(MediaPlayer::start);
            // Finishing playback releases the player completely, so the next play call always
            // creates a fresh instance.
            player.setOnCompletionListener(mp -> stopAudio());
            player.setOnErrorListener((mp, what, extra) -> {
                Log.e(TAG, "prepareAndPlay error: what=" + what + ", extra=" + extra);
                stopAudio();
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener as well.
                return true;
            });

            player.prepareAsync();
            // Assigned only after prepareAsync succeeds. If an exception is thrown, the local
            // player is released and the field stays null, because stopInternal already cleared
            // it.
            sMediaPlayer = player;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "prepareAndPlay: setDataSource failed", e);
            player.release();
        }
    }

    private static void stopInternal() {
        if (sMediaPlayer != null) {
            try {
                // isPlaying can throw in some player states, so the finally block still resets,
                // releases and nulls the player whatever happens.
                if (sMediaPlayer.isPlaying()) {
                    sMediaPlayer.stop();
                }
            } catch (IllegalStateException e) {
                Log.w(TAG, "stopInternal: illegal state", e);
            } finally {
                sMediaPlayer.reset();
                sMediaPlayer.release();
                sMediaPlayer = null;
            }
        }
    }
}
