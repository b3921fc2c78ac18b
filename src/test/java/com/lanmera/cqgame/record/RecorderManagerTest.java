/*
 * Tests RecorderManager's static recording calls after AppActivity has started. A second start
 * while recording returns false, and so does a second stop after stopping. releaseRecorder ends a
 * recording in progress, so a fresh start then succeeds. TemporaryFolder gives each test a new
 * directory.
 */
package com.lanmera.cqgame.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanmera.cqgame.AppActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 23: one voice recording at a time, to the file the script names. */
@RunWith(RobolectricTestRunner.class)
public class RecorderManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void recordsOnceToTheGivenFileAndKeepsThePath() {
        Robolectric.buildActivity(AppActivity.class).setup();
        File voice = new File(folder.getRoot(), "voice.aac");

        assertTrue(RecorderManager.startRecordAudio(voice.getPath()));
        // A second start while a recording is under way is refused, and the first recording keeps
        // going.
        assertFalse(RecorderManager.startRecordAudio(voice.getPath()));
        assertTrue(voice.exists());
        assertTrue(RecorderManager.stopRecordAudio());
        // After the stop, nothing is recording, so a second stop returns false.
        assertFalse(RecorderManager.stopRecordAudio());
        RecorderManager.releaseRecorder();

        // The voice path is kept even after the recorder is released.
        assertEquals(voice.getPath(), RecorderManager.getVoicePath());
    }

    @Test
    public void releaseWhileRecordingLetsTheNextRecordingStart() {
        Robolectric.buildActivity(AppActivity.class).setup();
        String voice = new File(folder.getRoot(), "teardown.aac").getPath();

        assertTrue(RecorderManager.startRecordAudio(voice));
        // Released while still recording, with no stop in between.
        RecorderManager.releaseRecorder();

        assertTrue(RecorderManager.startRecordAudio(voice));
        assertTrue(RecorderManager.stopRecordAudio());
    }
}
