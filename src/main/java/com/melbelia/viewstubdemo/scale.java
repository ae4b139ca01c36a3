/*
 * Shows a key-detection result passed in the starting intent's extras. The key, tuning frequency
 * and song name appear as text, and a table holds one row per pitch name with its energy.
 */
package com.melbelia.viewstubdemo;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * Activity_Eclair's result: the key, the tuning frequency, the song and the pitch energies.
 */
public class scale extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scale_output);

		// Every extra must be present; a missing array makes the loop below fail.
		Bundle b = getIntent().getExtras();
		((TextView) findViewById(R.id.root_note)).setText(b.getString("key"));
		((TextView) findViewById(R.id.tunning_freq)).setText(b.getString("tuning_frequency"));
		((TextView) findViewById(R.id.song_name)).setText(b.getString("song"));

		// The two arrays are paired by index. names decides the row count, so energies must be at
		// least as long; ServiceTest expects twelve rows.
		String[] names = b.getStringArray("array1");
		String[] energies = b.getStringArray("array2");
		TableLayout table = (TableLayout) findViewById(R.id.country_table);
		for (int i = 0; i < names.length; i++) {
			TableRow row = new TableRow(this);
			TextView name = new TextView(this);
			TextView energy = new TextView(this);
			name.setText(names[i]);
			energy.setText(energies[i]);
			name.setTypeface(null, Typeface.BOLD);
			row.addView(name);
			row.addView(energy);
			table.addView(row);
		}
	}
}
