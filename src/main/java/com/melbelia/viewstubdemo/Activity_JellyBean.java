/*
 * Builds a screen where the user picks an audio source and a reverb preset, tunes four reverb
 * parameters, and sends them to a remote processing service. The service's reply is saved as an
 * MP3 and handed to a player screen. Each parameter has a seek bar that maps its progress linearly
 * onto the parameter's range and writes the result into an EditText. Each also has minus and plus
 * buttons: a long press starts a Handler loop that steps the same EditText every 100 ms until the
 * finger lifts, and the EditText texts, not the bar positions, are what the request sends. The
 * source is held in song_id and set by the sample pickers, the stored-song cursor picker or the
 * URL prompt; the process button requires a preset, asks for a file name, then runs Task_finder,
 * which posts, saves, stores the name in shared preferences and starts the player.
 */
package com.melbelia.viewstubdemo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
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

public class Activity_JellyBean extends DashBoardActivity {
	/**
	 * Trim bounds copied from the Begin and End fields when the process button is clicked, so the
	 * background task sends the values present at that moment rather than reading the fields
	 * itself.
	 */
	String begin_str = "";
	String end_str = "";
	String result2 = "";
	DecimalFormat df, df1, df2, df3, df4, df5;
	// Scaled seek bar values
	double discrete, discrete2, discrete3, discrete4, discrete5;
	double start, end;
	// i = row count, start_pos = initial value of the first seek bar
	int i, start_pos;
	private AdView adView;
	Button find_key, sub, add, sub2, add2, sub3, add3, sub4, add4;
	TextView music_file;
	EditText display, display2, display3, display4, display5, begin, end1;
	SeekBar seek1, seek2, seek3, seek4, seek5;
	ImageView samp;
	TextView sample, recharge_cc2;
	SQLiteAdapter3 db;
	/**
	 * Used both as the pre-checked row and as the index into contents in the cursor picker; at 0
	 * the first row is checked and the column "Content1" supplies each row's label.
	 */
	int s = 0;
	/**
	 * Path placed directly after serviceUrl() to form the POST address in Task_finder.
	 */
	String taskUrl = "process/reverb";
	/**
	 * Shared by the preset, sample, upload and song pickers; each item listener dismisses whatever
	 * dialog this field holds at click time, which is the one created and shown just before.
	 */
	AlertDialog alert;
	int start_position;
	Float begin_flt, end_flt;
	SharedPreferences file_name;

