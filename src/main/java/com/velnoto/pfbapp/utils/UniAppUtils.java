/*
 * Public entry point to the package-private AudioPlayerManager, so code outside this package can
 * play and stop audio. Each call takes this class's lock and then AudioPlayerManager's. init
 * re-runs MyApp.init with the context MyApp already holds.
 */
package com.velnoto.pfbapp.utils;

import com.velnoto.pfbapp.MyApp;

public class UniAppUtils {
    /**
     * 播放本地音频文件
     * @param filePath 音频文件路径
     */
    public static synchronized void playLocalAudio(String filePath) {
        AudioPlayerManager.playLocalAudio(filePath);
    }

    /**
     * 播放网络音频文件
     * @param url 音频URL
     */
    public static synchronized void playNetworkAudio(String url) {
        AudioPlayerManager.playNetworkAudio(url);
    }

    /**
     * 停止音频播放
     */
    public static synchronized void stopLocalAudio() {
        AudioPlayerManager.stopAudio();
    }

    public static void init() {
        MyApp.init(MyApp.getAppContext());
    }
}
