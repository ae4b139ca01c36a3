/*
 * Lets the user choose an audio source and three values, then sends them in a form POST to a
 * remote endpoint and saves the returned audio to external storage under a name the user types.
 * onCreate wires every widget. The source comes from a fixed sample list, rows from
 * SQLiteAdapter3, a typed URL or another activity, and each of these paths writes song_id and the
 * music_file label. The three display fields are written by the seek-bar listeners and the
 * RptUpdater classes, and Task_finder reads them as pitch_semitones, tempo_factor and
 * formant_semitones. After a successful save, Task_finder stores the file name in the "file_name"
 * preferences and opens AndroidMediaPlayer; on failure it shows a toast instead.
 */
package com.melbelia.viewstubdemo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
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

public class Activity_ICS extends DashBoardActivity {

	ImageView samp;
	TextView sample;
	AlertDialog alert;
	SQLiteAdapter3 db;
	Button find_key;
	TextView music_file;
	/**
	 * song_id is set by the sample list, the stored-songs list and the typed-URL dialog, and is
	 * sent as input_file; it stays null until one of them runs.
	 */
	String song_name, song_id;
	/**
	 * Holds the row count from db.row(); queueAll is called only when it is at least 1.
	 */
	int i;
	/**
	 * Appended to serviceUrl() to form the POST target in Task_finder.
	 */
	String taskUrl = "process/elastique";
	EditText begin, end1;
	String begin_str, end_str,FILENAME;
	/**
	 * This is the initially checked position in the stored-songs list dialog; it is not changed
	 * here, so the first row starts checked.
	 */
	int s = 0;
	Float begin_flt, end_flt;
	SeekBar seek1, seek2, seek3;
	DecimalFormat df5, df3, df, df1, df2, df4;
	private AdView adView;
	String result2;
	int start_position, start_pos;
	/**
	 * discrete, discrete2 and discrete3 hold the value each seek bar last mapped to; start and end
	 * are seek1's range.
	 */
	double discrete, discrete2, discrete3, start, end;
	EditText display, display2, display3;

