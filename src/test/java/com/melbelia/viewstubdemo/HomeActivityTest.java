/*
 * Drives HomeActivity from the dashboard to each screen and saves a rendered picture of the
 * dashboard. It also checks that the landscape tempo screen shows its title.
 */
package com.melbelia.viewstubdemo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes drawing into a Bitmap produce real pixels rather than a blank image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {
	static final int[] BUTTONS = { R.id.main_btn_eclair, R.id.main_btn_froyo, R.id.main_btn_gingerbread,
			R.id.main_btn_honeycomb, R.id.main_btn_ics, R.id.main_btn_jellybean };
	static final Class<?>[] SCREENS = { Activity_Eclair.class, Activity_Froyo.class, Activity_Gingerbread.class,
			Activity_Honeycomb.class, Activity_ICS.class, Activity_JellyBean.class };

	/** The start: the launcher's screen, saved as target/home.png, whose buttons open the six screens. */
	@Test
	public void theDashboardOpensEachScreen() throws Exception {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		View root = home.getWindow().getDecorView();
		// The decor view has been laid out by setupActivity, so its width and height are nonzero;
		// a zero size would make createBitmap throw.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// The target directory must exist relative to the working directory, or opening the stream
		// throws.
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		for (int i = 0; i < BUTTONS.length; i++) {
			Ui.tap(home, BUTTONS[i]);
			Ui.started(home, SCREENS[i]);
		}
	}

	@Test
	public void theLandscapeTempoScreenShowsItsLayout() {
		Activity land = Robolectric.setupActivity(Activity_Gingerbread_land.class);
		// The landscape screen's content root is expected to be a single TextView holding the
		// tempo screen's title.
		View shown = ((ViewGroup) land.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(land.getString(R.string.GingerbreadActivityTitle), ((TextView) shown).getText().toString());
	}
}
