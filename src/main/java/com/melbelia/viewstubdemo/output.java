/*
 * Shows a result screen. onCreate pulls four parallel string arrays and four header strings from
 * the launching intent's extras and writes the strings into the header TextViews. fillCountryTable
 * then adds one table row per array1 entry, showing array1[i], array2[i] and array3[i] as bold
 * text beside a read-only check box set from array4[i].
 */
package com.melbelia.viewstubdemo;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class output extends Activity { 

	Button share,save;
	String[] array1, array2, array3, array4;
	String clicks_per_bar, overall_tempo, overall_tempo_straight, song_name;
	TextView t1, t2, t3;
	TextView song;
	TableLayout country_table;
	


	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.output);
		
		t1 = (TextView) findViewById(R.id.clicks_per_bar);
		t2 = (TextView) findViewById(R.id.overall_tempo);
		t3 = (TextView) findViewById(R.id.overall_tempo_straight);
		song = (TextView) findViewById(R.id.song_name);
		country_table = (TableLayout)findViewById(R.id.country_table);
		// The extras must be present, and the four arrays are read by key and must line up by
		// index.
		Bundle b = this.getIntent().getExtras();
		
			array1 = b.getStringArray("array1");
			array2 = b.getStringArray("array2");
			array3 = b.getStringArray("array3");
			array4 = b.getStringArray("array4");
			clicks_per_bar = b.getString("clicks_per_bar");
			overall_tempo = b.getString("overall_tempo");
			overall_tempo_straight = b.getString("overall_tempo_straight");
			song_name = b.getString("song");
		
		t1.setText(clicks_per_bar);
		t2.setText(overall_tempo);
		t3.setText(overall_tempo_straight);
		song.setText(song_name);
		
			fillCountryTable();

	}
	
	

	    private void fillCountryTable()
	    {
	        

	        // array1 alone sets the row count, so array2 to array4 need at least as many entries.
	        for(int i = 0; i < array1.length; i++)
	        {
	            TableRow row = new TableRow(this);

	            // These locals shadow the t1 to t3 fields, so the header views found in onCreate
	            // are not touched.
	            TextView t1 = new TextView(this);
	            TextView t2 = new TextView(this);
	            TextView t3 = new TextView(this);
	            CheckBox t4 = new CheckBox(this);
                // Not clickable, so the box only shows the flag passed in.
                t4.setClickable(false);

	                	t1.setText(array1[i]);
	                    t2.setText(array2[i]);
	                    t3.setText(array3[i]);
	                    
	                    System.out.println(array4[i]);
	                    // Only the exact string "true" checks the box; "True" or "yes" leave it
	                    // unchecked.
	                    if(array4[i].equals("true"))
	                    		t4.setChecked(true);
	                    else
	                    	t4.setChecked(false);

	            t1.setTypeface(null, Typeface.BOLD);
	            t2.setTypeface(null, Typeface.BOLD);
	            t3.setTypeface(null, Typeface.BOLD);
	            t4.setTypeface(null, Typeface.BOLD);

	                // Size 14 in scaled pixels, the default unit of setTextSize(float).
	                t1.setTextSize(14);
	                t2.setTextSize(14);
	                t3.setTextSize(14);
	            row.addView(t1);
	            row.addView(t2);
	            row.addView(t3);
	            row.addView(t4);

	            country_table.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
	        }
	    }

	  
	}
