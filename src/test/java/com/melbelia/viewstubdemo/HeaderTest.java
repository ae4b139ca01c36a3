/*
 * Checks the header that DashBoardActivity.setHeader inflates on each screen. It covers the title,
 * the banner placed above the controls, the home button and the feedback menu's entries.
 */
package com.melbelia.viewstubdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewGroup;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeaderTest {
	/**
	 * Kept in the same order as HomeActivityTest.SCREENS, which ChooseSongTest.open indexes.
	 */
	static final int[] TITLES = { R.string.EclairActivityTitle, R.string.FroyoActivityTitle,
			R.string.GingerbreadActivityTitle, R.string.HoneycombActivityTitle, R.string.ICSActivityTitle,
			R.string.JellyBeanActivityTitle };

	/** Each screen keeps its own title, though several call setHeader again with another; the banner leaves its controls room. */
	@Test
	public void eachScreenShowsItsOwnTitleAndTheBanner() {
		for (int i = 0; i < TITLES.length; i++) {
			Activity screen = ChooseSongTest.open(i);
			assertEquals(screen.getString(TITLES[i]), Ui.text(screen, R.id.txtHeading));
			// The banner must sit first in linearLayout, and R.id.sample must still have a visible
			// area on screen.
			assertTrue(((ViewGroup) screen.findViewById(R.id.linearLayout)).getChildAt(0) instanceof AdView);
			assertTrue(screen.findViewById(R.id.sample).getGlobalVisibleRect(new Rect()));
		}
	}

	@Test
	public void homeGoesBackAndTheMenuOffersTheUploadAndUrlEntries() {
		// Froyo is enough for these checks, since every screen gets its header code from
		// DashBoardActivity.
		Activity froyo = Robolectric.setupActivity(Activity_Froyo.class);
		Ui.tap(froyo, R.id.btnHome);
		// A tap on home is expected to start HomeActivity.
		Ui.started(froyo, HomeActivity.class);

		Ui.menu(froyo, "Upload file from SDcard");
		Ui.started(froyo, MainActivity.class);
		Ui.menu(froyo, "Give your Music file url");
		// The URL entry opens a dialog titled for the song URL rather than starting a screen.
		assertEquals("Please enter the Song URL", shadowOf(Ui.dialog()).getTitle());
	}

	/** The showStoredSongs entry opens the stored songs on the three screens that handle it. */
	@Test
	public void theUploadedFilesEntryOpensTheSongList() {
		for (Class<? extends Activity> screen : new Class[] { Activity_Eclair.class, Activity_ICS.class,
				Activity_JellyBean.class }) {
			Activity shown = Robolectric.setupActivity(screen);
			Ui.menu(shown, "Select the Uploaded Music files");
			Ui.started(shown, song_list.class);
		}
	}
}
