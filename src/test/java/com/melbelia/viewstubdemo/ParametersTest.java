/*
 * Exercises the value controls of three screens. Seek bars write their displays, and +/- buttons
 * step once on a long press and keep stepping while held. The inputfilter bounds on typed values
 * are checked both on a screen field and on a bare EditText.
 */
package com.melbelia.viewstubdemo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.SeekBar;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The seek bars, the held +/- buttons and the range of the typed values. */
@RunWith(RobolectricTestRunner.class)
public class ParametersTest {

	@Test
	public void seekBarsAndHeldButtonsSetTheDisplays() {
		Activity tune = Robolectric.setupActivity(Activity_Honeycomb.class);
		assertEquals("4.8", Ui.text(tune, R.id.display));
		((SeekBar) tune.findViewById(R.id.seekBar1)).setProgress(75);
		// From the starting 4.8, progress 75 is expected to show 12.
		assertEquals("12", Ui.text(tune, R.id.display));

		tune.findViewById(R.id.add).performLongClick();
		Ui.idle();
		// The long press gives one step of 0.1 at once.
		assertEquals("12.1", Ui.text(tune, R.id.display));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// Still held after 200 ms, the button has stepped twice more, reaching 12.3.
		assertEquals("12.3", Ui.text(tune, R.id.display));
		tune.findViewById(R.id.add).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// Releasing the button stops the repeat, so 500 ms later the value has not moved.
		assertEquals("12.3", Ui.text(tune, R.id.display));

		tune.findViewById(R.id.sub2).performLongClick();
		Ui.idle();
		assertEquals("0.68", Ui.text(tune, R.id.display2));

		Activity elastique = Robolectric.setupActivity(Activity_ICS.class);
		elastique.findViewById(R.id.add).performLongClick();
		Ui.idle();
		assertEquals("4.9", Ui.text(elastique, R.id.display));
	}

	@Test
	public void aTypedValueOutsideTheDisplaysRangeIsRefused() {
		Activity reverb = Robolectric.setupActivity(Activity_JellyBean.class);
		EditText highCut = reverb.findViewById(R.id.display3);
		highCut.append("0");
		// The field starts at 100, so appending 0 gives 1000, which is still in range. Appending
		// 00 more would give 100000, so the whole edit is dropped.
		assertEquals("1000", highCut.getText().toString());
		highCut.append("00");
		assertEquals("1000", highCut.getText().toString());
	}

	static String kept(String min, String max, String typed) {
		EditText field = new EditText(RuntimeEnvironment.getApplication());
		field.setFilters(new InputFilter[] { new inputfilter(min, max) });
		// setText also passes through the filter. The field starts empty, so a refused value
		// leaves "".
		field.setText(typed);
		return field.getText().toString();
	}

	@Test
	public void theFilterKeepsOnlyNumbersWithinItsBounds() {
		assertEquals("-12.5", kept("-24", "24", "-12.5"));
		assertEquals("24", kept("-24", "24", "24"));
		// A value just above max is refused, while max itself, on the line above, is kept.
		assertEquals("", kept("-24", "24", "24.1"));
		assertEquals("", kept("0.25", "4", "0.2"));
		assertEquals("0.4986", kept("0.4986", "1000", "0.4986"));
		assertEquals("", kept("0", "1", "-"));
		assertEquals("", kept("0", "1", "x"));
	}
}
