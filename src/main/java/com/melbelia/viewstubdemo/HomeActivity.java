/*
 * Shows the dashboard and opens one of the six screens per button. BUTTONS and SCREENS are
 * parallel arrays, so the button at index i starts SCREENS[i].
 */
package com.melbelia.viewstubdemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The dashboard: one button for each screen.
 */
public class HomeActivity extends Activity {
	private static final int[] BUTTONS = { R.id.main_btn_eclair, R.id.main_btn_froyo,
			R.id.main_btn_gingerbread, R.id.main_btn_honeycomb, R.id.main_btn_ics,
			R.id.main_btn_jellybean };
	/**
	 * Kept in the same order as BUTTONS; HomeActivityTest keeps copies of both arrays in this
	 * order.
	 */
	private static final Class<?>[] SCREENS = { Activity_Eclair.class, Activity_Froyo.class,
			Activity_Gingerbread.class, Activity_Honeycomb.class, Activity_ICS.class,
			Activity_JellyBean.class };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		for (int i = 0; i < BUTTONS.length; i++) {
			// Copied on each iteration so that each listener keeps its own screen rather than the
			// changing loop index.
			final Class<?> screen = SCREENS[i];
			findViewById(BUTTONS[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(HomeActivity.this, screen));
				}
			});
		}
	}
}