	/**
	 * Value sent as input_file: a sample URL built from a picked name, a value read from the
	 * stored-song table, or the text typed in the URL prompt; it stays null until one of these
	 * runs.
	 */
	String song_id;
	String song_name;
	View child;
	/**
	 * Set from the Save as prompt just before the task starts; used both as the output file name
	 * and as the value stored for the player.
	 */
	String FILENAME;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jellybean);

		// Task_finder writes the saved file name under the key "file_name" here after a successful
		// download.
		file_name = getSharedPreferences("file_name", MODE_PRIVATE);

		seek1 = (SeekBar) findViewById(R.id.seekBar1);
		seek2 = (SeekBar) findViewById(R.id.seekBar2);
		seek3 = (SeekBar) findViewById(R.id.seekBar3);
		seek4 = (SeekBar) findViewById(R.id.seekBar4);
		seek5 = (SeekBar) findViewById(R.id.seekBar4);
		recharge_cc2 = (TextView) findViewById(R.id.recharge_cc2);

		samp = (ImageView) findViewById(R.id.sample);
		sample = (TextView) findViewById(R.id.sample_music);

		// For the preset selection
		recharge_cc2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first two display names map to snake_case preset ids; every other entry is
				// sent exactly as listed, so renaming an entry here changes the value posted.
				final CharSequence[] items = { "Medium Hall", "Large Hall",
						"plate", "cathedral", "room", "room1", "room2" };

				AlertDialog.Builder builder = new AlertDialog.Builder(
						Activity_JellyBean.this);
				// Index 1 is only pre-checked in the list; preset stays null until the user taps a
				// row, and that null is what the process button tests.
				builder.setTitle("Choose your preset")
						.setSingleChoiceItems(items, 1,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialogInterface,
											int item) {
										alert.dismiss();
										if (items[item].equals("Medium Hall")) {
											preset = "medium_hall";
										} else if (items[item]
												.equals("Large Hall")) {
											preset = "large_hall";
										} else {
											preset = (String) items[item];
										}
										recharge_cc2.setText(items[item]);
									}
								});
				alert = builder.create();
				alert.show();
			}
		});

		// This is for the sampple selection
		samp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final CharSequence[] items = {
						"brown_eyes_by_ueberschall.mp3",
						"burning_bridges_by_ueberschall.mp3",
						"solo_sax.mp3" };

				AlertDialog.Builder builder = new AlertDialog.Builder(
						Activity_JellyBean.this);
				builder.setTitle("Sample Songs")
						.setSingleChoiceItems(items, 1,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialogInterface,
											int item) {
										alert.dismiss();
										music_file.setText(items[item]);
										// The picked file name is appended to a fixed base URL,
										// and that URL becomes the input_file value of the
										// request.
										song_id = "http://www.sonicAPI.com/music/"
												+ items[item];
									}
								});
				alert = builder.create();
				alert.show();
			}
		});
		// Same sample picker as the image above, reached by tapping the label instead.
		sample.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final CharSequence[] items = {
						"brown_eyes_by_ueberschall.mp3",
						"burning_bridges_by_ueberschall.mp3",
						"solo_sax.mp3" };

				AlertDialog.Builder builder = new AlertDialog.Builder(
						Activity_JellyBean.this);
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
		// Google Ad Integration
		// Create an Ad and add it to the LinearLayout
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout);
		layout.addView(adView);

		// Create an AdRequest instance
		AdRequest adRequest = new AdRequest();

		// Add the test device(s) to the request
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR);

		// Start loading the ad
		adView.loadAd(adRequest);

		// End Google Ad Integration

		// Input range filters
		display = (EditText) findViewById(R.id.display);
		// Each display gets an inputfilter built from the bounds its seek bar maps onto, for
		// example 100 and 18000 for display3.
		display.setFilters(new InputFilter[] { new inputfilter("0.4986", "1000") });
		display2 = (EditText) findViewById(R.id.display2);
		display2.setFilters(new InputFilter[] { new inputfilter("0", "0.3") });
		display3 = (EditText) findViewById(R.id.display3);
		display3.setFilters(new InputFilter[] { new inputfilter("100", "18000") });
		display4 = (EditText) findViewById(R.id.display4);
		display4.setFilters(new InputFilter[] { new inputfilter("0", "1") });
		display5 = (EditText) findViewById(R.id.display5);
		// Slider Button Configuration
		add = (Button) findViewById(R.id.add);
		add2 = (Button) findViewById(R.id.add2);
		add3 = (Button) findViewById(R.id.add3);
		add4 = (Button) findViewById(R.id.add4);

		sub = (Button) findViewById(R.id.sub);
		sub2 = (Button) findViewById(R.id.sub2);
		sub3 = (Button) findViewById(R.id.sub3);
		sub4 = (Button) findViewById(R.id.sub4);

		try {
			// If any step up to the matching catch throws, the rest of this block is skipped
			// silently and setup continues with the seek bars.
			setHeader(getString(R.string.JellyBeanActivityTitle), true, true);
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

			find_key.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					try {

						// The bounds are copied here on the UI thread, so the task sends what the
						// fields held at this click.
						begin_str = begin.getText().toString();
						end_str = end1.getText().toString();
						// Without a preset no save dialog opens; the user must pick one first.
						if (preset == null) {
							Toast.makeText(Activity_JellyBean.this,
									"please select the preset",Toast.LENGTH_SHORT)
									.show();
						} else {
							AlertDialog.Builder alert = new AlertDialog.Builder(
									Activity_JellyBean.this);
							final EditText input = new EditText(
									Activity_JellyBean.this);
							input.setHint("File name");
							alert.setView(input);

							alert.setTitle("Save as");
							alert.setPositiveButton(
									"Ok",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {

											// The entry is trimmed and gets .mp3 appended: "  take
											// 1 " becomes "take 1.mp3", and an empty entry yields
											// just ".mp3".
											FILENAME = input.getText()
													.toString().trim()
													+ ".mp3";
											Toast.makeText(getApplicationContext(), FILENAME,Toast.LENGTH_SHORT).show();
											// A new task instance on every confirm, because an
											// AsyncTask instance can be executed only once.
											new Task_finder().execute();
										}
									});

							alert.setNegativeButton(
									"Cancel",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											dialog.cancel();
										}
									});

							alert.show();
						}
					} catch (Exception e) {
					}

				}

			});
			music_file.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					db.close();
					db.openToRead();
					Cursor c;
					c = db.queueAll_l();
					int y = c.getCount();
					System.out.println("Count" + y);

					// With no stored rows the only choice offered opens MainActivity for an
					// upload.
					if (y == 0) {
						c.close();
						final CharSequence[] items = {
								"Upload your Audio file"
								};

						AlertDialog.Builder builder = new AlertDialog.Builder(
								Activity_JellyBean.this);
						builder.setTitle("Sample Songs").setSingleChoiceItems(
								items, 1,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialogInterface,
											int item) {
										Intent i = new Intent(
												Activity_JellyBean.this,
												MainActivity.class);

										startActivity(i);
										alert.dismiss();
									}
								});
						alert = builder.create();
						alert.show();
					}

					else {
						String[] contents = { "Content1" };
						AlertDialog.Builder builder = new AlertDialog.Builder(
								Activity_JellyBean.this);
						builder.setTitle("Choose your Song");
						// The cursor backs the list directly: s is the pre-checked row and
						// contents[s] names the column shown as each row's label.
						builder.setSingleChoiceItems(c, s, contents[s],
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
										alert.dismiss();
										// which is the 0-based list position; both lookups get
										// which + 1, so the first row shown is requested as 1.
										song_name = db.getcontent2(which + 1);
										music_file.setText(song_name);
										System.out.println("Song_id" + which);
										song_id = db.getcontent1(which + 1);
										System.out.println("Song_id" + song_id);
									}
								}

								);
						alert = builder.create();
						// The cursor is not closed here because the dialog's list reads from it
						// while shown; closeOnDismiss receives both.
						closeOnDismiss(alert, c);
						alert.show();
					}
				}

			});
			setHeader(getString(R.string.JellyBeanActivityTitle), true, true);
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			// The header layout is inflated on its own here, and its feedback button is registered
			// for the menu built in onCreateContextMenu.
			child = getLayoutInflater().inflate(R.layout.header, null);
			Button btnFeedback = (Button) child.findViewById(R.id.btnFeedback);

			// ---register the button with the context menu---
			registerForContextMenu(btnFeedback);

		} catch (Exception e) {
		}

		// Reverb Time
		df = new DecimalFormat("###.####");
		// These assign the fields start and end, which the seek1 listener below reads; the start
		// and end declared further down are locals used only by seek2.
		start = .4986;
		end = 1000;
		start_pos = 0;
		// With start_pos 0 lying below start, (0 - 0.4986) / 999.5014 * 1000 is about -0.499,
		// which the int cast truncates to 0.
		start_position = (int) ((start_pos - start) / (end - start) * 1000);
		discrete = start_pos;
		seek1.setProgress(start_position);
		seek1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar arg0) {

				display.setText(df.format(discrete));
			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
			}

			@Override
			public void onProgressChanged(SeekBar arg0, int progress,
					boolean fromUser) {
				float temp = progress;
				double dis = (end - start);
				// Progress is divided by 100 across the field range: progress 50 gives 0.4986 +
				// 999.5014 * 0.5 = 500.2493.
				discrete = start + (dis * (temp / 100));
				display.setText(df.format(discrete));
			}
		});

		// Pre-delay
		df1 = new DecimalFormat("###.##");
		// Locals that shadow the fields; the seek2 listener captures them, so they must stay
		// effectively final.
		double start = 0;
		double end = 3;
		int start_pos = 0;
		int start_position = (int) ((start_pos - start) / (end - start) * 100);
		discrete2 = start_pos;
		seek2.setProgress(start_position);
		seek2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar arg0) {

				display2.setText(df1.format(discrete2));
			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
			}

			@Override
			public void onProgressChanged(SeekBar arg0, int progress,
					boolean fromUser) {
				float temp = progress;
				double dis = (end - start);
				// This bar divides by 1000 instead of 100, so progress 100 gives 3 * 0.1 = 0.3,
				// the top of display2's filter, and progress 50 gives 0.15.
				discrete2 = start + (dis * (temp / 1000));
				display2.setText(df1.format(discrete2));
			}
		});

		// High Cut Frequency
		df2 = new DecimalFormat("###");
		double start11 = 100;
		double end11 = 18000;
		int start_pos11 = 100;

		// (100 - 100) / 17900 * 100 = 0, so the bar starts at the left with discrete3 at 100.
		int start_position11 = (int) ((start_pos11 - start11) / (end11 - start11) * 100);
		discrete3 = start_pos11;
		seek3.setProgress(start_position11);
		seek3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar arg0) {

				display3.setText(df2.format(discrete3));
			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
			}

			@Override
			public void onProgressChanged(SeekBar arg0, int progress,
					boolean fromUser) {
				float temp = progress;
				double dis = (end11 - start11);
				// Progress 50 gives 100 + 17900 * 0.5 = 9050, which df2 shows without decimals.
				discrete3 = start11 + (dis * (temp / 100));
				display3.setText(df2.format(discrete3));
			}
		});

		// WetNess

		df3 = new DecimalFormat("###.#");
		double start111 = 0;
		double end111 = 1;
		int start_pos111 = 0;

		int start_position111 = (int) ((start_pos111 - start111)
				/ (end111 - start111) * 100);
		discrete4 = start_pos111;
		seek4.setProgress(start_position111);
		seek4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar arg0) {

				display4.setText(df3.format(discrete4));
			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
			}

			@Override
			public void onProgressChanged(SeekBar arg0, int progress,
					boolean fromUser) {
				float temp = progress;
				double dis = (end111 - start111);
				// The range is 0 to 1, so discrete4 equals progress / 100; progress 37 gives 0.37,
				// which df3 rounds to one decimal.
				discrete4 = start111 + (dis * (temp / 100));
				display4.setText(df3.format(discrete4));
			}
		});

		// These texts equal the mValue starting values. Each stepper takes the number its display
		// shows before it steps, so a step after dragging a seek bar continues from the bar's value.
		display.setText("0.4986");
		display2.setText("0");

		display3.setText("100");

		display4.setText("0");

		// A long press sets the decrement flag and posts one RptUpdater, which keeps reposting
		// itself while the flag stays set.
		sub.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
				mAutoDecrement = true;
				repeatUpdateHandler.post(new RptUpdater());
				return false;
			}
		});

		// Lifting or cancelling the touch clears the flag, so the running chain stops at its next
		// tick; returning false leaves the button's own touch handling in place, which is what
		// detects the long press.
		sub.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if ((event.getAction() == MotionEvent.ACTION_UP || event
						.getAction() == MotionEvent.ACTION_CANCEL)
						&& mAutoDecrement) {
					mAutoDecrement = false;
				}
				return false;
			}
		});

		add.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
				mAutoIncrement = true;
				repeatUpdateHandler.post(new RptUpdater());

				return false;
			}
		});

		add.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if ((event.getAction() == MotionEvent.ACTION_UP || event
						.getAction() == MotionEvent.ACTION_CANCEL)
						&& mAutoIncrement) {
					mAutoIncrement = false;
				}
				return false;
			}
		});

		// Same press and release pattern as the first pair, driving RptUpdater2 on display2 with
		// the same two shared flags.
		sub2.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
				mAutoDecrement = true;
				repeatUpdateHandler.post(new RptUpdater2());
				return false;
			}
		});

		sub2.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if ((event.getAction() == MotionEvent.ACTION_UP || event
						.getAction() == MotionEvent.ACTION_CANCEL)
						&& mAutoDecrement) {
					mAutoDecrement = false;
				}
				return false;
			}
		});

		add2.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
				mAutoIncrement = true;
				repeatUpdateHandler.post(new RptUpdater2());

				return false;
			}
		});

		add2.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if ((event.getAction() == MotionEvent.ACTION_UP || event
						.getAction() == MotionEvent.ACTION_CANCEL)
						&& mAutoIncrement) {
					mAutoIncrement = false;
				}
				return false;
			}
		});

		// Same pattern for RptUpdater3 on display3.
		sub3.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
				mAutoDecrement = true;
				repeatUpdateHandler.post(new RptUpdater3());
				return false;
			}
		});

		sub3.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if ((event.getAction() == MotionEvent.ACTION_UP || event
						.getAction() == MotionEvent.ACTION_CANCEL)
						&& mAutoDecrement) {
					mAutoDecrement = false;
				}
				return false;
			}
		});

		add3.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
				mAutoIncrement = true;
				repeatUpdateHandler.post(new RptUpdater3());

				return false;
			}
		});

		add3.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if ((event.getAction() == MotionEvent.ACTION_UP || event
						.getAction() == MotionEvent.ACTION_CANCEL)
						&& mAutoIncrement) {
					mAutoIncrement = false;
				}
				return false;
			}
		});

		// Same pattern for RptUpdater4 on display4.
		sub4.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
				mAutoDecrement = true;
				repeatUpdateHandler.post(new RptUpdater4());
				return false;
			}
		});

		sub4.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if ((event.getAction() == MotionEvent.ACTION_UP || event
						.getAction() == MotionEvent.ACTION_CANCEL)
						&& mAutoDecrement) {
					mAutoDecrement = false;
				}
				return false;
			}
		});

		add4.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
				mAutoIncrement = true;
				repeatUpdateHandler.post(new RptUpdater4());

				return false;
			}
		});

		add4.setOnTouchListener(new View.OnTouchListener() {
			@Override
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
	 * Created while the activity is constructed on the main thread, so every posted runner runs
	 * there and may update views directly.
	 */
	private Handler repeatUpdateHandler = new Handler();
	/**
	 * Shared by all four stepper pairs; each tick tests the increment flag first, so with both set
	 * a runner steps up.
	 */
	private boolean mAutoIncrement = false;
	private boolean mAutoDecrement = false;
	double mValue = 0.4986;
	double mValue2 = 0;

	double mValue3 = 100;
	double mValue4 = 0;
	double mValue5;
	/**
	 * Null until a row in the preset picker is tapped; the process button refuses to continue
	 * while it is null.
	 */
	String preset;

	// Runner which iterates through the changes of values
	class RptUpdater implements Runnable {
		/**
		 * Delay between ticks; each tick posts a fresh runner with this delay, giving roughly ten
		 * steps a second while the flag stays set.
		 */
		private static final long REP_DELAY = 100;
		DecimalFormat df = new DecimalFormat("###.####");

		// Same method for both buttons with boolean functions
		@Override
		public void run() {
			mValue = shown(display, mValue);
			// When neither flag is set the runner steps nothing and posts nothing, which ends the
			// chain.
			if (mAutoIncrement) {
				increment();
				repeatUpdateHandler.postDelayed(new RptUpdater(), REP_DELAY);
			} else if (mAutoDecrement) {
				decrement();
				repeatUpdateHandler.postDelayed(new RptUpdater(), REP_DELAY);
			}
		}

		private void increment() {

			// From 999.1 one more step gives about 999.2, after which this check fails; repeated
			// 0.1 additions carry floating-point error, which df hides by rounding to four
			// decimals.
			if ((mValue) <= 999.1) {
				mValue = mValue + 0.1;
				display.setText(df.format(mValue));
			}

		}

		public void decrement() {
			// At 0.5986 one more step reaches 0.4986, the lower bound, and the check then fails.
			if ((mValue) >= (0.5986)) {
				mValue = mValue - 0.1;
				display.setText(df.format(mValue));

			}
		}
	}

	// Second Link
	class RptUpdater2 implements Runnable {
		private static final long REP_DELAY = 100;
		DecimalFormat df = new DecimalFormat("###.##");

		// Same method for both buttons with boolean functions
		@Override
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

			// The check runs before the step, so the last increment starts from a value at or
			// below 0.29 and ends within display2's 0..0.3 filter.
			if ((mValue2) <= 0.29) {
				mValue2 = mValue2 + 0.01;
				display2.setText(df.format(mValue2));
			}

		}

		public void decrement() {
			// Steps of 0.01 go down to about 0; once the value is below 0.01 it stays where it is.
			if ((mValue2) >= (0.01)) {
				mValue2 = mValue2 - 0.01;
				display2.setText(df.format(mValue2));

			}

		}

	}

	// Third Link
	class RptUpdater3 implements Runnable {
		private static final long REP_DELAY = 100;

		// Same method for both buttons with boolean functions
		@Override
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

			// Steps of 10: 17990 goes to 18000 and stops there, and decrement takes 110 down to
			// 100.
			if ((mValue3) <= 17990) {
				mValue3 = mValue3 + 10;
				// Rounds to five decimals and prints with String.valueOf, so 9050 shows as
				// "9050.0" rather than going through a DecimalFormat like the other displays.
				display3.setText(String.valueOf(Math.round((mValue3 * 100000)) / 100000.0));
			}

		}

		public void decrement() {
			if ((mValue3) >= (110)) {
				mValue3 = mValue3 - 10;
				display3.setText(String.valueOf(Math.round((mValue3 * 100000)) / 100000.0));

			}

		}

	}

	// Fourth Link
	class RptUpdater4 implements Runnable {
		private static final long REP_DELAY = 100;
		DecimalFormat df = new DecimalFormat("###.#");

		// Same method for both buttons with boolean functions
		@Override
		public void run() {
			mValue4 = shown(display4, mValue4);
			if (mAutoIncrement) {
				increment();
				repeatUpdateHandler.postDelayed(new RptUpdater4(), REP_DELAY);
			} else if (mAutoDecrement) {
				decrement();
				repeatUpdateHandler.postDelayed(new RptUpdater4(), REP_DELAY);
			}
		}

		private void increment() {

			// 0.9 steps to about 1.0 and stops; decrement from 0.1 reaches about 0.
			if ((mValue4) <= 0.9) {
				mValue4 = mValue4 + 0.1;
				display4.setText(df.format(mValue4));
			}

		}

		public void decrement() {
			if ((mValue4) >= (0.1)) {
				mValue4 = mValue4 - 0.1;
				display4.setText(df.format(mValue4));

			}

		}

	}

	// Fifth Link
	class RptUpdater5 implements Runnable {
		private static final long REP_DELAY = 100;
		DecimalFormat df = new DecimalFormat("###");

		// Same method for both buttons with boolean functions
		@Override
		public void run() {
			// Unlike the other runners this one does not read its display first; mValue5 starts at
			// 0.0 and moves in whole steps, so 200 can step once more to 201.
			if (mAutoIncrement) {
				increment();
				repeatUpdateHandler.postDelayed(new RptUpdater5(), REP_DELAY);
			} else if (mAutoDecrement) {
				decrement();
				repeatUpdateHandler.postDelayed(new RptUpdater5(), REP_DELAY);
			}
		}

		private void increment() {

			if ((mValue5) <= 200) {
				mValue5 = mValue5 + 1;
				display5.setText(df.format(mValue5));
			}

		}

		public void decrement() {
			if ((mValue5) >= (1)) {
				mValue5 = mValue5 - 1;
				display5.setText(df.format(mValue5));

			}

		}
	}

	/**
	 * Runs the request off the UI thread: onPreExecute shows a blocking dialog, doInBackground
	 * posts the form and writes the reply to external storage while recording any exception in
	 * failure, and onPostExecute either reports that failure or stores FILENAME and opens the
	 * player.
	 */
	public class Task_finder extends AsyncTask<Void, Void, Void> {

		DataInputStream inStream;
		InputStream inputStream = null;
		String result = null;
		String reponse_data;
		ArrayList listItems = new ArrayList();
		/**
		 * Sent as access_id with every request and masked out of the logged download URL.
		 */
		String accessId = "YOUR_ACCESS_ID";
		/**
		 * Set by either catch in doInBackground; onPostExecute checks it on the UI thread to
		 * choose between the error toast and the player.
		 */
		Exception failure;
		private final ProgressDialog dialog = new ProgressDialog(
				Activity_JellyBean.this);
		String downloadUrl;

		// A progress dialog will appear while the task is operating

		@Override
		protected void onPreExecute() {

			dialog.setMessage("Loading...");
			// Not cancelable, so the user cannot leave it while the request runs; both
			// onPostExecute paths dismiss it.
			dialog.setCancelable(false);
			dialog.show();
		}

		// Sends the reverb request and saves the returned file

		@Override
		protected Void doInBackground(Void... params) {
			// Create a new HttpClient and Post Header
			try {
				HttpClient client = new DefaultHttpClient();
				String postURL = serviceUrl() + taskUrl;

				HttpPost post = new HttpPost(postURL);

				// The four parameters go out as the text their displays show, not as slider
				// values; begin and end use the copies taken at click time.
				List<NameValuePair> params1 = new ArrayList<NameValuePair>();
				params1.add(new BasicNameValuePair("access_id", accessId));
				params1.add(new BasicNameValuePair("format", "mp3-cbr"));
				params1.add(new BasicNameValuePair("input_file", song_id));
				System.out.println("PRESET" + preset);
				params1.add(new BasicNameValuePair("preset", preset));
				params1.add(new BasicNameValuePair("reverb_time", display
						.getText().toString()));
				params1.add(new BasicNameValuePair("pre_delay", display2
						.getText().toString()));
				params1.add(new BasicNameValuePair("high_cut", display3
						.getText().toString()));
				params1.add(new BasicNameValuePair("wetness", display4
						.getText().toString()));
				params1.add(new BasicNameValuePair("begin_seconds", begin_str));
				params1.add(new BasicNameValuePair("end_seconds", end_str));

				// UTF-8 form encoding, so a URL given as input_file is percent-encoded as an
				// ordinary field value.
				UrlEncodedFormEntity ent = new UrlEncodedFormEntity(params1,
						"UTF-8");

				post.setEntity(ent);

				HttpResponse responsePOST = client.execute(post);
				HttpEntity resEntity = responsePOST.getEntity();
				// the service answers an error with its status and no audio to save
				if (responsePOST.getStatusLine().getStatusCode() != 200) {
					throw new IOException(responsePOST.getStatusLine().toString());
				}
				// With a 200 reply but no entity nothing is written and failure stays null, so
				// onPostExecute still stores the name and opens the player.
				if (resEntity != null) {
					File  file = new File("/mnt/sdcard/"+FILENAME);
					// The delete works on a fixed path; whatever it returns, the branch taken then
					// copies the body to FILENAME under the external storage root.
					boolean deleted = file.delete();
					if(deleted){

					 try {

			        	   File root = Environment.getExternalStorageDirectory();

			        	   System.out.println("sdaaa"+root);

			        	   FileOutputStream f = new FileOutputStream(new File(root,FILENAME ));

			            InputStream in = resEntity.getContent();

			            // Copies in 1024-byte chunks until read returns -1 at end of stream.
			            byte[] buffer = new byte[1024];

			            int len1 = 0;

			            // Try-with-resources on the two existing streams closes both even if a
			            // write throws; the explicit close inside does no harm, since closing a
			            // FileOutputStream twice has no further effect.
			            try (f; in) {
			            while ((len1 = in.read(buffer)) > 0) {

			               f.write(buffer, 0, len1);
			            }

			            f.close();
			            }
			        } catch (Exception e) {
			            // A write failure is recorded too, so the player is not opened after a
			            // failed or partial copy.
			            failure = e;
			            Log.d("Downloader", String.valueOf(e.getMessage()));
			        }
					}
					else{
					 try {

			        	   File root = Environment.getExternalStorageDirectory();

			        	   System.out.println("sdaaa"+root);

			        	   FileOutputStream f = new FileOutputStream(new File(root,FILENAME ));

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
				// Built from song_id and the access id; the log line below replaces the id with
				// *** so it does not appear in the printed output.
				downloadUrl = "https://api.sonicAPI.com/file/download?file_id="
						+ song_id + "&access_id=" + accessId + "&format=mp3-cbr";
				System.out.print("Song URl" + downloadUrl.replace(accessId, "***"));

			} catch (Exception e) {
				// Every failure is caught here, so onPostExecute still runs; it shows the failure
				// and opens no player.
				e.printStackTrace();
				failure = e;
			}

			return null;
		}

		// You can have code that depends on the result of the heavy task here.

		@Override
		protected void onPostExecute(Void result) {
			// nothing was saved: say why, and open no player
			if (failure != null) {
				Toast.makeText(Activity_JellyBean.this, failure.toString(), Toast.LENGTH_LONG).show();
				dialog.dismiss();
				return;
			}

			Intent i = new Intent(Activity_JellyBean.this,
					AndroidMediaPlayer.class);
			// commit writes synchronously, so the name is already stored when startActivity runs.
			SharedPreferences.Editor editor1 = file_name.edit();

			editor1.putString("file_name", FILENAME);
			editor1.commit();
			startActivity(i);

			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog.dismiss();

		}

	}

	/**
	 * Clears whatever super added and adds three entries that all share the anchor view's id, so
	 * onContextItemSelected has to tell them apart by title.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle("Choose your music file");
		menu.clear();
		menu.add(0, v.getId(), 0, "Upload file from SDcard");
		menu.add(0, v.getId(), 0, "Give your Music file url");
		menu.add(0, v.getId(), 0, "Select the Uploaded Music files");
	}

	/**
	 * Dispatches on the item title, since every entry carries the same id; a handled title returns
	 * true, and any other title returns false so other handlers may take the selection.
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

	/**
	 * Starts MainActivity, the same screen the empty stored-song picker offers for uploads.
	 */
	@Override
	public void uploadFromSdCard(int itemId) {
		/*---function is for the upload music file in SD card---*/
		Intent i = new Intent(Activity_JellyBean.this, MainActivity.class);

		startActivity(i);

	}

	@Override
	public void askForSongUrl(int itemId) {
		/*---function is for the give url of the music file---*/
		LayoutInflater li = LayoutInflater.from(this);
		View promptsView = li.inflate(R.layout.prompts, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setView(promptsView);

		final EditText userInput = (EditText) promptsView
				.findViewById(R.id.editTextDialogUserInput);

		// Back presses and outside taps do not close this prompt; only OK or Cancel do.
		alertDialogBuilder.setCancelable(false)
				.setTitle("Please enter the Song URL")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// get user input and use it as the song url
						if (userInput.getText().toString().length() == 0) {
							Toast.makeText(Activity_JellyBean.this,
									"Please enter the song url",Toast.LENGTH_SHORT)
									.show();
						} else {
							// Any non-empty text is taken as typed, without trimming, and is later
							// sent as input_file.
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
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();

	}

	/**
	 * Starts the song_list activity to show stored songs.
	 */
	public void showStoredSongs(int itemId) {
		Intent i = new Intent(Activity_JellyBean.this, song_list.class);

		startActivity(i);

	}

}