	Button sub, add, add2, sub2, add3, sub3;
	View child;
	SharedPreferences file_name;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ics);
		// Private preferences in which onPostExecute records the last saved file name.
		file_name = getSharedPreferences("file_name",
				Context.MODE_PRIVATE);
		seek1 = (SeekBar) findViewById(R.id.seekBar1);
		seek2 = (SeekBar) findViewById(R.id.seekBar2);
		seek3 = (SeekBar) findViewById(R.id.seekBar3);
		samp = (ImageView) findViewById(R.id.sample);
		sample = (TextView) findViewById(R.id.sample_music);
		// Offers three fixed sample names with item 1 checked at first. Picking one dismisses the
		// dialog through the alert field, shows the name and points song_id at that name under the
		// sample base URL.
		samp.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				final CharSequence[] items = {
						"brown_eyes_by_ueberschall.mp3",
						"burning_bridges_by_ueberschall.mp3", "solo_sax.mp3" };

				// Creating and Building the Dialog
				AlertDialog.Builder builder = new AlertDialog.Builder(
						Activity_ICS.this);
				builder.setTitle("Sample Songs")
						.setSingleChoiceItems(items, 1,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialogInterface,
											int item) {
										alert.dismiss();
										music_file.setText(items[item]);
										song_id = "http://www.sonicAPI.com/music/"
												+ items[item];
									}

								});
				// alert must be assigned before the dialog is shown, because the item listener
				// dismisses through this field, not through its dialogInterface argument.
				alert = builder.create();
				alert.show();
			}
		});
		// Opens the same sample picker, so tapping either the image or the text label shows it.
		sample.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				final CharSequence[] items = {
						"brown_eyes_by_ueberschall.mp3",
						"burning_bridges_by_ueberschall.mp3", "solo_sax.mp3" };

				// Creating and Building the Dialog
				AlertDialog.Builder builder = new AlertDialog.Builder(
						Activity_ICS.this);
				builder.setTitle("Sample Songs")
						.setSingleChoiceItems(items, 1,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialogInterface,
											int item) {
										alert.dismiss();

										music_file.setText(items[item]);
										song_id = "http://www.sonicAPI.com/music/"
												+ items[item];
									}

								});
				alert = builder.create();
				alert.show();
			}
		});
		// Builds a banner ad and appends it to the linearLayout container; the request marks the
		// emulator as a test device.
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");

		// Add the ad banner to the layout and load a request.
		LinearLayout layout = (LinearLayout)findViewById(R.id.linearLayout);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest();
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
		
		
		adView.loadAd(adRequest);

		display = (EditText) findViewById(R.id.display);
		// Each display gets one inputfilter with its own bounds given as strings: -24..24 here,
		// 0.25..4 for display2 and -12..12 for display3.
		display.setFilters(new InputFilter[] { new inputfilter("-24", "24") });

		display2 = (EditText) findViewById(R.id.display2);
		display2.setFilters(new InputFilter[] { new inputfilter("0.25", "4") });

		display3 = (EditText) findViewById(R.id.display3);
		display3.setFilters(new InputFilter[] { new inputfilter("-12", "12") });

		add = (Button) findViewById(R.id.add);
		add2 = (Button) findViewById(R.id.add2);
		add3 = (Button) findViewById(R.id.add3);
		sub = (Button) findViewById(R.id.sub);
		sub2 = (Button) findViewById(R.id.sub2);
		sub3 = (Button) findViewById(R.id.sub3);

		// An exception thrown anywhere in this block skips its remaining steps, and onCreate
		// carries on with the seek bars.
		try {
			setHeader(getString(R.string.ICSActivityTitle), true, true);
			find_key = (Button) findViewById(R.id.find_key);
			music_file = (TextView) findViewById(R.id.recharge_cc);
			begin = (EditText) findViewById(R.id.Begin_Seconds);
			end1 = (EditText) findViewById(R.id.End_seconds);

			db = new SQLiteAdapter3(this);
			db.openToRead();
			i = db.row();
			System.out.println("T" + i);
			if (i >= 1) {
				System.out.println("T2" + i);
				db.queueAll();
			}
			find_key.setOnClickListener(new OnClickListener() {

				public void onClick(View arg0) {
					try {
						// The begin and end seconds are copied when the button is pressed, before
						// the name dialog, so later edits to those fields do not reach the
						// request.
						begin_str = begin.getText().toString();
						end_str = end1.getText().toString();

						AlertDialog.Builder alert = new AlertDialog.Builder(
								Activity_ICS.this);

						final EditText input = new EditText(Activity_ICS.this);
						
						input.setHint("File name");

						alert.setView(input);
						alert.setTitle("Save as");
						
						alert.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										// FILENAME is the trimmed input plus .mp3, so typing "
										// take1 " gives take1.mp3. The task starts only after
										// FILENAME is set, because doInBackground uses it as the
										// output name.
										String value = input.getText().toString().trim();
										FILENAME = value + ".mp3";
										Toast.makeText(getApplicationContext(),FILENAME,Toast.LENGTH_SHORT).show();
										new Task_finder().execute();

									}
								});

						alert.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										
										dialog.cancel();
									}
								});

						alert.show();

					} catch (Exception e) {

					}

				}
			});
			music_file.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {

					// Closing and reopening gives a fresh read handle before queueAll_l builds the
					// cursor for the list.
					db.close();
					db.openToRead();
					Cursor c = db.queueAll_l();
					int y = c.getCount();
					System.out.println("Count" + y);
					// With no rows, the cursor is closed here and a one-item dialog sends the user
					// to MainActivity instead.
					if (y == 0) {
						c.close();
						final CharSequence[] items = { "Upload your Audio file" };
						AlertDialog.Builder builder = new AlertDialog.Builder(
								Activity_ICS.this);
						builder.setTitle("Sample Songs")
								.setSingleChoiceItems(
										items,
										1,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialogInterface,
													int item) {

												Intent i = new Intent(
														Activity_ICS.this,
														MainActivity.class);
												startActivity(i);

												alert.dismiss();

											}

										});
						alert = builder.create();
						alert.show();
					} else {
						String[] Content;
						Content = new String[] { "Content1" };
						AlertDialog.Builder builder = new AlertDialog.Builder(
								Activity_ICS.this);
						builder.setTitle("Choose your Song");

						// Lists the cursor's Content1 column with position s checked. The
						// zero-based position which is passed as which + 1 to getcontent2 for the
						// label and to getcontent1 for song_id.
						builder.setSingleChoiceItems(
								c,
								s,
								"Content1",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {

										alert.dismiss();

										song_name = db.getcontent2(which + 1);
										music_file.setText(song_name);
										System.out.println("Song_id" + which);
										song_id = db.getcontent1(which+1);

										System.out.println("Song_id" + song_id);

									}

								});

						alert = builder.create();
						// The cursor backs the list while the dialog is open, so it is handed to
						// closeOnDismiss with the dialog and not closed here.
						closeOnDismiss(alert, c);
						alert.show();

					}

				}
			});

			setHeader(getString(R.string.ICSActivityTitle), true, true);

			// Keep the soft keyboard hidden.
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

			// Inflate the header layout.
			child = getLayoutInflater().inflate(R.layout.header, null);

			// Obtain the "feedback" button.
			final Button btnFeedback = (Button) child
					.findViewById(R.id.btnFeedback);

			registerForContextMenu(btnFeedback);
		} catch (Exception e) {

		}

		df = new DecimalFormat("###.#");
		start = -24.0;
		end = 24.0;
		start_pos = 5;
		// Maps the start value to a progress number: ((5 - -24) / 48) * 100 = 60.4, truncated to
		// 60. The listener is attached after setProgress, so this call fires no callback.
		start_position = (int) (((start_pos - start) / (end - start)) * 100);
		discrete = start_pos;

		seek1.setProgress(start_position);
		seek1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {

				display.setText(df.format(discrete));
			}

			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				float temp = progress;
				double dis = end - start;

				// Progress p maps linearly onto -24..24. For example, p = 60 gives -24 + 0.6 * 48
				// = 4.8, which the ###.# pattern shows as 4.8.
				discrete = start + ((temp / 100) * dis);
				display.setText(df.format(discrete));
			}
		});
		df1 = new DecimalFormat("###.##");

		double start1 = 0.25;

		// This local end1 shadows the EditText field of the same name for the rest of onCreate, so
		// the listener below uses the number 37.7.
		double end1 = 37.7;
		int start_pos1 = 5;
		// (5 - 0.25) / 37.45 * 100 = 12.68, truncated to 12.
		int start_position1 = (int) (((start_pos1 - start1) / (end1 - start1)) * 100);
		discrete2 = start_pos1;

		seek2.setProgress(start_position1);
		seek2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {

				display2.setText(df1.format(discrete2));
			}

			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				float temp = progress;
				double dis = end1 - start1;

				// Progress is divided by 1000 here. For example, p = 12 gives 0.25 + 0.012 * 37.45
				// = 0.6994, which ###.## shows as 0.7.
				discrete2 = start1 + ((temp / 1000) * dis);
				display2.setText(df1.format(discrete2));
			}
		});
		df2 = new DecimalFormat("###.#");

		double start2 = -12.0;
		double end2 = 12.0;
		int start_pos2 = 5;
		// (5 + 12) / 24 * 100 = 70.8, truncated to 70; the listener maps 70 to -12 + 0.7 * 24 =
		// 4.8.
		int start_position2 = (int) (((start_pos2 - start2) / (end2 - start2)) * 100);
		discrete3 = start_pos2;

		seek3.setProgress(start_position2);
		seek3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {

				display3.setText(df2.format(discrete3));
			}

			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				float temp = progress;
				double dis = end2 - start2;

				discrete3 = start2 + ((temp / 100) * dis);
				display3.setText(df2.format(discrete3));
			}
		});

		// These texts match what the starting positions map to (4.8, 0.7, 4.8), because no
		// listener ran for the initial setProgress calls.
		display.setText("4.8");
		display2.setText("0.7");
		display3.setText("4.8");

		// A long press sets the shared decrement flag and starts RptUpdater, which reposts itself
		// while the flag stays set. Returning false leaves the long click unconsumed.
		sub.setOnLongClickListener(new OnLongClickListener() {

			public boolean onLongClick(View arg0) {
				mAutoDecrement = true;
				repeatUpdateHandler.post(new RptUpdater());

				return false;
			}

		});

		// Clears the flag when the finger lifts or the gesture is cancelled, which ends the repeat
		// loop. Returning false lets the button still handle the touch itself, including the
		// long-press detection that starts the loop.
		sub.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if ((event.getAction() == MotionEvent.ACTION_UP || event
						.getAction() == MotionEvent.ACTION_CANCEL)
						&& mAutoDecrement) {
					mAutoDecrement = false;
				}
				return false;
			}
		});

		// Uses the same pattern with the increment flag for display.
		add.setOnLongClickListener(new OnLongClickListener() {

			public boolean onLongClick(View arg0) {
				mAutoIncrement = true;
				repeatUpdateHandler.post(new RptUpdater());

				return false;
			}
		});

		add.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if ((event.getAction() == MotionEvent.ACTION_UP || event
						.getAction() == MotionEvent.ACTION_CANCEL)
						&& mAutoIncrement) {
					mAutoIncrement = false;
				}
				return false;
			}
		});

		// sub2/add2 and sub3/add3 repeat the pattern, for display2 through RptUpdater2 and for
		// display3 through RptUpdater3. All six buttons share the two flags.
		sub2.setOnLongClickListener(new OnLongClickListener() {

			public boolean onLongClick(View arg0) {
				mAutoDecrement = true;
				repeatUpdateHandler.post(new RptUpdater2());

				return false;
			}

		});

		sub2.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if ((event.getAction() == MotionEvent.ACTION_UP || event
						.getAction() == MotionEvent.ACTION_CANCEL)
						&& mAutoDecrement) {
					mAutoDecrement = false;
				}
				return false;
			}
		});

		add2.setOnLongClickListener(new OnLongClickListener() {

			public boolean onLongClick(View arg0) {
				mAutoIncrement = true;
				repeatUpdateHandler.post(new RptUpdater2());

				return false;
			}
		});

		add2.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if ((event.getAction() == MotionEvent.ACTION_UP || event
						.getAction() == MotionEvent.ACTION_CANCEL)
						&& mAutoIncrement) {
					mAutoIncrement = false;
				}
				return false;
			}
		});

		sub3.setOnLongClickListener(new OnLongClickListener() {

			public boolean onLongClick(View arg0) {
				mAutoDecrement = true;
				repeatUpdateHandler.post(new RptUpdater3());

				return false;
			}

		});

		sub3.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if ((event.getAction() == MotionEvent.ACTION_UP || event
						.getAction() == MotionEvent.ACTION_CANCEL)
						&& mAutoDecrement) {
					mAutoDecrement = false;
				}
				return false;
			}
		});

		add3.setOnLongClickListener(new OnLongClickListener() {

			public boolean onLongClick(View arg0) {
				mAutoIncrement = true;
				repeatUpdateHandler.post(new RptUpdater3());

				return false;
			}
		});

		add3.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if ((event.getAction() == MotionEvent.ACTION_UP || event
						.getAction() == MotionEvent.ACTION_CANCEL)
						&& mAutoIncrement) {
					mAutoIncrement = false;
				}
				return false;
			}
		});

	}

	/**
	 * All three items get the pressed view's id, so ids cannot tell them apart and
	 * onContextItemSelected chooses by title; the titles here and there must match.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle("Choose your music file");
		menu.clear();
		menu.add(0, v.getId(), 0, "Upload file from SDcard");
		menu.add(0, v.getId(), 0, "Give your Music file url");
		menu.add(0, v.getId(), 0, "Select the Uploaded Music files");
	}

	/**
	 * Returns true for the three titles it handles and false for any other item.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getTitle() == "Upload file from SDcard") {
			uploadFromSdCard(item.getItemId());
		} else if (item.getTitle() == "Give your Music file url") {

			askForSongUrl(item.getItemId());

		} else if (item.getTitle() == "Select the Uploaded Music files") {

			showStoredSongs(item.getItemId());

		} else {
			return false;
		}
		return true;
	}

	@Override
	public void uploadFromSdCard(int id) {

		Intent i = new Intent(Activity_ICS.this, MainActivity.class);
		startActivity(i);

	}

	@Override
	public void askForSongUrl(int id) {


		LayoutInflater li = LayoutInflater.from(Activity_ICS.this);
		View promptsView = li.inflate(R.layout.prompts, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				Activity_ICS.this);

		// set prompts.xml to alertdialog builder
		alertDialogBuilder.setView(promptsView);

		final EditText userInput = (EditText) promptsView
				.findViewById(R.id.editTextDialogUserInput);

		// set dialog message
		AlertDialog alertDialog;
		alertDialogBuilder
				.setCancelable(false)
				.setTitle("Please enter the Song URL")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					// An empty entry only shows a toast and leaves song_id as it was; any other
					// text becomes both song_id and the music_file label. The dialog closes either
					// way.
					public void onClick(DialogInterface dialog, int id) {
						// use the entered URL as the song
						if (userInput.getText().toString().length() == 0) {
							Toast.makeText(Activity_ICS.this,
									"Please enter the song url",
									Toast.LENGTH_SHORT).show();
						} else {

							song_id = userInput.getText().toString();
							music_file.setText(song_id);
						}
					}
				})

				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

		// create alert dialog
		alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}

	/**
	 * Opens the song_list activity.
	 */
	public void showStoredSongs(int id) {
		Intent i = new Intent(Activity_ICS.this, song_list.class);
		startActivity(i);
	}

	/**
	 * The Handler is created with the activity on the UI thread, so the repeaters it runs update
	 * the display fields on that thread.
	 */
	private Handler repeatUpdateHandler = new Handler();
	/**
	 * These flags are shared by all three repeaters and all six buttons: a long click sets them,
	 * and ACTION_UP or ACTION_CANCEL clears them.
	 */
	private boolean mAutoIncrement = false;

	private boolean mAutoDecrement = false;
	/**
	 * The hold-to-repeat counters. Each run first takes the number its display shows, so a held
	 * step starts from what the screen or the seek bar set; these values count only while a
	 * display shows no number.
	 */
	double mValue = 0;
	double mValue2 = 1;

	double mValue3 = 0;

	// Repeats the step every REP_DELAY ms while a +/- button is held.
	class RptUpdater implements Runnable {

		private static final long REP_DELAY = 100;

		/**
		 * Each tick reads display into mValue, steps once and posts a fresh instance after 100 ms.
		 * Once both flags are false it posts nothing and the loop stops. Increment is checked
		 * first, so it wins if both flags are set.
		 */
		public void run() {
			mValue = shown(display, mValue);
			if (mAutoIncrement) {
				increment();
				repeatUpdateHandler.postDelayed(new RptUpdater(), REP_DELAY);
			} else if (mAutoDecrement) {
				decrement();
				repeatUpdateHandler.postDelayed(new RptUpdater(), REP_DELAY);
			}
		}

		private void increment() {
			// The 23.9 limits keep the stepped value within display's -24..24 filter after the
			// step.
			if (mValue <= 23.9) {
				mValue = mValue + .1;
				// Rounding to five decimals trims binary error. For example, 4.8 + 0.1 is
				// 4.8999999999999995 as a double, and Math.round(489999.99999999994) / 100000.0
				// gives 4.9.
				display.setText((Math.round(mValue * 100000.0) / 100000.0) + "");
			}
		}

		public void decrement() {

			// The last allowed step goes from -23.9 to -24; below -23.9 the display is left as is.
			if (mValue >= -23.9) {
				mValue = mValue - .1;
				display.setText(Math.round(mValue * 100000.0) / 100000.0 + "");
			}

		}
	}

	class RptUpdater2 implements Runnable {

		private static final long REP_DELAY = 100;
		/**
		 * Formats display2 to at most two decimals, so 0.7 + 0.02 shows as 0.72.
		 */
		DecimalFormat df = new DecimalFormat("###.##");

		public void run() {
			mValue2 = shown(display2, mValue2);
			if (mAutoIncrement) {
				increment();
				repeatUpdateHandler.postDelayed(new RptUpdater2(), REP_DELAY);
			} else if (mAutoDecrement) {
				decrement();
				repeatUpdateHandler.postDelayed(new RptUpdater2(), REP_DELAY);
			}
		}

		private void increment() {
			// Steps of 0.02 over 0.25..4, the range of display2's filter, which the limits keep
			// after the step.
			if (mValue2 <= 3.98) {
				mValue2 += .02;
				display2.setText(df.format(mValue2) + "");
			}
		}

		public void decrement() {

			// The guard .27 lets one step reach 0.25 and no further.
			if (mValue2 >= .27) {
				mValue2 -= .02;
				display2.setText(df.format(mValue2) + "");
			}

		}
	}

	class RptUpdater3 implements Runnable {

		private static final long REP_DELAY = 100;

		public void run() {
			mValue3 = shown(display3, mValue3);
			if (mAutoIncrement) {
				increment();
				repeatUpdateHandler.postDelayed(new RptUpdater3(), REP_DELAY);
			} else if (mAutoDecrement) {
				decrement();
				repeatUpdateHandler.postDelayed(new RptUpdater3(), REP_DELAY);
			}
		}

		private void increment() {
			// Uses the same 0.1 step as RptUpdater, bounded for display3: from 11.9, one step
			// gives 12.
			if (mValue3 <= 11.9) {
				mValue3 = mValue3 + .1;
				display3.setText((Math.round(mValue3 * 100000.0) / 100000.0) + "");
			}
		}

		public void decrement() {

			if (mValue3 >= -11.9) {
				mValue3 = mValue3 - .1;
				display3.setText(Math.round(mValue3 * 100000.0) / 100000.0 + "");
			}

		}
	}
	/**
	 * Runs the request off the UI thread. onPreExecute shows a progress dialog that cannot be
	 * cancelled, doInBackground posts the form and saves the reply, and onPostExecute reports a
	 * failure or opens the player. doInBackground returns null and records errors in failure
	 * instead of throwing.
	 */
	public class Task_finder extends AsyncTask<Void, Void, Void> {
InputStream inputStream = null;
String result = null;
ArrayList listItems = new ArrayList();
DataInputStream inStream;
String reponse_data;
String accessId="YOUR_ACCESS_ID";
/**
 * Set by an exception in doInBackground; onPostExecute checks it to choose between the error toast
 * and the player.
 */
Exception failure;

private final ProgressDialog dialog = new ProgressDialog(Activity_ICS.this);
String downloadUrl;
@Override
protected void onPreExecute() {
this.dialog.setMessage("Loading...");
this.dialog.setCancelable(false);
this.dialog.show();
}
@Override
protected Void doInBackground(Void... arg0) {
try {
HttpClient client = new DefaultHttpClient();
String postURL = serviceUrl() + taskUrl;
HttpPost post = new HttpPost(postURL);
List<NameValuePair> params = new ArrayList();
params.add(new BasicNameValuePair("access_id", accessId));
params.add(new BasicNameValuePair("format", "mp3-cbr"));
params.add(new BasicNameValuePair("input_file", song_id));
// The three display texts are sent as they read, so the form carries whatever the filters, seek
// bars or repeaters last left there.
params.add(new BasicNameValuePair("pitch_semitones",display.getText()
.toString()));
params.add(new BasicNameValuePair("tempo_factor", display2.getText()
.toString()));
params.add(new BasicNameValuePair("formant_semitones", display3.getText()
.toString()));
params.add(new BasicNameValuePair("begin_seconds", begin_str));
params.add(new BasicNameValuePair("end_seconds", end_str));

UrlEncodedFormEntity ent = new UrlEncodedFormEntity(params, "UTF-8");
post.setEntity(ent);
HttpResponse responsePOST = client.execute(post);
HttpEntity resEntity = responsePOST.getEntity();
// the service answers an error with its status and no audio to save
if (responsePOST.getStatusLine().getStatusCode() != 200) {
	// The status line becomes the exception message, which the outer catch stores in failure and
	// onPostExecute shows.
	throw new IOException(responsePOST.getStatusLine().toString());
}
if (resEntity != null) {
	File file = new File("/mnt/sdcard/"+FILENAME);
	// An earlier file of the same name under /mnt/sdcard is deleted first. Whether or not that
	// succeeds, both branches copy the reply the same way into the external storage root.
	boolean deleted = file.delete();
	if(deleted){
	try {
		File root = Environment.getExternalStorageDirectory();
		System.out.println("sdaaa"+root);
		FileOutputStream f = new FileOutputStream(new File(root,FILENAME));
		InputStream in = resEntity.getContent();
		byte[] buffer = new byte[1024];

		int len1 = 0;

		// try-with-resources closes both streams even if a read or write fails. The loop copies in
		// 1024-byte chunks, so a 2500-byte reply is written as 1024, 1024 and 452 bytes.
		try (f; in) {
		while ((len1 = in.read(buffer)) > 0) {
			f.write(buffer, 0, len1);
		}
		f.close();
		}
	} catch (Exception e) {
		failure = e;
		Log.d("Downloader", String.valueOf(e.getMessage()));
	}
	}
	else{
		try {
			File root = Environment.getExternalStorageDirectory();
			System.out.println("sdaaa"+root);
			FileOutputStream f = new FileOutputStream(new File(root,FILENAME));
			InputStream in = resEntity.getContent();
			byte[] buffer = new byte[1024];

			int len1 = 0;

			try (f; in) {
			while ((len1 = in.read(buffer)) > 0) {
				f.write(buffer, 0, len1);
			}
			f.close();
			}
		} catch (Exception e) {
			failure = e;
			Log.d("Downloader", String.valueOf(e.getMessage()));
		}
	}
}
// Built from song_id and the access id, and used only by the log line below.
downloadUrl = "https://api.sonicAPI.com/file/download?file_id=" + song_id+ "&access_id="+accessId+"&format=mp3-cbr";
// keep the access id out of the log
System.out.print("Song URl"+downloadUrl.replace(accessId, "***"));

		} catch (Exception e) {

		e.printStackTrace();
		failure = e;

		}

		return null;
}
	@Override
	protected void onPostExecute(Void result) {
		// nothing was saved: say why, and open no player
		if (failure != null) {
			Toast.makeText(Activity_ICS.this, failure.toString(), Toast.LENGTH_LONG).show();
			dialog.dismiss();
			return;
		}
		// commit writes synchronously, so the name is stored under file_name before the player
		// activity is started.
		Intent i = new Intent(Activity_ICS.this,AndroidMediaPlayer.class);
			Editor editor1 = file_name.edit();
			editor1.putString("file_name", FILENAME);
			editor1.commit();
		startActivity(i);
		// The progress dialog is dismissed on the success path here and on the failure path above,
		// so it does not stay up after the task.
		if (dialog.isShowing()) {
			dialog.dismiss();
			}

		this.dialog.dismiss();
		}

}

}
