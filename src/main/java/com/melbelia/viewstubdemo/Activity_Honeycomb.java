/*
 * Lets the user pick an audio source, set five tuning values, send them in a form POST, and save
 * the returned audio before opening a player on it. The source comes from a fixed list of sample
 * names, a typed URL, or rows of SQLiteAdapter3, and whichever of these ran last sets song_id.
 * Each value has a seek bar, a text box and a pair of step buttons; the bar and the buttons both
 * write the box, and the box text is what Task_finder sends. The start and end seconds sent with
 * them are the ones read when find_key was tapped. Holding a step button starts a chain of
 * runnables on one Handler, steered by the two shared flags mAutoIncrement and mAutoDecrement.
 * Task_finder writes the response body under the external storage directory, and on success stores
 * the file name in the "file_name" preferences and starts AndroidMediaPlayer.
 */
package com.melbelia.viewstubdemo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * setHeader, serviceUrl, shown and closeOnDismiss are not defined here and so come from the
 * parent; uploadFromSdCard and askForSongUrl override parent methods.
 */
public class Activity_Honeycomb extends DashBoardActivity{
	private AdView adView;
	/**
	 * Range of the first bar, -24 to 24, set in onCreate. The first bar's listener reads these
	 * fields, while the later bars use locals of the same names.
	 */
	double start ;
	double end ;
	int start_pos ;
	int start_position;
	/**
	 * Mapped value of the first bar. It starts at start_pos (5) and is overwritten on each
	 * progress change.
	 */
	double discrete;
	DecimalFormat df;
	EditText display;
	SeekBar seek1;
	/**
	 * discrete2 to discrete5 hold the mapped values of bars two to five the same way, and each
	 * listener formats its own value into its own box.
	 */
	double discrete2 ;
	DecimalFormat df1;
	EditText display2;
	SeekBar seek2;
	
	double discrete3 ;
	DecimalFormat df2;
	EditText display3;
	SeekBar seek3;
	
