/*
 * Checks that MainActivity's file browser walks into a folder of external storage and back out,
 * clicking rows by their label.
 */
package com.melbelia.viewstubdemo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.ListAdapter;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Finds the row by its label, not its position, because listFiles returns entries in no set
	 * order. An absent label fails the test and names the label.
	 */
	static void tapRow(MainActivity upload, String label) {
		ListAdapter rows = upload.getListView().getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			if (label.equals(rows.getItem(i))) {
				shadowOf(upload.getListView()).performItemClick(i);
				Ui.idle();
				return;
			}
		}
		throw new AssertionError("no row " + label);
	}

	@Test
	public void externalStorageIsBrowsedDownAndBackUp() throws Exception {
		File root = Environment.getExternalStorageDirectory();
		File music = new File(root, "Music");
		music.mkdirs();
		// With one file in Music, the sub-listing is exactly "../" followed by song.mp3.
		Files.write(new File(music, "song.mp3").toPath(), new byte[] { 1 });

		MainActivity upload = Robolectric.setupActivity(MainActivity.class);
		assertEquals("Location: " + root.getPath(), Ui.text(upload, R.id.path));
		tapRow(upload, "Music/");
		assertEquals("Location: " + music.getPath(), Ui.text(upload, R.id.path));
		// Below the root, the parent row always comes first.
		assertEquals("../", upload.getListView().getAdapter().getItem(0));
		assertEquals("song.mp3", upload.getListView().getAdapter().getItem(1));
		tapRow(upload, "../");
		assertEquals("Location: " + root.getPath(), Ui.text(upload, R.id.path));
	}
}
