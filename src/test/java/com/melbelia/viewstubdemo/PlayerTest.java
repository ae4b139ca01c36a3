package com.melbelia.viewstubdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	static AndroidMediaPlayer open(String saved) {
		RuntimeEnvironment.getApplication().getSharedPreferences("file_name", 1).edit()
				.putString("file_name", saved).commit();
		return Robolectric.setupActivity(AndroidMediaPlayer.class);
	}

	static int shown(AndroidMediaPlayer player) {
		return shadowOf(((ImageView) player.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void theSavedSongPlaysPausesIsSharedAndQuits() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/mnt/sdcard/tuned.mp3"),
				new ShadowMediaPlayer.MediaInfo(5000, 0));
		AndroidMediaPlayer player = open("tuned.mp3");
		assertEquals("- IDLE -", Ui.text(player, R.id.state));

		Ui.tap(player, R.id.playpause);
		assertEquals("- PLAYING -", Ui.text(player, R.id.state));
		assertTrue(player.mediaPlayer.isPlaying());
		assertEquals(R.drawable.speakerplay, shown(player));
		Ui.tap(player, R.id.playpause);
		assertEquals("- PAUSING -", Ui.text(player, R.id.state));
		assertEquals(R.drawable.speaker_pause, shown(player));

		Ui.tap(player, R.id.Share);
		Intent chooser = Ui.started(player, null);
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.parse("file:///mnt/sdcard/tuned.mp3"), send.getParcelableExtra(Intent.EXTRA_STREAM));

		Ui.tap(player, R.id.check_it);
		Ui.tap(player, R.id.quit);
		assertTrue(player.isFinishing());
	}

	@Test
	public void aFileThatCannotBeOpenedLeavesThePlayerInError() {
		ShadowMediaPlayer.addException(DataSource.toDataSource("/mnt/sdcard/broken.mp3"),
				new java.io.IOException("unreadable"));
		AndroidMediaPlayer player = open("broken.mp3");
		assertEquals("- ERROR!!! -", Ui.text(player, R.id.state));
		Ui.tap(player, R.id.playpause);
		assertEquals("- ERROR!!! -", Ui.text(player, R.id.state));
	}
}
