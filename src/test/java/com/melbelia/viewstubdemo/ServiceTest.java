/*
 * Runs each screen's service jobs end to end against a local HTTP server from SonicApi, reached
 * through DashBoardActivity.serviceUrl. The jobs are key detection, loudness, tempo, the
 * processed-audio saves that open the player, and an upload followed by analysis. It also checks
 * the toasts for service errors and for an unreachable server. Jobs run off the main thread, so
 * their results are awaited before being checked.
 */
package com.melbelia.viewstubdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sonicapi.SonicApi;

/** The jobs that go through the audio service, here the stand-in in stubs/sonicapi. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
	static HttpServer service;

	@BeforeClass
	public static void startService() throws Exception {
		// Port 0 lets the system choose a free port, which is read back from the server's address.
		service = SonicApi.start(0);
		// Set before any test opens a screen. serviceUrl reads the property on every call, so
		// every job in this class posts to this server.
		System.setProperty("sonicapi.url", "http://127.0.0.1:" + service.getAddress().getPort() + "/");
	}

	@AfterClass
	public static void stopService() {
		// The server stops at once, with no grace period.
		service.stop(0);
	}

	/** The screen with sample i chosen (0: A major at 120 BPM in 4, 2: D minor). */
	static Activity withSample(Class<? extends Activity> screen, int i) {
		Activity shown = Robolectric.setupActivity(screen);
		Ui.tap(shown, R.id.sample_music);
		Ui.choose(i);
		return shown;
	}

	static <T extends Activity> T result(Activity screen, Class<T> next) throws InterruptedException {
		// This condition holds once the background job has asked to start the next screen.
		Ui.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
		// The started intent carries the result extras, so the next screen is built from that
		// intent rather than from a bare one.
		return Robolectric.buildActivity(next, Ui.started(screen, next)).setup().get();
	}

	@Test
	public void theKeyOfASampleIsShown() throws Exception {
		Activity eclair = withSample(Activity_Eclair.class, 0);
		Ui.tap(eclair, R.id.find_key);
		scale key = result(eclair, scale.class);
		assertEquals("A major", Ui.text(key, R.id.root_note));
		// The tuning frequency must be within 5 Hz of 440.
		assertEquals(440, Double.parseDouble(Ui.text(key, R.id.tunning_freq)), 5);
		TableLayout energies = key.findViewById(R.id.country_table);
		// There is one row per pitch class, twelve in all.
		assertEquals(12, energies.getChildCount());
		assertEquals("brown_eyes_by_ueberschall.mp3", Ui.text(key, R.id.song_name));
	}

	@Test
	public void theLoudnessFiguresAreShownInADialog() throws Exception {
		Activity froyo = withSample(Activity_Froyo.class, 2);
		Ui.tap(froyo, R.id.find_key);
		Ui.await(() -> "Loudness".equals(String.valueOf(shadowOf(Ui.dialog()).getTitle())));
		String figures = shadowOf(Ui.dialog()).getMessage().toString();
		// The message holds five labelled figures, one per line. All are negative except the
		// range, and the true peak may have either sign.
		assertTrue(figures, figures.matches("Programme Loudness :-\\d+\\.\\d+\\nLoudness Range :\\d+\\.\\d+\\n"
				+ "Momentary Loudness Max :-\\d+\\.\\d+\\nShortterm Loudness Max: -\\d+\\.\\d+\\nTruepeak Max: -?\\d.*"));
	}

	@Test
	public void theTempoAndClickMarksAreShown() throws Exception {
		Activity gingerbread = withSample(Activity_Gingerbread.class, 0);
		Ui.tap(gingerbread, R.id.find_key);
		output tempo = result(gingerbread, output.class);
		assertEquals("4", Ui.text(tempo, R.id.clicks_per_bar));
		assertEquals(120, Double.parseDouble(Ui.text(tempo, R.id.overall_tempo)), 3);
		TableLayout clicks = tempo.findViewById(R.id.country_table);
		// There must be at least 20 click rows; column 3 of each row is a checkbox marking a
		// downbeat.
		assertTrue(clicks.getChildCount() >= 20);
		int downbeats = 0;
		for (int i = 0; i < clicks.getChildCount(); i++) {
			downbeats += ((CheckBox) ((TableRow) clicks.getChildAt(i)).getChildAt(3)).isChecked() ? 1 : 0;
		}
		// With four clicks per bar, every fourth click is a downbeat, so downbeats should be a
		// quarter of the rows, give or take one: 40 rows expect 9 to 11.
		assertEquals(clicks.getChildCount() / 4.0, downbeats, 1);
		assertEquals("brown_eyes_by_ueberschall.mp3", Ui.text(tempo, R.id.song_name));
	}

	static void saveAs(Activity screen, String name) {
		Ui.tap(screen, R.id.find_key);
		// The save dialog's view is the EditText for the file name, entered without its extension.
		AlertDialog save = Ui.dialog();
		((EditText) shadowOf(save).getView()).setText(name);
		save.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Ui.idle();
	}

	/** The processed audio saved as name.mp3 in external storage, and the player opened on it. */
	static void assertSavedAndPlayed(Activity screen, String name) throws Exception {
		Ui.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Ui.started(screen, AndroidMediaPlayer.class);
		// The screen saves the file as name plus .mp3 at the top level of external storage.
		byte[] mp3 = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), name + ".mp3").toPath());
		assertTrue(mp3.length > 10000);
		// The file must start with an ID3 tag or with an MPEG frame-sync byte, 0xFF.
		assertTrue(new String(mp3, 0, 3, "ISO-8859-1").equals("ID3") || (mp3[0] & 0xff) == 0xff);
		// This is the same preference that PlayerTest.open writes, so the player finds this file.
		assertEquals(name + ".mp3",
				RuntimeEnvironment.getApplication().getSharedPreferences("file_name", Context.MODE_PRIVATE).getString("file_name", null));
	}

	@Test
	public void elastiqueTuneSavesTheProcessedSongAndPlaysIt() throws Exception {
		Activity tune = withSample(Activity_Honeycomb.class, 2);
		saveAs(tune, "tuned");
		assertSavedAndPlayed(tune, "tuned");
	}

	@Test
	public void elastiqueSavesTheProcessedSongAndPlaysIt() throws Exception {
		Activity elastique = withSample(Activity_ICS.class, 0);
		saveAs(elastique, "stretched");
		assertSavedAndPlayed(elastique, "stretched");
	}

	@Test
	public void reverbAsksForAPresetThenSavesTheProcessedSong() throws Exception {
		Activity reverb = withSample(Activity_JellyBean.class, 2);
		Ui.tap(reverb, R.id.find_key);
		assertEquals("please select the preset", ShadowToast.getTextOfLatestToast());
		// With no preset chosen, only the toast appears and the save dialog is not shown.
		assertEquals(false, Ui.dialog().isShowing());

		Ui.tap(reverb, R.id.recharge_cc2);
		Ui.choose(0);
		assertEquals("Medium Hall", Ui.text(reverb, R.id.recharge_cc2));
		saveAs(reverb, "hall");
		assertSavedAndPlayed(reverb, "hall");
	}

	@Test
	public void anUploadedSongIsStoredAndAnalysed() throws Exception {
		File chord = new File(Environment.getExternalStorageDirectory(), "G.wav");
		// Needs sox on the PATH. It writes a chord into G.wav, which the later analysis is
		// expected to read as G major.
		Process sox = new ProcessBuilder("sox", "-n", "-r", "44100", chord.getPath(), "synth", "4", "pl", "%-14", "pl",
				"%-10", "pl", "%-7", "remix", "-").start();
		// A nonzero exit fails the test here, before any upload.
		assertEquals(0, sox.waitFor());

		MainActivity upload = Robolectric.setupActivity(MainActivity.class);
		MainActivityTest.tapRow(upload, "G.wav");
		// MainActivity finishes only after a 200 upload, so finishing means the row has been
		// stored.
		Ui.await(upload::isFinishing);
		assertEquals("Uploaded G.wav", ShadowToast.getTextOfLatestToast());

		Activity eclair = Robolectric.setupActivity(Activity_Eclair.class);
		Ui.tap(eclair, R.id.recharge_cc);
		// The store is fresh for this test, so choice 0 is the upload just made.
		Ui.choose(0);
		Ui.tap(eclair, R.id.find_key);
		scale key = result(eclair, scale.class);
		assertEquals("G.wav", Ui.text(key, R.id.song_name));
		assertEquals("G major", Ui.text(key, R.id.root_note));
	}

	@Test
	public void serviceErrorsAreToasted() throws Exception {
		Activity eclair = withSample(Activity_Eclair.class, 0);
		((EditText) eclair.findViewById(R.id.Begin_Seconds)).setText("abc");
		Ui.tap(eclair, R.id.find_key);
		// The toast is expected to carry the service's message about the non-numeric begin time.
		Ui.await(() -> "begin_seconds is not a number: abc".equals(ShadowToast.getTextOfLatestToast()));

		Activity gingerbread = Robolectric.setupActivity(Activity_Gingerbread.class);
		Ui.menu(gingerbread, "Give your Music file url");
		ChooseSongTest.typeUrl("http://www.sonicAPI.com/music/unknown.mp3");
		Ui.tap(gingerbread, R.id.find_key);
		// Gingerbread's toast matches MainActivity.message for 404. The saving screens below are
		// instead expected to show the HTTP status text.
		Ui.await(() -> "File not found.".equals(ShadowToast.getTextOfLatestToast()));

		Activity elastique = Robolectric.setupActivity(Activity_ICS.class);
		Ui.menu(elastique, "Give your Music file url");
		ChooseSongTest.typeUrl("http://www.sonicAPI.com/music/unknown.mp3");
		saveAs(elastique, "unknown");
		assertToldAndOpenedNothing(elastique, "404 Not Found");

		Activity reverb = Robolectric.setupActivity(Activity_JellyBean.class);
		Ui.menu(reverb, "Give your Music file url");
		ChooseSongTest.typeUrl("http://www.sonicAPI.com/music/unknown.mp3");
		Ui.tap(reverb, R.id.recharge_cc2);
		Ui.choose(0);
		saveAs(reverb, "unknown");
		assertToldAndOpenedNothing(reverb, "404 Not Found");
	}

	/** The failure is toasted once the task ends, and neither a result nor the player opens. */
	static void assertToldAndOpenedNothing(Activity screen, String failure) throws InterruptedException {
		Ui.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(failure));
		assertNull(shadowOf(screen).peekNextStartedActivity());
	}

	@Test
	public void anUnreachableServiceIsToldAndOpensNothing() throws Exception {
		String url = System.getProperty("sonicapi.url");
		// Binding to port 0 reserves a free port. Closing the socket at the end of the try leaves
		// nothing listening there, so connections are refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("sonicapi.url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
		}
		try {
			Activity eclair = withSample(Activity_Eclair.class, 0);
			Ui.tap(eclair, R.id.find_key);
			assertToldAndOpenedNothing(eclair, "Connection refused");

			Activity tune = withSample(Activity_Honeycomb.class, 0);
			saveAs(tune, "unreachable");
			assertToldAndOpenedNothing(tune, "Connection refused");
		} finally {
			// Restored even on failure, so later tests still reach the running server.
			System.setProperty("sonicapi.url", url);
		}
	}
}
