/*
 * Checks UniAppUtils' local audio playback against ShadowMediaPlayer. setUp registers media
 * information for an empty temp file and a create listener that collects each new player's shadow
 * in creation order. idleFor moves the main looper's clock forward, so playback time is simulated
 * rather than waited for.
 */
package com.velnoto.pfbapp.utils;

import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UniAppUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private String song;

    @Before
    public void setUp() throws Exception {
        File file = folder.newFile("song.mp3");
        song = file.getAbsolutePath();
        // A duration of 1000 ms and a preparation delay of 0 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((MediaPlayer player, ShadowMediaPlayer shadow) -> players.add(shadow));
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void localAudioPlaysToTheEndAndIsReleased() {
        UniAppUtils.playLocalAudio(song);
        idleFor(10);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // 1500 ms is past the 1000 ms duration, so the player has completed and been released,
        // which ShadowMediaPlayer reports as END.
        idleFor(1500);
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void stopEndsPlaybackAndAMissingFileOrEmptySourcePlaysNothing() {
        UniAppUtils.playLocalAudio(song);
        idleFor(10);
        UniAppUtils.stopLocalAudio();
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());

        // An empty source creates no player, so the list still holds one; a path to a file that
        // does not exist creates a second player, which ends up released.
        UniAppUtils.playLocalAudio("");
        assertEquals(1, players.size());
        UniAppUtils.playLocalAudio(new File(folder.getRoot(), "missing.mp3").getPath());
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
    }
}
