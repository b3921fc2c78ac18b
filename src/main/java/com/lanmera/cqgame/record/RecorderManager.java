/*
 * Records microphone audio as mono AAC in an ADTS file through one static MediaRecorder shared by
 * all callers. startRecordAudio builds the recorder on demand through createRecorder, then
 * prepares and starts it. stopRecordAudio stops it and releases it in a finally block, so every
 * later start builds a new recorder. getVoicePath returns the path of the last file that was set
 * up, and that path outlives release.
 */
package com.lanmera.cqgame.record;

import android.media.MediaRecorder;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * 录音管理
 */

public class RecorderManager {
    private static final String TAG = "RecorderManager";
    /**
     * Shared across all callers; only one recording exists at a time. isRecording is true only
     * between a successful start and the next stop or release.
     */
    private static MediaRecorder recorder;
    private static boolean isRecording;
    private static Uri audioFileUri;

    private RecorderManager() {
    }

    private static void createRecorder(String recordFile) {
        recorder = new MediaRecorder();
        recorder.setAudioChannels(1);
        // 设置录音的声音来源
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // 设置录制的声音的输出格式（必须在设置声音编码格式之前设置）
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        // 设置声音编码的格式
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // If creating the file fails, the error is only logged and the recorder is still pointed
        // at this path.
        File audioFile = new File(recordFile);
        if (!audioFile.exists()) {
            try {
                audioFile.createNewFile();
            } catch (IOException e) {
                Log.e(TAG, "录音文件创建失败：", e);
            }

        }
        // audioFileUri is assigned only here and is never cleared.
        audioFileUri = Uri.fromFile(audioFile);
        recorder.setOutputFile(audioFileUri.getPath());
    }

    public static boolean startRecordAudio(String recordFile) {//开始录音
        if (!isRecording) {
            // recordFile is used only when no recorder exists yet.
            if (recorder == null) {
                createRecorder(recordFile);
            }
            try {
                // prepare must come after every setter in createRecorder and before start.
                recorder.prepare();
                recorder.start();
                isRecording = true;
                Log.d(TAG, "开始录音");
                return true;
            } catch (IllegalStateException | IOException e) {
                Log.e(TAG, "录音失败：", e);
            }
            // This is reached only when prepare or start threw, so the next start rebuilds the
            // recorder from its new recordFile.
            releaseRecorder();
        }
        return false;
    }

    public static boolean stopRecordAudio() {
        if (recorder != null && isRecording) {
            try {
                // stop can throw, for example when no audio data was captured. The error is caught
                // and false is returned, and the finally block releases the recorder whether stop
                // succeeds or fails.
                recorder.stop();
                Log.d(TAG, "停止录音");
                return true;
            } catch (Exception e) {
                Log.e(TAG, "停止录音失败：", e);
            } finally {
                releaseRecorder();
            }
        }
        return false;
    }

    /**
     * Callers may use this when no recorder exists, and it still clears isRecording.
     */
    public static void releaseRecorder() {
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        isRecording = false;
    }

    /**
     * Returns null until a recorder has been created.
     */
    public static String getVoicePath() {
        return audioFileUri != null ? audioFileUri.getPath() : null;
    }
}
