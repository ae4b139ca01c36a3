/*
 * Exercises SQLiteAdapter3 under Robolectric: inserts, one-column reads by row id counting from 1,
 * whole-column lists newest first, an update of one row's thirteen columns, and three kinds of
 * delete. The row ids named assume each test starts with an empty table. store() opens a new
 * adapter, which the delete test also uses to read back what another adapter wrote.
 */
package com.melbelia.viewstubdemo;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SQLiteAdapter3 on table detail1 of database receiver. */
@RunWith(RobolectricTestRunner.class)
public class SongStoreTest {

	static SQLiteAdapter3 store() {
		return new SQLiteAdapter3(RuntimeEnvironment.getApplication()).openToWrite();
	}

	@Test
	public void storedSongsAreFoundByRowAndByFileId() {
		SQLiteAdapter3 db = store();
		db.insert("a.mp3", "id1");
		db.insert("b.mp3", "id2");
		db.insert("c.mp3", "id3");

		assertEquals(3, db.row());
		assertEquals(3, db.queueAll_l().getCount());
		assertEquals("a.mp3", db.getcontent2(1));
		assertEquals("id1", db.getcontent1(1));
		assertEquals("b.mp3", db.getcontent("id2"));
		assertEquals(null, db.getcontent("id9"));
		assertEquals(Arrays.asList("id3", "id2", "id1"), db.queueAll());
		assertEquals(Arrays.asList("c.mp3", "b.mp3", "a.mp3"), db.queueAll1());
	}

	@Test
	public void theOtherColumnsAreWrittenAndReadByPosition() {
		SQLiteAdapter3 db = store();
		// The thirteen strings fill row 1. insert2 fills row 2's name and the columns that got "3"
		// and "4", as queueAll2 and queueAll3 show newest first; its other columns read as empty
		// strings.
		db.insert(0, "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13");
		db.insert2("x", "2024", "7");
		assertEquals("13", db.getcontent13(1));
		assertEquals("x", db.getcontent2(2));
		assertEquals("", db.getcontent1(2));
		assertEquals(Arrays.asList("2024", "3"), db.queueAll2());
		assertEquals(Arrays.asList("7", "4"), db.queueAll3());

		db.update_byID(1, "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m");
		assertEquals("a", db.getcontent2(1));
		assertEquals("k", db.getcontent11(1));
		assertEquals("m", db.getcontent13(1));
	}

	@Test
	public void deletesRemoveTheRowsTheyName() {
		SQLiteAdapter3 db = store();
		for (int i = 1; i <= 8; i++) {
			db.insert("s" + i + ".mp3", "id" + i);
		}
		// The expected lists pin down what each call removes: delete_byID(1) takes id3 and id4,
		// update_column all but the newest row, and deleteAll the rest.
		db.delete_byID(1);
		assertEquals(Arrays.asList("id8", "id7", "id6", "id5", "id2", "id1"), store().queueAll());
		db.update_column();
		assertEquals(Arrays.asList("id8"), store().queueAll());
		db.deleteAll();
		assertEquals(0, db.row());
		assertEquals(0, store().queueAll().size());
	}
}
