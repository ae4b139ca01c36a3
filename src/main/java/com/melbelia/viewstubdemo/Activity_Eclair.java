/*
 * Lets the user pick an audio source (one of three sample files, a typed URL, or an entry read
 * through SQLiteAdapter3), then asks a remote service for that audio's key and shows the result.
 * Each way of choosing writes the address into song_id and a label into music_file. Pressing
 * find_key captures the begin and end text and runs Task_finder. Task_finder posts these values as
 * form fields and parses the JSON reply on a background thread. Back on the UI thread, it either
 * opens the scale activity with the key, tuning frequency and pitch name/energy arrays, or shows a
 * toast for the error. song_id stays null until some source is chosen.
 */
package com.melbelia.viewstubdemo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.DataInputStream;
import java.io.InputStream;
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
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_Eclair extends DashBoardActivity {
	// AdMob
	private AdView adView;
	/**
	 * Holds the choice dialog shown most recently; the item listeners dismiss through this field,
	 * which works because it is assigned from create() before show() makes the dialog clickable.
	 */
	AlertDialog alert;
	View child;
	EditText begin, end;
	/**
	 * taskUrl is appended to serviceUrl() to form the request address; begin_str and end_str are
	 * captured at click time, and result2 keeps the last error message of a 400 reply.
	 */
	String song_id, taskUrl = "analyze/key", song_name, begin_str, end_str, result2;
	/**
	 * i is the stored row count read in onCreate; s is the initially checked row of the
	 * stored-song list and stays 0 in this class.
	 */
	int i,s=0;
	Float begin_flt, end_flt;
	TextView music_file, sample;
	SQLiteAdapter3 db;
	/**
	 * Parallel arrays filled by Task_finder: name[k] and energy[k] come from the same
	 * pitch_energies entry.
	 */
	String[] name, energy;
	Button find_key;
	ImageView samp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eclair);
		find_key = (Button) findViewById(R.id.find_key);
		// The header is inflated with no parent and never attached here; it is used only to reach
		// btnFeedback for the context menu registered at the end of onCreate.
		child = getLayoutInflater().inflate(R.layout.header, null);
		Button btnFeedback = (Button) child.findViewById(R.id.btnFeedback);
		samp = (ImageView) findViewById(R.id.sample);
		sample = (TextView) findViewById(R.id.sample_music);
		music_file = (TextView) findViewById(R.id.recharge_cc);
		begin = (EditText) findViewById(R.id.Begin_Seconds);
		end = (EditText) findViewById(R.id.End_seconds);
		// Admob
		// Create the adView
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		// Lookup your LinearLayout assuming it’s been given
		// the attribute android:id="@+id/linearLayout"
		LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout);
		// Add the adView to it
		layout.addView(adView);
		// Initiate a generic request to load it with an ad
		AdRequest request = new AdRequest();
		adView.loadAd(request);
		//To retrieve the files 
		db = new SQLiteAdapter3(this);
		db.openToRead();
		// queueAll runs only when at least one row exists, and its result is not kept.
		i = db.row();
		System.out.println("T" + i);
		if (i >= 1) {
			System.out.println("T2" + i);
			db.queueAll();
		}
		samp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Index 1 is preselected, and picking an entry builds song_id as the fixed music
				// base address followed by the file name; picking solo_sax.mp3, for example,
				// yields that base plus "solo_sax.mp3".
				final CharSequence[] items = {
						"brown_eyes_by_ueberschall.mp3",
						"burning_bridges_by_ueberschall.mp3", "solo_sax.mp3" };
				AlertDialog.Builder builder = new AlertDialog.Builder(
						Activity_Eclair.this);
				builder.setTitle("Sample Songs")
						.setSingleChoiceItems(items, 1,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int item) {

										// to dismiss the dialog
										alert.dismiss();
										music_file.setText(items[item]); 
										song_id = "http://www.sonicAPI.com/music/"+ items[item];

									}
								});
				alert = builder.create();
				alert.show();
			}
		});
		// The sample label opens the same three-item dialog as the sample image, so both set
		// song_id the same way.
		sample.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final CharSequence[] items = {
						"brown_eyes_by_ueberschall.mp3",
						"burning_bridges_by_ueberschall.mp3", "solo_sax.mp3" };
				AlertDialog.Builder builder = new AlertDialog.Builder(
						Activity_Eclair.this);
				builder.setTitle("Sample Songs")
						.setSingleChoiceItems(items, 1,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int item) {

										// to dismiss the dialog
										alert.dismiss();
										music_file.setText(items[item]); 
										song_id = "http://www.sonicAPI.com/music/"+ items[item];

									}
								});
				alert = builder.create();
				alert.show();
			}
		});
		find_key.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The text is read as typed, with no parsing, and may be empty; it goes to the
				// service unchanged.
				begin_str = begin.getText().toString();
				end_str = end.getText().toString();
				// A fresh task is created per click because an AsyncTask instance can be executed
				// only once.
				new Task_finder().execute();
			}
		});

		music_file.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// The adapter is closed and reopened so that each click queries again and gets its
				// own Cursor.
				db.close();
				db.openToRead();
				Cursor c = db.queueAll_l();
				int y = c.getCount();
				System.out.println("Count" + y);
				// With zero rows the cursor is closed at once and the user is offered upload or
				// URL entry instead; otherwise the cursor itself backs the list.
				if (y == 0) {
				c.close();
				final CharSequence[] items = { "Upload your Audio file",
						"Give your Music file url" };
				AlertDialog.Builder builder = new AlertDialog.Builder(
						Activity_Eclair.this);
				builder.setTitle("Upload Song")
						.setSingleChoiceItems(items, 1,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int item) {

										// Item 0 starts MainActivity for an upload, and item 1
										// prompts for a URL; the dialog is dismissed either way.
										if (item == 0) {
											Intent i = new Intent(
													Activity_Eclair.this,
													MainActivity.class);
											startActivity(i);

											alert.dismiss();
											System.out.println("ITEM" + item);
										} else {
											askForSongUrl(item);
											alert.dismiss();
										}

									}
								});
				alert = builder.create();
				alert.show();
				}
				else
				{
					String[] fromcolumn = {"Content1"};
					AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Eclair.this);	

					builder.setTitle("Choose your Song");
					// which is the 0-based list position and is shifted by one before lookup, so
					// tapping the third row (which = 2) reads getcontent2(3) for the label and
					// getcontent1(3) for song_id.
					builder.setSingleChoiceItems(c,s,"Content1", new DialogInterface.OnClickListener() 
					{

						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
							alert.dismiss();
							song_name = db.getcontent2(which+1);
							music_file.setText(song_name);
							System.out.println("Song_id"+ which);
							song_id = db.getcontent1(which+1);
							System.out.println("Song_id"+ song_id);
							
							}
					});
					
					alert = builder.create();
					closeOnDismiss(alert, c);
					alert.show();

				
				}

			}
		});

		// *** SET HEADER ***
		setHeader(getString(R.string.EclairActivityTitle), true, true);
		// Long-pressing the header's feedback button opens the menu built in onCreateContextMenu.
		registerForContextMenu(btnFeedback);
	}

	// Create ContextMenu for the header button
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle("Choose your music file");
		// Clearing drops anything the superclass added. The entries share the view's id, so a
		// selection is told apart only by its title.
		menu.clear();
		menu.add(0, v.getId(), 0, "Upload file from SDcard");
		menu.add(0, v.getId(), 0, "Give your Music file url");
		menu.add(0, v.getId(), 0, "Select the Uploaded Music files");
	}

	// ContextMenu selection
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getTitle() == "Upload file from SDcard") {
			// Each handler receives the header button's id, but none of the three reads it.
			uploadFromSdCard(item.getItemId());
		} else if (item.getTitle() == "Give your Music file url") {
			askForSongUrl(item.getItemId());
		} else if (item.getTitle() == "Select the Uploaded Music files") {
			showStoredSongs(item.getItemId());
		} else {
			// Any other title returns false so the framework keeps handling the selection.
			return false;
		}
		return true;
	}

	// Dialog-functions
	public void uploadFromSdCard(int id) {
		Intent i = new Intent(this, MainActivity.class);
		startActivity(i);
	}

	/**
	 * The prompt is not cancelable, so only OK or Cancel closes it. OK with empty text shows a
	 * toast and leaves song_id unchanged; any non-empty text is accepted as the address without a
	 * format check.
	 */
	public void askForSongUrl(int id) {
		// get prompts.xml view
		LayoutInflater li = LayoutInflater.from(this);
		View promptsView = li.inflate(R.layout.prompts, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set prompts.xml to alertdialog builder
		alertDialogBuilder.setView(promptsView);

		final EditText userInput = (EditText) promptsView
				.findViewById(R.id.editTextDialogUserInput);

		// set dialog message
		alertDialogBuilder

		.setCancelable(false).setTitle("Please enter the Song URL")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						if (userInput.getText().toString().length() == 0) {
							Toast.makeText(Activity_Eclair.this,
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
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}

	public void showStoredSongs(int id) {
		Intent i = new Intent(this, song_list.class);
		startActivity(i);
	}

	/**
	 * Runs the key request in three steps: onPreExecute on the UI thread shows a modal progress
	 * dialog, doInBackground does the network call and JSON parsing, and onPostExecute on the UI
	 * thread reads the fields it set and dismisses the dialog.
	 */
	public class Task_finder extends AsyncTask<Void, Void, Void> {
		DataInputStream inStream;
		InputStream is = null;
		String result = null, code, key, tuning_frequency;
		ArrayList<String> listItems = new ArrayList<String>();
		String accessId = "YOUR_SONICAPI_ACCESS_ID";
		String reponse_data;
		/**
		 * Set when any exception escapes doInBackground, so that onPostExecute reports it instead
		 * of reading fields that may be unset.
		 */
		Exception failure;

		private final ProgressDialog dialog = new ProgressDialog(
				Activity_Eclair.this);

		protected void onPreExecute() {

			dialog.setMessage("Loading...");
			dialog.setCancelable(false);
			dialog.show();
		}

		protected Void doInBackground(Void... arg0) {
			try {

				HttpClient httpclient = new DefaultHttpClient();
				// The address is serviceUrl() followed by "analyze/key", and the five fields are
				// sent URL-encoded as UTF-8.
				String postURL = serviceUrl()
						+ taskUrl;
				HttpPost httppost = new HttpPost(postURL);

				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("access_id", accessId));
				params.add(new BasicNameValuePair("format", "json"));
				params.add(new BasicNameValuePair("input_file", song_id));
				params.add(new BasicNameValuePair("begin_seconds", begin_str));
				params.add(new BasicNameValuePair("end_seconds", end_str));

				final UrlEncodedFormEntity ent = new UrlEncodedFormEntity(
						params, "UTF-8");
				httppost.setEntity(ent);

				HttpResponse responsePOST = httpclient.execute(httppost);
				HttpEntity resEntity = responsePOST.getEntity();

				final JSONObject json = new JSONObject(
						EntityUtils.toString(resEntity));
				// The status code arrives as a string. 200 reads tonart_result, and 400 walks the
				// errors array with result2 keeping the last message: with two errors, the second
				// message is shown. Any other code leaves only code set.
				code = json.getJSONObject("status").getString("code");
				System.out.println("CODE" + code);
				if (code.equals("200")) {
					JSONObject menuObject = json
							.getJSONObject("tonart_result");
					key = menuObject.getString("key");
					tuning_frequency = menuObject.getString("tuning_frequency");

					JSONArray jArray1 = menuObject
							.getJSONArray("pitch_energies");
					// Both arrays are sized to pitch_energies, so an empty array yields two
					// zero-length arrays and replaces the outer class's previous values.
					name = new String[jArray1.length()];
					energy = new String[jArray1.length()];
					for (int i = 0; i < jArray1.length(); i++) {
						JSONObject json_data = jArray1.getJSONObject(i);
						name[i] = json_data.getString("name");
						energy[i] = json_data.getString("energy");

					}
				} else if (code.equals("400")) {

					JSONArray jArray = json.getJSONArray("errors");

					System.out.println("*****JARRAY*****" + jArray.length());
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject json_data = jArray.getJSONObject(i);
						result2 = json_data.getString("message");
					}

				}
			}

			catch (final Exception e) {
				e.printStackTrace();
				failure = e;

			}

			return null;
		}

		protected void onPostExecute(Void result) {
			try {
				// the request or its reply failed: say why, and open no partial result
				if (failure != null) {
					Toast.makeText(Activity_Eclair.this, failure.toString(),
							Toast.LENGTH_LONG).show();
					dialog.dismiss();
					return;
				}
				// failure is null here, so the status code was read
				if (code.equals("200")) {
					// The pitch names and energies travel as string arrays under array1 and
					// array2, beside the key and tuning_frequency extras.
					Bundle b = new Bundle();
					b.putStringArray("array1", name);
					b.putStringArray("array2", energy);
					Intent i = new Intent(Activity_Eclair.this, scale.class);
					i.putExtra("key", key);
					i.putExtra("tuning_frequency", tuning_frequency);
					// the chosen song as its label shows it: a sample, a typed URL or a stored upload
					i.putExtra("song", music_file.getText().toString());
					i.putExtras(b);
					startActivity(i);

				} else if (code.equals("400")) {
					// The service's own error text is shown for a 400 reply, taken from result2 as
					// set in doInBackground.
					Toast.makeText(Activity_Eclair.this, result2,
							Toast.LENGTH_LONG).show();
				} else if (code.equals("400")) {
					Toast.makeText(Activity_Eclair.this,
							"Bad request. See detailed description in the response .",
							Toast.LENGTH_LONG).show();
				} else if (code.equals("401")) {
					// Codes not matched by any branch show no toast; the progress dialog is still
					// dismissed below.
					Toast.makeText(Activity_Eclair.this, "Unauthorized",
							Toast.LENGTH_LONG).show();
				} else if (code.equals("403")) {
					Toast.makeText(Activity_Eclair.this,
							"Forbidden. Operation not allowed",
							Toast.LENGTH_LONG).show();
				} else if (code.equals("404")) {
					Toast.makeText(Activity_Eclair.this, "File not found.",
							Toast.LENGTH_LONG).show();
				} else if (code.equals("409")) {
					Toast.makeText(Activity_Eclair.this,
							"File operation is still in progress.",
							Toast.LENGTH_LONG).show();
				} else if (code.equals("413")) {
					Toast.makeText(
							Activity_Eclair.this,
							"File too large. Uploads are restricted to a maximum size of 50MB.",
							Toast.LENGTH_LONG).show();
				} else if (code.equals("500")) {
					Toast.makeText(Activity_Eclair.this,
							"Internal Server Error", Toast.LENGTH_LONG).show();
				}

				// Dismissal runs after every branch of a completed reply, including the one that
				// starts the scale activity.
				if (dialog.isShowing()) {
					dialog.dismiss();
				}

				dialog.dismiss();

			} catch (final Exception e) {
				// don't leave the progress dialog stuck
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		}
	}
}
