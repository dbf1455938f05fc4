/*
 * Plays one voice clip at a time through a shared static player: playSound reuses it after reset,
 * release discards it, and getTime measures a file with its own short-lived player.
 */
package com.telvavel.main.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * 语音播放
 */
public class MediaManager {

	private static final String TAG = "MediaManager";
	private static MediaPlayer mPlayer;

	public static void playSound(String path, MediaPlayer.OnCompletionListener onCompletionListener) {
		if (mPlayer == null) {
			mPlayer = new MediaPlayer();
		} else {
			// reset returns the player to idle so a new data source can be set; it also stops any
			// clip still playing.
			mPlayer.reset();
		}
		try {
			mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mPlayer.setOnCompletionListener(onCompletionListener);
			mPlayer.setDataSource(path);
			// prepare is synchronous, so the caller's thread waits while the file loads; failures
			// are only logged.
			mPlayer.prepare();
			mPlayer.start();
		} catch (Exception e) {
			Log.w(TAG, "play failed: " + path, e);
		}
	}

	public static void pause() {
		if (mPlayer != null && mPlayer.isPlaying()) {
			mPlayer.pause();
		}
	}

	public static void release() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
	}

	/** 语音时长（秒），无法读取时为0 */
	public static int getTime(String path) {
		MediaPlayer player = new MediaPlayer();
		try {
			player.setDataSource(path);
			player.prepare();
			// Milliseconds are truncated to whole seconds: 2500 ms gives 2.
			return player.getDuration() / 1000;
		} catch (Exception e) {
			Log.w(TAG, "duration failed: " + path, e);
			return 0;
		} finally {
			player.release();
		}
	}
}