	double discrete4 ;
	DecimalFormat df3;
	EditText display4;
	SeekBar seek4;
	double discrete5;
	DecimalFormat df4;
	EditText display5;
	SeekBar seek5;
	Button add;
	Button add2;
	Button add3;
	Button add4;
	Button add5;
	Button sub;
	Button sub2;
	Button sub3;
	Button sub4;
	Button sub5;
	ImageView samp;
	TextView sample;
	EditText begin;
	EditText end1;
	/**
	 * Copied from the begin and end boxes when find_key is tapped, so later edits are not sent by
	 * a task already started.
	 */
	String begin_str;
	String end_str;
	/**
	 * Set from the name dialog as the trimmed text plus ".mp3"; read by Task_finder for the path
	 * and by onPostExecute for the preference.
	 */
	String FILENAME;
	/**
	 * Private preferences; onPostExecute writes the saved file name here under the key
	 * "file_name".
	 */
	SharedPreferences file_name;
	/**
	 * Sent as input_file. It is null until a sample pick, a typed URL or a stored-song pick sets
	 * it.
	 */
	String song_id;
	Button find_key;
	TextView music_file;
	String song_name;
	SQLiteAdapter3 db;
	String result2;
	int i;
	Float begin_flt;
	Float end_flt;
	/**
	 * Last dialog built by a sample or song picker. Each picker's item handler dismisses the
	 * dialog through this field, so the picker must assign it before calling show.
	 */
	AlertDialog alert;
	View child;
	/**
	 * Preselected row in the stored-song list; nothing here changes it from 0.
	 */
	int s = 0;
	/**
	 * Appended to serviceUrl() to form the POST address.
	 */
	String taskUrl =  "process/elastiqueTune";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_honeycomb);
		 file_name = getSharedPreferences("file_name", Context.MODE_PRIVATE);
		 
		 seek1=(SeekBar) findViewById(R.id.seekBar1);
			
			seek2=(SeekBar) findViewById(R.id.seekBar2);
			
			seek3=(SeekBar) findViewById(R.id.seekBar3);
			
			seek4=(SeekBar) findViewById(R.id.seekBar4);
			
			seek5=(SeekBar) findViewById(R.id.seekBar5);
			samp= (ImageView) findViewById(R.id.sample);
			sample= (TextView) findViewById(R.id.sample_music);

		 // The image and the text open the same picker through duplicated code, so a change to one
		 // listener must be copied to the other.
		 samp.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 // Index 1 is preselected. Picking an entry shows its name and builds song_id from
				 // a fixed base address plus that name.
				 final CharSequence[] items = {"brown_eyes_by_ueberschall.mp3","burning_bridges_by_ueberschall.mp3","solo_sax.mp3"};
					AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Honeycomb.this);
					builder.setTitle("Sample Songs")
					           .setSingleChoiceItems(items,1, new DialogInterface.OnClickListener() {
					               @Override
					               public void onClick(DialogInterface dialogInterface, int item) {
					                	   alert.dismiss();

					                	   music_file.setText(items[item]);
					                	   song_id = "http://www.sonicAPI.com/music/"+items[item];
	
					               }
					           });
					alert = builder.create(); 
					alert.show();
			 }});
		 
		 sample.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 final CharSequence[] items = {"brown_eyes_by_ueberschall.mp3","burning_bridges_by_ueberschall.mp3","solo_sax.mp3"};
					AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Honeycomb.this);
					builder.setTitle("Sample Songs")
					           .setSingleChoiceItems(items,1, new DialogInterface.OnClickListener() {
					               @Override
					               public void onClick(DialogInterface dialogInterface, int item) {
					                	   alert.dismiss();

					                	   music_file.setText(items[item]);
					                	   song_id = "http://www.sonicAPI.com/music/"+items[item];

					               }
					           });
					alert = builder.create(); 
					alert.show();
			 }});
			
		 
		 // Create the adView
		 
	        adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");

	        LinearLayout layout = (LinearLayout)findViewById(R.id.linearLayout);

	        // Add the adView to it
	        layout.addView(adView);

	        // Initiate a generic request to load it with an ad
	        
	        AdRequest adRequest = new AdRequest();
	        // Marks the emulator as a test device for this ad request.
	        adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
	        adView.loadAd(adRequest);
		
			
			
			display = (EditText) findViewById(R.id.display);
			// Each box gets an inputfilter built from the bounds of its value: pitch -24..24,
			// tempo 0.25..4, formant -12..12, and the two percent boxes 0..100 and 0..200.
			display.setFilters(new InputFilter[]{new inputfilter("-24","24")});
			display2 = (EditText) findViewById(R.id.display2);
			display2 .setFilters(new InputFilter[]{new inputfilter("0.25","4")});

			display3 = (EditText) findViewById(R.id.display3);
			display3 .setFilters(new InputFilter[]{new inputfilter("-12","12")});
			display4 = (EditText) findViewById(R.id.display4);
			display4 .setFilters(new InputFilter[]{new inputfilter("0","100")});
			display5 = (EditText) findViewById(R.id.display5);
			display5 .setFilters(new InputFilter[]{new inputfilter("0","200")});			
			add = (Button) findViewById(R.id.add);
			add2 = (Button) findViewById(R.id.add2);
			add3 = (Button) findViewById(R.id.add3);
			add4 = (Button) findViewById(R.id.add4);
			add5 = (Button) findViewById(R.id.add5);
			sub = (Button) findViewById(R.id.sub);
			sub2 = (Button) findViewById(R.id.sub2);
			sub3 = (Button) findViewById(R.id.sub3);
			sub4 = (Button) findViewById(R.id.sub4);
			sub5 = (Button) findViewById(R.id.sub5);
			// One catch covers everything up to the seek bar setup and drops any exception. A
			// failure here leaves the later views in this block unset, while the bar setup below
			// still runs.
			try{
			setHeader(getString(R.string.HoneycombActivityTitle), true, true); 
			find_key =(Button) findViewById(R.id.find_key);
			music_file = (TextView)findViewById(R.id.recharge_cc);
			begin = (EditText) findViewById(R.id.Begin_Seconds);
			end1 = (EditText) findViewById(R.id.End_seconds);
			
			// Opens the adapter for reading. queueAll is called only when row() reports at least
			// one row.
			db =new SQLiteAdapter3(this);
	    	db.openToRead();
	    	 i=db.row();
	    	 System.out.println("T"+i);
	    	 if(i>=1)
	    	 {
	    	 System.out.println("T2"+i);	
	    	 db.queueAll();
	    	 }
	    	 
			
			find_key.setOnClickListener(new View.OnClickListener() {
				

				@Override
				public void onClick(View arg0) {
					
					try
					{
					// The begin and end texts go into the POST unchanged as strings; empty boxes
					// send empty strings.
					begin_str= begin.getText().toString();
					end_str= end1.getText().toString();
					AlertDialog.Builder alert = new AlertDialog.Builder(Activity_Honeycomb.this);
					 final EditText input = new EditText(Activity_Honeycomb.this);
					 input.setHint("File name");
					 alert.setView(input);
					 alert.setTitle("Save as");
					 alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					 @Override
					 public void onClick(DialogInterface dialog, int whichButton) {
					 // The name is trimmed and given an extension, e.g. "  demo " becomes
					 // "demo.mp3", and an empty name gives ".mp3". Only Ok starts the task; Cancel
					 // starts nothing.
					 FILENAME =   input.getText().toString().trim() + ".mp3";
					 Toast.makeText(getApplicationContext(), FILENAME, Toast.LENGTH_SHORT).show();

					 new Task_finder().execute();
							} });
					 alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					 @Override
					 public void onClick(DialogInterface dialog, int whichButton)
					 {

					 dialog.cancel();
							} });
					 alert.show();
					}
					
					catch(Exception e)
					{
						}
					
				} });
                    
			
			
			music_file.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					 // Closes and reopens the adapter before each query, so the cursor below comes
					 // from a fresh read.
					 db.close();
					 db.openToRead();
					 Cursor c = db.queueAll_l();
					 int y=c.getCount();
					 System.out.println("Count"+y);
					 // A count of 0 leads to a one-entry dialog whose only item starts
					 // MainActivity; any other count builds the list straight from the cursor.
					 if(y==0)
				    	{
					 c.close();
					 final CharSequence[] items = {"Upload your Audio file"};
					 AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Honeycomb.this);
						builder.setTitle("Sample Songs")
						           .setSingleChoiceItems(items,1, new DialogInterface.OnClickListener() {
						               @Override
						               public void onClick(DialogInterface dialogInterface, int item) {
						            	     Intent i = new Intent(Activity_Honeycomb.this, MainActivity.class);
						      	    		  startActivity(i);

						                	   alert.dismiss();

						               }
						           });
					 alert = builder.create(); 

						alert.show();

					    	}
					 else
					 {
					final 	CharSequence[] items1 = new String[] { "Content1" };
					 AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Honeycomb.this);
					    builder.setTitle("Choose your Song");
					    // Lists the cursor's "Content1" column with row s preselected. which is
					    // the 0-based list position and the details are fetched with which+1, so
					    // list row 0 reads getcontent1(1) and getcontent2(1).
					    builder.setSingleChoiceItems(c, s, "Content1",new DialogInterface.OnClickListener() {
					        @Override
					        public void onClick(DialogInterface dialog, int which) {
					        	alert.dismiss();

					        	song_name= db.getcontent2(which+1);
					        	music_file.setText(song_name);
					        	System.out.println("Song_id"+which);
					        	song_id = db.getcontent1(which+1);
					        	System.out.println("Song_id"+song_id);
					          
					        }
					    });
					   alert= builder.create();
					   // In this branch the cursor is handed to closeOnDismiss with the dialog; in
					   // the empty branch it is closed directly.
					   closeOnDismiss(alert, c);
					   alert.show();
					 }
					
					
					}
					
					
					
					});
			
			// Keeps the soft keyboard hidden when the screen opens; the boxes stay editable.
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			setHeader(getString(R.string.HoneycombActivityTitle), true, true); 
			// Inflates a separate header view to reach its feedback button and register that
			// button for the context menu defined below.
			child = getLayoutInflater().inflate(R.layout.header, null);
			Button btnFeedback = (Button) child.findViewById(R.id.btnFeedback);
			registerForContextMenu(btnFeedback);
			}
			catch(Exception e)
			{
				
			}
			 // One decimal with no trailing zero: 4.8 prints as "4.8" and 5.0 as "5".
			 df = new DecimalFormat("###.#");

			
			 start = -24.0;
			 end = 24.0;

			 start_pos = 5;
			 
			 
			 // Converts the initial value 5 into a progress: (5 - -24) / 48 * 100 = 60.4, which
			 // the int cast cuts to 60. Progress 60 maps back to -24 + 0.60 * 48 = 4.8, the text
			 // this box is given further down.
			 start_position = (int)(((start_pos - start) / (end - start)) * 100);
			 
			discrete = start_pos;

			// The listener is attached after setProgress, so this call fires no callback and
			// discrete stays 5 until the bar moves.
			seek1.setProgress(start_position);
			
			// This anonymous class comes before the locals named start and end below, so it reads
			// the fields (-24, 24). Moving it after those locals would bind it to the second bar's
			// range.
			seek1.setOnSeekBarChangeListener(
				new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						// On release the box shows the last mapped value again.
						display.setText(df.format(discrete));

						
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(
							SeekBar seekBar, 
							int progress, 
							boolean fromUser) {
						float temp = progress;
						double dis = (end - start);
						// Linear map from progress to the range: progress 0 gives -24, 50 gives 0
						// and 100 gives 24.
						discrete = start + (temp/100.0f * dis);
						display.setText(df.format(discrete));

					}
					
				}
			);

			 df1 = new DecimalFormat("###.##");
			// These locals shadow the fields start, end and start_pos for the rest of onCreate,
			// and the listener below captures them as effectively final values.
			double start = 0.25;
			double end = 37.7;
			int start_pos = 5;
			
			 // (5 - 0.25) / 37.45 * 100 = 12.68, which the int cast cuts to 12.
			 int start_position = (int)(((start_pos - start) / (end - start)) * 100);
			discrete2 = start_pos;
			seek2.setProgress(start_position);

			seek2.setOnSeekBarChangeListener(
				new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						display2.setText(df1.format(discrete2));

						
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(
							SeekBar seekBar, 
							int progress, 
							boolean fromUser) {
						float temp = progress;
						double dis = (end - start);
						// This bar divides by 1000 where the others divide by 100. Progress 12
						// gives 0.25 + 0.012 * 37.45 = 0.699, which "###.##" prints as "0.7", the
						// default text set below.
						discrete2 = start + (temp/1000.0f * dis);
						display2.setText(df1.format(discrete2));

					}
					
				}
			);
			
			 df2 = new DecimalFormat("###.#");
			double start11 = -12.0;
			double end11 = 12.0;
			int start_pos11 = 5;
			// (5 + 12) / 24 * 100 = 70.8, cut to 70; progress 70 maps to -12 + 0.70 * 24 = 4.8.
			int start_position11 = (int)(((start_pos11 - start11) / (end11 - start11)) * 100);
			discrete3 = start_pos11;

				seek3.setProgress(start_position11);

				seek3.setOnSeekBarChangeListener(
					new SeekBar.OnSeekBarChangeListener() {

						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {
							display3.setText(df2.format(discrete3));

							
						}

						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {
						}

						@Override
						public void onProgressChanged(
								SeekBar seekBar, 
								int progress, 
								boolean fromUser) {
							float temp = progress;
							double dis = (end11 - start11);
							discrete3 = start11 + (temp/100.0f * dis);
							display3.setText(df2.format(discrete3));

						}
						
					}
				);
				
				
			 // No decimals: values print as whole numbers, rounded half-even, which is
			 // DecimalFormat's default.
			 df3 = new DecimalFormat("###");
				double start111 = 0.0;
				double end111 = 100.0;
				int start_pos111 = 5;
				
				 // 5 / 100 * 100 = 5, so the bar starts at 5 and maps back to exactly 5.
				 int start_position111 = (int)(((start_pos111 - start111) / (end111 - start111)) * 100);
				discrete4 = start_pos111;

				seek4.setProgress(start_position111);

				seek4.setOnSeekBarChangeListener(
					new SeekBar.OnSeekBarChangeListener() {

						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {
							display4.setText(df3.format(discrete4));

							
						}

						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {
						}

						@Override
						public void onProgressChanged(
								SeekBar seekBar, 
								int progress, 
								boolean fromUser) {
							float temp = progress;
							double dis = (end111 - start111);
							discrete4 = start111 + (temp/100.0f * dis);
							display4.setText(df3.format(discrete4));

						}
						
					}
				);
				

				 df4 = new DecimalFormat("###");
					double start1111 = 0.0;
					double end1111 = 200.0;
					int start_pos1111 = 5;
					
					 // 5 / 200 * 100 = 2.5, cut to 2. Progress 2 maps to 0.02 * 200 = 4, matching
					 // the "4" set below.
					 int start_position1111 = (int)(((start_pos1111 - start1111) / (end1111 - start1111)) * 100);
					discrete5 = start_pos1111;

					seek5.setProgress(start_position1111);

					seek5.setOnSeekBarChangeListener(
						new SeekBar.OnSeekBarChangeListener() {

							@Override
							public void onStopTrackingTouch(SeekBar seekBar) {
								display5.setText(df4.format(discrete5));

								
							}

							@Override
							public void onStartTrackingTouch(SeekBar seekBar) {
							}

							@Override
							public void onProgressChanged(
									SeekBar seekBar, 
									int progress, 
									boolean fromUser) {
								float temp = progress;
								double dis = (end1111 - start1111);
								discrete5 = start1111 + (temp/100.0f * dis);
								display5.setText(df4.format(discrete5));

							}
							
						}
					);
				
					
					// These texts equal what each listener would show at its initial progress (60,
					// 12, 70, 5, 2), because setProgress ran before the listeners existed. The
					// step buttons also start from these texts.
					display.setText("4.8");
					display2.setText("0.7");
					display3.setText("4.8");
					display4.setText("5");
					display5.setText("4");
				    // Each of the ten buttons has two listeners. The long-click listener sets one
				    // shared flag and posts the first runnable, and the touch listener clears that
				    // flag on release or cancel. The running chain stops at its next run once no
				    // flag is set.
				    sub.setOnLongClickListener(new View.OnLongClickListener(){
						@Override
						public boolean onLongClick(View arg0) {
							mAutoDecrement = true;
							repeatUpdateHandler.post( new RptUpdater() );
							return false;
						}
				    	
				    });
				    sub.setOnTouchListener(new View.OnTouchListener(){

						@Override
						public boolean onTouch(View v, MotionEvent event) {
					        if( (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL) 
					        && mAutoDecrement ){
					            mAutoDecrement = false;
					        }
							
							// Returning false lets the button run its own touch handling;
							// returning true would keep the long press from ever being detected.
							return false;
						}
				    	});
				    
				    add.setOnLongClickListener(new View.OnLongClickListener(){
						@Override
						public boolean onLongClick(View arg0) {
							mAutoIncrement = true;
							repeatUpdateHandler.post( new RptUpdater() );
							return false;
						}
				    	
				    });
				    add.setOnTouchListener(new View.OnTouchListener(){

						@Override
						public boolean onTouch(View v, MotionEvent event) {
					        if( (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL) 
					        && mAutoIncrement ){
					            mAutoIncrement = false;
					        }
							
							return false;
						}
				    	});
				    
				    
				    sub2.setOnLongClickListener(new View.OnLongClickListener(){
						@Override
						public boolean onLongClick(View arg0) {
							mAutoDecrement = true;
							repeatUpdateHandler.post( new RptUpdater2() );
							return false;
						}
				    	
				    });
				    sub2.setOnTouchListener(new View.OnTouchListener(){

						@Override
						public boolean onTouch(View v, MotionEvent event) {
					        if( (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL) 
					        && mAutoDecrement ){
					            mAutoDecrement = false;
					        }
							
							return false;
						}
				    	});
				    
				    add2.setOnLongClickListener(new View.OnLongClickListener(){
						@Override
						public boolean onLongClick(View arg0) {
							mAutoIncrement = true;
							repeatUpdateHandler.post( new RptUpdater2() );
							return false;
						}
				    	
				    });
				    add2.setOnTouchListener(new View.OnTouchListener(){

						@Override
						public boolean onTouch(View v, MotionEvent event) {
					        if( (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL) 
					        && mAutoIncrement ){
					            mAutoIncrement = false;
					        }
							
							return false;
						}
				    	});
				    
				    
				    
				    
				    sub3.setOnLongClickListener(new View.OnLongClickListener(){
						@Override
						public boolean onLongClick(View arg0) {
							mAutoDecrement = true;
							repeatUpdateHandler.post( new RptUpdater3() );
							return false;
						}
				    	
				    });
				    sub3.setOnTouchListener(new View.OnTouchListener(){

						@Override
						public boolean onTouch(View v, MotionEvent event) {
					        if( (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL) 
					        && mAutoDecrement ){
					            mAutoDecrement = false;
					        }
							
							return false;
						}
				    	});
				    
				    add3.setOnLongClickListener(new View.OnLongClickListener(){
						@Override
						public boolean onLongClick(View arg0) {
							mAutoIncrement = true;
							repeatUpdateHandler.post( new RptUpdater3() );
							return false;
						}
				    	
				    });
				    add3.setOnTouchListener(new View.OnTouchListener(){

						@Override
						public boolean onTouch(View v, MotionEvent event) {
					        if( (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL) 
					        && mAutoIncrement ){
					            mAutoIncrement = false;
					        }
							
							return false;
						}
				    	});
				    
				    
				    sub4.setOnLongClickListener(new View.OnLongClickListener(){
						@Override
						public boolean onLongClick(View arg0) {
							mAutoDecrement = true;
							repeatUpdateHandler.post( new RptUpdater4() );
							return false;
						}
				    	
				    });
				    sub4.setOnTouchListener(new View.OnTouchListener(){

						@Override
						public boolean onTouch(View v, MotionEvent event) {
					        if( (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL) 
					        && mAutoDecrement ){
					            mAutoDecrement = false;
					        }
							
							return false;
						}
				    	});
				    
				    add4.setOnLongClickListener(new View.OnLongClickListener(){
						@Override
						public boolean onLongClick(View arg0) {
							mAutoIncrement = true;
							repeatUpdateHandler.post( new RptUpdater4() );
							return false;
						}
				    	
				    });
				    add4.setOnTouchListener(new View.OnTouchListener(){

						@Override
						public boolean onTouch(View v, MotionEvent event) {
					        if( (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL) 
					        && mAutoIncrement ){
					            mAutoIncrement = false;
					        }
							
							return false;
						}
				    	});
				    
				    
				    
				    
				    sub5.setOnLongClickListener(new View.OnLongClickListener(){
						@Override
						public boolean onLongClick(View arg0) {
							mAutoDecrement = true;
							repeatUpdateHandler.post( new RptUpdater5() );
							return false;
						}
				    	
				    });
				    sub5.setOnTouchListener(new View.OnTouchListener(){

						@Override
						public boolean onTouch(View v, MotionEvent event) {
					        if( (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL) 
					        && mAutoDecrement ){
					            mAutoDecrement = false;
					        }
							
							return false;
						}
				    	});
				    
				    add5.setOnLongClickListener(new View.OnLongClickListener(){
						@Override
						public boolean onLongClick(View arg0) {
							mAutoIncrement = true;
							repeatUpdateHandler.post( new RptUpdater5() );
							return false;
						}
				    	
				    });
				    add5.setOnTouchListener(new View.OnTouchListener(){

						@Override
						public boolean onTouch(View v, MotionEvent event) {
					        if( (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL) 
					        && mAutoIncrement ){
					            mAutoIncrement = false;
					        }
							
							return false;
						}
				    	});
				    
				    
		
	}
	
	/**
	 * Builds the two-entry menu for the registered view.
	 */
	@Override
	public void onCreateContextMenu (ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		
		menu.setHeaderTitle("Choose your music file");
		// clear() after super drops anything the parent added. Both entries carry the clicked
		// view's id, which reaches the handlers as their argument.
		menu.clear();
		menu.add(0, v.getId(), 0, "Upload file from SDcard");
		menu.add(0, v.getId(), 0, "Give your Music file url");
		
	}

	@Override
	public boolean onContextItemSelected (MenuItem item)
	{
		// Entries are told apart by title. Any other item returns false, leaving normal menu
		// handling to continue.
		if (item.getTitle()=="Upload file from SDcard")
		{
			uploadFromSdCard(item.getItemId());
		} else if(item.getTitle()=="Give your Music file url") {
			askForSongUrl(item.getItemId());
		}
		else {
			return false;
		}

		return true;        

	}

	/**
	 * Overrides the parent's handler; the id is not used, and the handler only starts the picker
	 * screen.
	 */
	@Override
	public void uploadFromSdCard(int id)
	{
		Intent i = new Intent(this, MainActivity.class);
		  startActivity(i);
		
	}

	@Override
	public void askForSongUrl(int id)
	{
		LayoutInflater li = LayoutInflater.from(this);
		View promptsView = li.inflate(R.layout.prompts, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setView(promptsView);
		final EditText userInput = (EditText) promptsView
		.findViewById(R.id.editTextDialogUserInput);
		alertDialogBuilder
		.setCancelable(false)
		.setTitle("Please enter the Song URL")
		.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,int id) {
				// Empty text only shows a toast and leaves song_id as it was. The dialog still
				// closes, because an AlertDialog button dismisses it after the handler runs;
				// setCancelable(false) only blocks back and outside taps.
				if((userInput.getText().toString().length())==0)
				{
					Toast.makeText(Activity_Honeycomb.this, "Please enter the song url", Toast.LENGTH_SHORT).show();
				}
				else
				{
				 // The typed text is used untrimmed and is shown in place of a song name.
				 song_id =userInput.getText().toString();
				 music_file.setText(song_id);

			}
				}	
		})
		.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,int id) {
				dialog.cancel();
			}
		});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();

	}
	
	/**
	 * Starts the stored-song list screen; the id is not used.
	 */
	public void showStoredSongs(int id)
	{
		Intent i = new Intent(this, song_list.class);
		  startActivity(i);
		
	}
	
	
	/**
	 * Created with the activity on the main thread, so the step runnables run there and may set
	 * box text directly.
	 */
	private Handler repeatUpdateHandler = new Handler();
    /**
     * Both flags are shared by all five step pairs: a long click sets one, the touch listener
     * clears it on release, and each runnable checks them before reposting.
     */
    private boolean mAutoIncrement = false;
    private boolean mAutoDecrement = false;

    /**
     * Each run reads the box and, if a flag is set, makes one step and posts a fresh copy of
     * itself after REP_DELAY ms. With both flags false it posts nothing and the chain ends; if
     * both are set, increment wins.
     */
    class RptUpdater implements Runnable {
        @Override
        public void run() {
            mValue = shown(display, mValue);
            if( mAutoIncrement ){
                increment();
                repeatUpdateHandler.postDelayed( new RptUpdater(), REP_DELAY );
            } else if( mAutoDecrement ){
                decrement();
                repeatUpdateHandler.postDelayed( new RptUpdater(), REP_DELAY );
            }
        }

        private void increment()
        {
        	 // Steps only at 23.9 or below, so the value tops out near 24. The check uses the
        	 // unrounded double.
        	 if(mValue<=23.9)
        	 {
        	mValue += 0.1;
        	
        	// Adding 0.1 to a double leaves tails, e.g. 4.8 + 0.1 is 4.8999999999999995. Rounding
        	// to five places before printing shows 4.9.
        	display.setText(""+ (Math.round(mValue * 100000.0) / 100000.0));
        	
        	 }
        }
        /**
         * Mirrors increment: it steps down only from -23.9 or above, bottoming out near -24.
         */
        public void decrement()
        { if(mValue>=-23.9)
         {
        	 
        	mValue -= 0.1;
        	display.setText(""+ (Math.round(mValue * 100000.0) / 100000.0));
         }
        }
 
        /**
         * 100 ms between steps, about ten steps per second while held.
         */
        private static final long REP_DELAY = 100;
    }
    /**
     * Each run takes the number shown in display, so the held buttons step from what the screen or
     * the seek bar set: the first step after the screen opens goes from 4.8 to 4.9.
     */
    double mValue = 0;
    
    
    /**
     * This moves in steps of 0.02 from the number shown. With "###.##" the first held step up
     * after the screen opens shows "0.72".
     */
    double mValue2 = 1;
    /**
     * Same chain as RptUpdater, for the tempo box, stepping by 0.02 every 80 ms.
     */
    class RptUpdater2 implements Runnable {
    	/**
    	 * Each runnable instance builds its own formatter; "###.##" rounds away the tails that
    	 * 0.02 steps leave in a double.
    	 */
    	DecimalFormat df = new DecimalFormat("###.##");
        @Override
        public void run() {
            mValue2 = shown(display2, mValue2);
            if( mAutoIncrement ){
                increment();
                repeatUpdateHandler.postDelayed( new RptUpdater2(), REP_DELAY );
            } else if( mAutoDecrement ){
                decrement();
                repeatUpdateHandler.postDelayed( new RptUpdater2(), REP_DELAY );
            }
        }

        private void increment()
        {
        	 // Steps up only from 3.98 or below and down only from 0.27 or above, keeping the
        	 // value near 0.25..4, the bounds given to this box's filter.
        	 if(mValue2<=3.98)
       	 {
        	mValue2 += 0.02;
        	display2.setText(""+df.format(mValue2));
        	
       	 }
        }
        public void decrement()
        {if(mValue2>=0.27)
        {
       	mValue2 -= 0.02;
        	display2.setText(""+df.format(mValue2));
        }
        }
 
        private static final long REP_DELAY = 80;
    }

    /**
     * Formant value for the third pair. shown(display3, ...) replaces it at the start of each run.
     */
    double mValue3 = 0;
    class RptUpdater3 implements Runnable {
        @Override
        public void run() {
            mValue3 = shown(display3, mValue3);
            if( mAutoIncrement ){
                increment();
                repeatUpdateHandler.postDelayed( new RptUpdater3(), REP_DELAY );
            } else if( mAutoDecrement ){
                decrement();
                repeatUpdateHandler.postDelayed( new RptUpdater3(), REP_DELAY );
            }
        }

        private void increment()
        {
        	// Same 0.1 stepping and rounding as the first pair, held to about -12..12.
        	if(mValue3<=11.9)
          	 {
        	mValue3 +=0.1 ;
        	
        	display3.setText(""+ (Math.round(mValue3 *100000.0) / 100000.0));
        	
          	 }
        }
        public void decrement()
        {if(mValue3>=-11.9)
        {
        	 
        	mValue3 -=0.1;
        	display3.setText(""+ (Math.round(mValue3 * 100000.0) / 100000.0));
        }
        }
 
        private static final long REP_DELAY = 100;
    }
   
    /**
     * Percent value for the fourth pair, stepped in whole units from what shown returns.
     */
    double mValue4 = 0;
    class RptUpdater4 implements Runnable {
    	DecimalFormat df = new DecimalFormat("###");
        @Override
        public void run() {
            mValue4 = shown(display4, mValue4);
            if( mAutoIncrement ){
                increment();
                repeatUpdateHandler.postDelayed( new RptUpdater4(), REP_DELAY );
            } else if( mAutoDecrement ){
                decrement();
                repeatUpdateHandler.postDelayed( new RptUpdater4(), REP_DELAY );
            }
        }

        /**
         * Steps up only from 99 or below and down only from 1 or above, so a value that starts in
         * 0..100 stays there.
         */
        private void increment()
        {if(mValue4<=99.0)
         {
        	mValue4 +=1.0 ;
        	display4.setText(""+ df.format(mValue4));
        }
        }
        public void decrement()
        {if(mValue4>=1.0)
        {
        	mValue4 -=1.0;
        	display4.setText(""+df.format(mValue4));
        }
        }
 
        /**
         * 60 ms between whole-unit steps, so a full 0..100 sweep takes about 6 seconds of holding.
         */
        private static final long REP_DELAY = 60;
    }
    
    
    /**
     * This moves in whole steps of 1 from the number shown, between the checks at 1.0 and 199.0.
     */
    double mValue5 = 100;
    class RptUpdater5 implements Runnable {
    	DecimalFormat df = new DecimalFormat("###");
        @Override
        public void run() {
            mValue5 = shown(display5, mValue5);
            if( mAutoIncrement ){
                increment();
                repeatUpdateHandler.postDelayed( new RptUpdater5(), REP_DELAY );
            } else if( mAutoDecrement ){
                decrement();
                repeatUpdateHandler.postDelayed( new RptUpdater5(), REP_DELAY );
            }
        }

        /**
         * A full 0..200 sweep is 200 steps at 60 ms, about 12 seconds of holding.
         */
        private void increment()
        {if(mValue5<=199.0)
         {
        	mValue5 +=1.0 ;
        	display5.setText(""+ df.format(mValue5));
          }
        }
        public void decrement()
        {if(mValue5>=1.0)
        {
        	mValue5 -=1;
        	display5.setText(""+df.format(mValue5));
        }
        }
 
        private static final long REP_DELAY = 60;
    }
    
    
    // Sends the tuning request and saves the returned audio to the SD card.
    public class Task_finder extends AsyncTask<Void, Void, Void> {
    	
    	
    	/**
    	 * Built with the activity as context when the task object is created. It is shown in
    	 * onPreExecute and cannot be cancelled, so the screen stays blocked until onPostExecute
    	 * dismisses it.
    	 */
    	private final ProgressDialog dialog = new ProgressDialog(
    			Activity_Honeycomb.this);
    	InputStream inputStream = null;
    	String downloadUrl;
    	String result = null; 
    	ArrayList listItems = new ArrayList();
    	DataInputStream inStream;
    	String reponse_data;
    	/**
    	 * Sent as the access_id form field.
    	 */
    	String accessId = "YOUR_ACCESS_ID";
    	/**
    	 * Set by any caught exception, including a non-200 status turned into an IOException.
    	 * onPostExecute reads it to choose between the error toast and the player.
    	 */
    	Exception failure;
    	
    	@Override
    	protected void onPreExecute() {
    		dialog.setMessage("Loading...");
    		dialog.setCancelable(false);
    		dialog.show();
    	}
    	
    	
    	@Override
    	protected Void doInBackground(Void... arg0) 
    	{
    		try 
        	{
    		 HttpClient client = new DefaultHttpClient();  
     	     // Plain concatenation, so serviceUrl() must end with a separator; a base ending in
     	     // "/" gives ".../process/elastiqueTune".
     	     String postURL = serviceUrl()+taskUrl;
     	     HttpPost post = new HttpPost(postURL); 
     	    // Ten fields are sent, URL-encoded as UTF-8. The five tuning values are the box texts
     	    // exactly as shown, e.g. pitch_semitones=4.8 and tempo_factor=0.7 on an unchanged
     	    // screen.
     	    List<NameValuePair> params = new ArrayList<NameValuePair>(2);
    	        params.add(new BasicNameValuePair("access_id", accessId));
    	    
    	        params.add(new BasicNameValuePair("format", "mp3-cbr"));
    	        params.add(new BasicNameValuePair("input_file", song_id));
    	        params.add(new BasicNameValuePair("pitch_semitones", display.getText().toString()));
    	        params.add(new BasicNameValuePair("tempo_factor", display2.getText().toString()));
    	        params.add(new BasicNameValuePair("formant_semitones", display3.getText().toString()));
    	        params.add(new BasicNameValuePair("pitchcorrection_percent", display4.getText().toString()));
    	        params.add(new BasicNameValuePair("pitchdrift_percent", display5.getText().toString()));
    	        params.add(new BasicNameValuePair("begin_seconds", begin_str));
    	        params.add(new BasicNameValuePair("end_seconds", end_str));
            UrlEncodedFormEntity ent = new UrlEncodedFormEntity(params,"UTF-8");
            
            post.setEntity(ent);
           
            HttpResponse responsePOST = client.execute(post);  
            HttpEntity resEntity = responsePOST.getEntity();  
            // the service answers an error with its status and no audio to save
            if (responsePOST.getStatusLine().getStatusCode() != 200) {
            	throw new IOException(responsePOST.getStatusLine().toString());
            }
            if (resEntity != null) 
            { 
            	
            	// Tries to delete a file of the same name under /mnt/sdcard/ first. Both branches
            	// then write the same target, so the result of delete only picks which of the two
            	// matching blocks runs.
            	File file = new File("/mnt/sdcard/"+FILENAME );

            	boolean deleted = file.delete();

            	if (deleted ) {
            	try {
                		File root = Environment.getExternalStorageDirectory();
                     System.out.println("sdaaa"+root); 
                     
                     // FileOutputStream creates the file, or truncates an existing one, under the
                     // external storage directory.
                     FileOutputStream f = new FileOutputStream(new File(root,FILENAME));
                 	byte[] buffer = new byte[1024];
             		int len1 = 0;
             		InputStream in = resEntity.getContent();
             		
             		// try-with-resources closes both streams when the copy ends or throws.
             		try (f; in) {
             		// read returns -1 at end of stream, which ends the loop; each pass writes only
             		// the len1 bytes just read into the 1024-byte buffer.
             		while ((len1 = in.read(buffer)) > 0) {
             			f.write(buffer, 0, len1);
             		}
             		f.close();
             		}
             		
            	}
            	
            		
                     catch (Exception e) {
                    // A write failure is recorded so onPostExecute reports it instead of opening
                    // the player.
                    failure = e;
                    Log.d("Downloader", String.valueOf(e.getMessage()));
                       }}
            	
            	else
            	{try {
            		File root = Environment.getExternalStorageDirectory();
                 System.out.println("sdaaa"+root); 
                 
                 FileOutputStream f = new FileOutputStream(new File(root,FILENAME));
             	byte[] buffer = new byte[1024];
         		int len1 = 0;
         		InputStream in = resEntity.getContent();
         		
         		try (f; in) {
         		while ((len1 = in.read(buffer)) > 0) {
         			f.write(buffer, 0, len1);
         		}
         		f.close();
         		}
         		
        	}
        	
        		
                 catch (Exception e) {
                // Same recording as the other branch, so a failure in either write path blocks the
                // player.
                failure = e;
                Log.d("Downloader", String.valueOf(e.getMessage()));
                   }}
            	
                 
            }
            	System.out.print("Song URl"+downloadUrl);
    		
    		
        	}
    	catch (Exception e) 
    	{
    		// Covers failures in building, sending or reading the request, including the status
    		// check above.
    		e.printStackTrace();
    		failure = e;
    	}
    		
    		
    		return null; 	
    }
    	@Override
    	protected void onPostExecute(final Void result) 
    	{
    		// nothing was saved: say why, and open no player
    		if (failure != null) {
    			Toast.makeText(Activity_Honeycomb.this, failure.toString(), Toast.LENGTH_LONG).show();
    			dialog.dismiss();
    			return;
    		}
    		// This runs on the UI thread after doInBackground returns, and past the check above only
    		// when the download worked. The saved file name goes under key "file_name" before the
    		// player screen starts.
    		Intent i = new Intent(Activity_Honeycomb.this, AndroidMediaPlayer.class);
    				SharedPreferences.Editor editor1 = file_name.edit();
    				editor1.putString("file_name", FILENAME );
    				editor1.commit();
    				startActivity(i);
    				if (dialog.isShowing()) {
   					dialog.dismiss();
   					}
   				dialog.dismiss();
   				
   				
    	}
    }
    
}
