/*
 * Gives the six screens a shared header and the address of the audio service. setHeader swaps the
 * layout's ViewStub for the header, wires the home button back to HomeActivity, and wires the
 * feedback button to the screen's context menu. The static helpers serve the screens' value
 * displays and their list dialogs.
 */
package com.melbelia.viewstubdemo;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

/**
 * Base of the six screens: the header in the screen's ViewStub vsHeader, and the address of the
 * audio service that their tasks post to.
 */
public abstract class DashBoardActivity extends Activity {

	/**
	 * The audio service's base address, from the system property sonicapi.url.
	 */
	public static String serviceUrl() {
		// The property is read on every call, so a changed property reaches the next request.
		// Callers append paths such as file/upload, so the value must end with a slash.
		return System.getProperty("sonicapi.url", "https://api.sonicAPI.com/");
	}

	/**
	 * Inflates the header once: a later call finds no ViewStub left and keeps the first title.
	 */
	public void setHeader(String title, boolean btnHomeVisible, boolean btnFeedbackVisible) {
		ViewStub stub = (ViewStub) findViewById(R.id.vsHeader);
		// Inflating replaces the stub in the view hierarchy, so after the first call this lookup
		// finds nothing and the method returns.
		if (stub == null) {
			return;
		}
		View header = stub.inflate();
		((TextView) header.findViewById(R.id.txtHeading)).setText(title);

		Button btnHome = (Button) header.findViewById(R.id.btnHome);
		btnHome.setVisibility(btnHomeVisible ? View.VISIBLE : View.GONE);
		btnHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(DashBoardActivity.this, HomeActivity.class);
				// If a HomeActivity already exists, the activities above it are cleared, so the
				// back stack does not keep growing.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});

		Button btnFeedback = (Button) header.findViewById(R.id.btnFeedback);
		btnFeedback.setVisibility(btnFeedbackVisible ? View.VISIBLE : View.GONE);
		// Registering makes the context menu available for this button, and the tap listener below
		// opens that menu without needing a long press.
		registerForContextMenu(btnFeedback);
		btnFeedback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openContextMenu(v);
			}
		});
	}

	/**
	 * The number that a display shows, which its held +/- buttons step from; the stepper's own
	 * value while the display shows none (empty, or a sign alone).
	 */
	static double shown(TextView display, double stepped) {
		try {
			// The text "12.1" gives 12.1, while "" or "-" throw and fall back to stepped.
			return Double.parseDouble(display.getText().toString());
		} catch (NumberFormatException e) {
			return stepped;
		}
	}

	/**
	 * Closes the cursor that backs a dialog's list once the dialog is gone.
	 */
	static void closeOnDismiss(Dialog dialog, final Cursor c) {
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				// Any dismissal, by a choice or by cancelling, closes the cursor, so it must stay
				// open for as long as the list shows.
				c.close();
			}
		});
	}

	public abstract void uploadFromSdCard(int id);

	public abstract void askForSongUrl(int id);
}
