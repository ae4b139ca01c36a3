/*
 * Checks AndroidMediaPlayer on the file named in the file_name shared preferences. It covers the
 * state text and speaker image through play and pause, the share chooser, quitting, release on
 * leaving, and the error state for a file that cannot be opened. ShadowMediaPlayer serves each
 * path from the media info or exception registered before the screen opens.
 */
package com.melbelia.viewstubdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	static ActivityController<AndroidMediaPlayer> open(String saved) {
		// The name is written with commit, which is synchronous, before setup creates the screen,
		// so the screen sees it when it starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("file_name", Context.MODE_PRIVATE).edit()
				.putString("file_name", saved).commit();
		return Robolectric.buildActivity(AndroidMediaPlayer.class).setup();
	}

	/** The file under that name in external storage, where the screens save it. */
	static String saved(String name) {
		return Environment.getExternalStorageDirectory() + "/" + name;
	}

	static int shown(AndroidMediaPlayer player) {
		// Compares the drawable by the resource it was created from.
		return shadowOf(((ImageView) player.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void theSavedSongPlaysPausesIsSharedAndQuits() {
		// The file is registered as 5000 ms long and prepared with no delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved("tuned.mp3")),
				new ShadowMediaPlayer.MediaInfo(5000, 0));
		AndroidMediaPlayer player = open("tuned.mp3").get();
		assertEquals("- IDLE -", Ui.text(player, R.id.state));

		Ui.tap(player, R.id.playpause);
		assertEquals("- PLAYING -", Ui.text(player, R.id.state));
		// mediaPlayer is read directly, so the screen must not make it private.
		assertTrue(player.mediaPlayer.isPlaying());
		assertEquals(R.drawable.speakerplay, shown(player));
		Ui.tap(player, R.id.playpause);
		assertEquals("- PAUSING -", Ui.text(player, R.id.state));
		assertEquals(R.drawable.speaker_pause, shown(player));

		Ui.tap(player, R.id.Share);
		Intent chooser = Ui.started(player, null);
		// The started intent is a chooser, and the actual send intent travels in its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The stream is a file URI pointing at the saved path in external storage.
		assertEquals(Uri.parse("file://" + saved("tuned.mp3")), send.getParcelableExtra(Intent.EXTRA_STREAM));

		Ui.tap(player, R.id.check_it);
		Ui.tap(player, R.id.quit);
		assertTrue(player.isFinishing());
	}

	@Test
	public void leavingWithBackReleasesThePlayer() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved("left.mp3")),
				new ShadowMediaPlayer.MediaInfo(5000, 0));
		ActivityController<AndroidMediaPlayer> screen = open("left.mp3");
		Ui.tap(screen.get(), R.id.playpause);
		screen.pause().stop().destroy();
		// END is the state a player reaches after release(), so leaving through destroy must
		// release the player.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(screen.get().mediaPlayer).getState());
	}

	@Test
	public void aFileThatCannotBeOpenedLeavesThePlayerInError() {
		// setDataSource on this path throws, and the screen is expected to show that as an error.
		ShadowMediaPlayer.addException(DataSource.toDataSource(saved("broken.mp3")),
				new java.io.IOException("unreadable"));
		AndroidMediaPlayer player = open("broken.mp3").get();
		assertEquals("- ERROR!!! -", Ui.text(player, R.id.state));
		Ui.tap(player, R.id.playpause);
		// Tapping play while in the error state changes nothing.
		assertEquals("- ERROR!!! -", Ui.text(player, R.id.state));
	}
}
