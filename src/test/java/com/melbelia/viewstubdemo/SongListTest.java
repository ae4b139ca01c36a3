/*
 * Stores two songs through SQLiteAdapter3, starts the song_list activity under Robolectric and
 * reads the rows its list adapter builds, checking their order and which TextView shows which
 * column.
 */
package com.melbelia.viewstubdemo;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SongListTest {

	/**
	 * Builds row i with no recycled view and no parent, then reads the text of the view with that
	 * id; an id missing from the row throws and fails the test.
	 */
	static String row(ListAdapter rows, int i, int id) {
		View row = rows.getView(i, null, null);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Every stored song, the first included, newest first: file id above the name. */
	@Test
	public void theListShowsEveryStoredSong() {
		SQLiteAdapter3 db = new SQLiteAdapter3(RuntimeEnvironment.getApplication()).openToWrite();
		db.insert("first.mp3", "id1");
		db.insert("second.mp3", "id2");

		ListAdapter rows = Robolectric.setupActivity(song_list.class).getListView().getAdapter();
		assertEquals(2, rows.getCount());
		assertEquals("id2", row(rows, 0, R.id.TextView01));
		assertEquals("second.mp3", row(rows, 0, R.id.TextView02));
		assertEquals("id1", row(rows, 1, R.id.TextView01));
		assertEquals("first.mp3", row(rows, 1, R.id.TextView02));
	}
}
