/*
 * Checks on every screen that each way of choosing a song sets both the visible label
 * R.id.recharge_cc and the screen's song_id field. The ways are the sample image or label, a typed
 * URL, a stored upload, and the upload screen reached when nothing is stored. Screens are opened
 * by index in HomeActivityTest.SCREENS order.
 */
package com.melbelia.viewstubdemo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Choosing the song on each of the six screens. */
@RunWith(RobolectricTestRunner.class)
public class ChooseSongTest {

	static Activity open(int i) {
		return Robolectric.setupActivity(HomeActivityTest.SCREENS[i].asSubclass(Activity.class));
	}

	static Object songId(Activity screen) throws Exception {
		// getDeclaredField looks only at the screen's own class, and setAccessible is never
		// called. So each screen must declare song_id itself and must not make it private.
		return screen.getClass().getDeclaredField("song_id").get(screen);
	}

	@Test
	public void aSampleIsChosenFromTheImageOrTheLabel() throws Exception {
		for (int i = 0; i < 6; i++) {
			Activity screen = open(i);
			Ui.tap(screen, R.id.sample);
			Ui.choose(2);
			assertEquals("solo_sax.mp3", Ui.text(screen, R.id.recharge_cc));
			assertEquals("http://www.sonicAPI.com/music/solo_sax.mp3", songId(screen));
			Ui.tap(screen, R.id.sample_music);
			Ui.choose(0);
			assertEquals("http://www.sonicAPI.com/music/brown_eyes_by_ueberschall.mp3", songId(screen));
		}
	}

	static void typeUrl(String url) {
		AlertDialog prompt = Ui.dialog();
		((EditText) prompt.findViewById(R.id.editTextDialogUserInput)).setText(url);
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Ui.idle();
	}

	@Test
	public void aTypedUrlBecomesTheSongAndAnEmptyOneIsRefused() throws Exception {
		for (int i = 0; i < 6; i++) {
			Activity screen = open(i);
			Ui.menu(screen, "Give your Music file url");
			typeUrl("");
			assertEquals("Please enter the song url", ShadowToast.getTextOfLatestToast());
			// The refused empty URL leaves song_id unset, so it is still null.
			assertEquals(null, songId(screen));

			Ui.menu(screen, "Give your Music file url");
			typeUrl("http://example.org/song.mp3");
			assertEquals("http://example.org/song.mp3", Ui.text(screen, R.id.recharge_cc));
			assertEquals("http://example.org/song.mp3", songId(screen));
		}
	}

	@Test
	public void aStoredUploadIsChosenByName() throws Exception {
		// Robolectric gives each test fresh app data, so these two rows are the whole store.
		SQLiteAdapter3 db = new SQLiteAdapter3(RuntimeEnvironment.getApplication()).openToWrite();
		db.insert("first.mp3", "id1");
		db.insert("second.mp3", "id2");
		for (int i = 0; i < 6; i++) {
			Activity screen = open(i);
			Ui.tap(screen, R.id.recharge_cc);
			// Both stored uploads are listed, and choice 1 is the second one inserted.
			assertEquals(2, Ui.dialog().getListView().getAdapter().getCount());
			Ui.choose(1);
			assertEquals("second.mp3", Ui.text(screen, R.id.recharge_cc));
			assertEquals("id2", songId(screen));
		}
	}

	@Test
	public void withNoUploadsTheSongChoiceOpensTheUploadScreen() {
		// With nothing stored, choice 0 is expected to open MainActivity. On Eclair, choice 1 is
		// expected to open the URL prompt that typeUrl fills.
		for (int i = 0; i < 6; i++) {
			Activity screen = open(i);
			Ui.tap(screen, R.id.recharge_cc);
			Ui.choose(0);
			Ui.started(screen, MainActivity.class);
		}
		Activity eclair = open(0);
		Ui.tap(eclair, R.id.recharge_cc);
		Ui.choose(1);
		typeUrl("http://example.org/other.mp3");
		assertEquals("http://example.org/other.mp3", Ui.text(eclair, R.id.recharge_cc));
	}
}
