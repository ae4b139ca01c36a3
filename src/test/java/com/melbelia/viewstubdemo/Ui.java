/*
 * Drives Robolectric screens as a user would: each tap or dialog choice is followed by idle(),
 * which runs the work queued on the main looper, so text, dialogs and started intents are checked
 * after their handlers ran. dialog() is the last dialog Robolectric recorded, so menu() and
 * choose() act on whatever opened most recently.
 */
package com.melbelia.viewstubdemo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowAlertDialog;

/** What a user does on the screens: taps, dialog choices, and waiting for a task's reply. */
final class Ui {
	private Ui() {
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void tap(Activity screen, int id) {
		screen.findViewById(id).performClick();
		idle();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** Taps item i of the latest dialog's list. */
	static void choose(int i) {
		shadowOf(dialog()).clickOnItem(i);
		idle();
	}

	/** Taps the context menu entry with this title, opened from the header's btnFeedback. */
	static void menu(Activity screen, String title) {
		tap(screen, R.id.btnFeedback);
		AlertDialog menu = dialog();
		for (int i = 0; i < menu.getListView().getAdapter().getCount(); i++) {
			if (title.equals(menu.getListView().getAdapter().getItem(i).toString())) {
				choose(i);
				return;
			}
		}
		throw new AssertionError("no menu entry " + title);
	}

	/** The activity that the screen started last, of class next (null: any, such as a chooser). */
	static Intent started(Activity screen, Class<?> next) {
		// getNextStartedActivity takes the intent off Robolectric's queue, so each call sees the
		// next start; with none it gives null, and the class check then throws.
		Intent intent = shadowOf(screen).getNextStartedActivity();
		if (next != null) {
			assertEquals(next.getName(), intent.getComponent().getClassName());
		}
		return intent;
	}

	/** Idles the main looper until the condition holds, for at most a minute. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// 1200 polls of 50 ms make the minute; the check after the loop tells a condition met on
		// the last poll apart from a timeout.
		for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
		if (!done.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}
}
