/*
 * Lets the user pick an audio source and a begin and end second, then posts them as a form to a
 * remote loudness analysis endpoint and shows the five loudness values it returns. The source can
 * be one of three sample files, a row chosen from a database cursor, or a typed URL. Each choice
 * ends up in the song_id field, which the dialog listeners write and Task_finder reads on its
 * background thread. begin_str and end_str are copied from the EditTexts just before the task
 * starts. Task_finder shows a progress dialog, does the POST and JSON parsing off the UI thread,
 * then shows the result, a status message or the exception.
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

public class Activity_Froyo extends DashBoardActivity {
	
	TextView music_file;
	/**
	 * song_id is the value sent as input_file. It is set from a sample name, from db.getcontent1
	 * or from the typed URL text, and stays null until one of those dialogs sets it.
	 */
	String song_id,song_name;
	EditText end,begin;
	 View child;
	 String end_str,begin_str;
	

	    
	 Float begin_flt,end_flt;
	 Button find_key; ImageView samp; TextView sample;
	 /**
	  * The checked position passed to the cursor-backed choice dialog; it is never changed here,
	  * so the first row opens checked.
	  */
	 int s=0;
	 /**
	  * Holds the choice dialog built most recently. The item listeners dismiss it through this
	  * field, so each show() comes after builder.create() has assigned it.
	  */
	 AlertDialog alert;
	 /**
	  * Row count read once in onCreate.
	  */
	 int i;
	 SQLiteAdapter3 db;
	 /**
	  * Written with each error message from a 400 reply, so after the loop it holds only the last
	  * one.
	  */
	 String result2;
	 /**
	  * Path appended to serviceUrl() to form the POST address.
	  */
	 String taskUrl = "analyze/loudness";
	 /** The view to show the ad. */
	  private AdView adView;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_froyo);
		 samp=(ImageView) findViewById(R.id.sample);
		 sample=(TextView) findViewById(R.id.sample_music);
		 
		 
		 samp.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	
	    		    
	            	// Preselected index 1 means the second name is shown checked. Picking index 2
	            	// puts solo_sax.mp3 on the label and sets song_id to the fixed music prefix
	            	// followed by that name.
	            	final CharSequence[] items = {"brown_eyes_by_ueberschall.mp3","burning_bridges_by_ueberschall.mp3","solo_sax.mp3"};
	            	AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Froyo.this);
	            	builder.setTitle("Sample Songs")
	            	       .setSingleChoiceItems(items, 1 , new DialogInterface.OnClickListener() {
	            	           public void onClick(DialogInterface dialogInterface, int item) {
	            	                
	            	                // Dismisses through the field, which points at this dialog
	            	                // because create() assigned it before show() ran.
	            	                alert.dismiss();
	            	                music_file.setText(items[item]);
	            	                song_id="http://www.sonicAPI.com/music/"+items[item];
	            	            }
	            	        });
	            	 alert = builder.create();
	            	alert.show();
	            	
	            	
	            }
	        });
		 
		 
		 // The sample text label opens the same three-item picker as the sample image.
		 sample.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	    		    
	            	final CharSequence[] items = {"brown_eyes_by_ueberschall.mp3","burning_bridges_by_ueberschall.mp3","solo_sax.mp3"};
	            	AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Froyo.this);
	            	builder.setTitle("Sample Songs")
	            	       .setSingleChoiceItems(items, 1 , new DialogInterface.OnClickListener() {
	            	           public void onClick(DialogInterface dialogInterface, int item) {
	            	                alert.dismiss();
	            	                
	            	                music_file.setText(items[item]);
	            	                song_id="http://www.sonicAPI.com/music/"+items[item];
	            	                
	            	            }
	            	        });
	            	 alert = builder.create();
	            	alert.show();
	            
	            }
	        });
		 end=(EditText) findViewById(R.id.End_seconds);
		 // Builds a banner ad, adds it to the linearLayout container and loads it with a request
		 // that marks the emulator as a test device.
		 adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
	      // Lookup the LinearLayout with the id linearLayout
	      LinearLayout layout = (LinearLayout)findViewById(R.id.linearLayout);

	      // Add the adView to it
	      layout.addView(adView);

	      // Initiate a generic request to load it with an ad
	      AdRequest adRequest = new AdRequest();
	      adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
	      adView.loadAd(adRequest);
	      
		 
	
		// Any exception from the view lookups, the database or the listener setup is swallowed by
		// the empty catch, and the rest of the block is silently skipped.
		try {
			
			setHeader(getString(R.string.FroyoActivityTitle), true, true);
			find_key=(Button) findViewById(R.id.find_key);
			music_file=(TextView) findViewById(R.id.recharge_cc);
			begin=(EditText) findViewById(R.id.Begin_Seconds);
			end=(EditText) findViewById(R.id.End_seconds);
			db = new SQLiteAdapter3(Activity_Froyo.this);
			 db.openToRead();
			// queueAll is called only when at least one row exists, and its return value is not
			// used.
			i=db.row(); // to get the number of rows in the table
			System.out.println("T"+i);
			if(i>=1){
				System.out.println("T2"+i);
				db.queueAll();
			}
			
			find_key.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View arg0) {
		        	// Copies the field text on the UI thread because doInBackground reads these
		        	// strings, not the views. An empty field is sent as an empty string.
		        	begin_str=begin.getText().toString();
		        	
		        	end_str=end.getText().toString();
		        	new Task_finder().execute();
		        	
		          }
		        }); 
			
			music_file.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View arg0) {
		        	// Closes and reopens the adapter for reading before each query, so every click
		        	// gets a fresh cursor from queueAll_l.
		        	db.close();
		        	db.openToRead();
	            	 Cursor c = db.queueAll_l();
	            	 int y= c.getCount(); // to check for an empty song list
	            	 System.out.println("Count"+y);
	            	 // With no rows, the cursor is closed at once and a single-item dialog offers
	            	 // an upload. Picking that item starts MainActivity.
	            	 if(y==0){
	            		 c.close();
	            		 final CharSequence[] items = {"Upload your Audio file"};
			            	AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Froyo.this);
			            	builder.setTitle("Sample Songs")
			            	       .setSingleChoiceItems(items, 1 , new DialogInterface.OnClickListener() {
			            	           public void onClick(DialogInterface dialogInterface, int item) {
			            	        	   
			            	        	   Intent i=new Intent(Activity_Froyo.this,MainActivity.class);
			            	        	   startActivity(i);
			            	           	
			            	                alert.dismiss();
			            	            }
			            	        });
			            	 alert = builder.create();
			            	alert.show();
	            		 
	            	 }else{
		             // "Content1" is passed as the label column for the cursor-backed list, so the
		             // cursor must contain a column of that name. Like any cursor list, it also
		             // needs an _id column.
		             String [] content={"Content1"};
	            	 AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Froyo.this);
			            	builder.setTitle("Choose your Song");
			            	builder.setSingleChoiceItems(c, s, content[0], new DialogInterface.OnClickListener() {
	            	           public void onClick(DialogInterface dialog, int which) {
	            	              alert.dismiss();
	            	             
	            	              // which is the 0-based list position and the adapter is asked
	            	              // for which+1. The third row (which=2) looks up 3 in both
	            	              // getcontent2 for the label and getcontent1 for song_id.
	            	              song_name=db.getcontent2(which+1);
			                      music_file.setText(song_name);
			                      System.out.println("Song_id"+which);
			           	          song_id=db.getcontent1(which+1);
			           	          System.out.println("Song_id"+song_id);
			            	}
			            	});
			            	
			            	 alert = builder.create();
			            	 // The cursor is not closed here because the list still reads from it
			            	 // while the dialog is open. It is handed to closeOnDismiss together
			            	 // with the dialog.
			            	 closeOnDismiss(alert, c);
			            	alert.show();
	            	 }
	            	 
	            	
                    }
	        
		        }); 
		
           
			
			setHeader(getString(R.string.FroyoActivityTitle), true, true);

			// Display Context Menu programmatically via Button or TextView.
			// Register Header View and Button
			child = getLayoutInflater().inflate(R.layout.header, null);

			Button btnFeedback = (Button) child.findViewById(R.id.btnFeedback);
		
			registerForContextMenu(btnFeedback);

			}
		
		
		
		catch (Exception e) {
		}
		
		}
	
	 public void  onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) 
	 {
		 // clear() drops any items added by the super call, so only the two entries below appear
		 // under the header title.
		 super.onCreateContextMenu(menu, v, menuInfo);  
		 menu.setHeaderTitle( "Choose your music file"); 
         menu.clear();
		 // Both entries get v.getId() as item id, so uploadFromSdCard and askForSongUrl receive the
		 // same id and neither uses it.
		 menu.add(0, v.getId(), 0, "Upload file from SDcard"); 
		 menu.add(0, v.getId(), 0, "Give your Music file url");
		
		
	  }
	
	 public boolean onContextItemSelected(MenuItem item) 
	 {

			// Dispatches on the item title. The upload entry opens MainActivity, the URL entry
			// opens a prompt, and any other item returns false so normal handling continues.
			if (item.getTitle() == "Upload file from SDcard") {
				uploadFromSdCard(item.getItemId());
			} else if (item.getTitle() == "Give your Music file url") {
				askForSongUrl(item.getItemId());
			} else {
				return false;
			}
			return true;
		}
	 public void uploadFromSdCard(int id) { // To capture the music file
			
			 Intent i=new Intent(Activity_Froyo.this,MainActivity.class);
			 startActivity(i);
	
		}
	 public void  askForSongUrl(int id) {

		    // to input the song url
		 
		 // get prompts.xml view
			LayoutInflater li = LayoutInflater.from(this);
			// The prompt layout must contain editTextDialogUserInput, which is read when OK is
			// pressed.
			View promptsView = li.inflate(R.layout.prompts, null);

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);

			// set prompts.xml to alertdialog builder
			alertDialogBuilder.setView(promptsView);

			final EditText userInput = (EditText) promptsView
					.findViewById(R.id.editTextDialogUserInput); // to capture
																	// the
																	// user
																	// input

			// set dialog message
			alertDialogBuilder
					.setCancelable(false)
					.setTitle("Please enter the Song URL")
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {

									// setCancelable(false) means only the two buttons close the
									// prompt. OK with empty text shows a toast and leaves song_id
									// as it was; the dialog still closes.
									if (userInput.getText().toString()
											.length() == 0) {
										Toast.makeText(
												Activity_Froyo.this,
												"Please enter the song url",
												Toast.LENGTH_SHORT).show();
									} else {

										// get user input and set it to result
										song_id= userInput.getText()
												.toString();
										// Non-empty text is stored as entered, with no trimming or
										// check, and is shown on the label.
										music_file.setText(song_id);
									}
								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();
		}
	 
	    public void showStoredSongs(int id) {
		// Starts the song_list activity.
		Intent i=new Intent(Activity_Froyo.this,song_list.class);
		startActivity(i);
	 }
	 /**
	  * A new instance is created and executed for each find_key click. Its fields carry the parsed
	  * reply from doInBackground to onPostExecute.
	  */
	 public class Task_finder extends AsyncTask<Void, Void, Void> {
		 
		 
		 String code;
		 
		 /**
		  * Filled only when the reply code is "200", and shown as strings without conversion.
		  */
		 String loudness_range,momentary_loudness_max, shortterm_loudness_max, programme_loudness,truepeak_max;

		 
	
		 DataInputStream inStream = null;
		InputStream inputStream = null;
		String reponse_data;
		String result = null;
		ArrayList listItems = new ArrayList();

		String accessId = "YOUR_ACCESS_ID";
		/**
		 * Set when doInBackground throws. onPostExecute checks it first, since code may still be
		 * null in that case.
		 */
		Exception failure;
		/**
		 * Created with the outer activity as context when the task object is built on the UI
		 * thread.
		 */
		private final ProgressDialog dialog = new ProgressDialog(Activity_Froyo.this);
		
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
				
				// The form is sent UTF-8 url-encoded. For begin 10 and end 25, the body contains
				// begin_seconds=10&end_seconds=25 alongside access_id, format=json and input_file.
				String postURL = serviceUrl() + taskUrl;
				
				HttpPost post = new HttpPost(postURL);
				
				
				

				List<NameValuePair> params = new ArrayList<NameValuePair>();

				params.add(new BasicNameValuePair("access_id", accessId));
				params.add(new BasicNameValuePair("format", "json"));
				params.add(new BasicNameValuePair("input_file", song_id));
				params.add(new BasicNameValuePair("begin_seconds", begin_str));
				params.add(new BasicNameValuePair("end_seconds", end_str));
				
				UrlEncodedFormEntity ent = new UrlEncodedFormEntity(params,
						                                             "UTF-8");
				post.setEntity(ent);
				HttpResponse responsePOST = client.execute(post);
				HttpEntity resEntity = responsePOST.getEntity();
			
			
				// Reads the whole body as text. status.code is taken as a string, so each branch
				// below compares strings, not numbers.
				JSONObject json = new JSONObject(EntityUtils.toString(resEntity));

				JSONObject jobject = json.getJSONObject("status");
				code = jobject.getString("code");
				System.out.println("CODE" + code);

				// getString throws if any of the five keys is missing. The catch then records the
				// failure and none of the values are shown.
				if (code.equals("200")) {
					JSONObject menuObject = json.getJSONObject("loudness_result");
					programme_loudness = menuObject.getString("programme_loudness");
					loudness_range = menuObject.getString("loudness_range");
					momentary_loudness_max = menuObject.getString("momentary_loudness_max");
					shortterm_loudness_max = menuObject.getString("shortterm_loudness_max");
					truepeak_max = menuObject.getString("truepeak_max");

				} else if (code.equals("400")) {
					JSONArray jArray = json.getJSONArray("errors");
					System.out.println("*****JARRAY*****" + jArray.length());

					// Each message overwrites result2, so with two errors only the second remains.
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject json_data = jArray.getJSONObject(i);

					    result2=json_data.getString("message");
						
						
						
					}
					

				}

			} catch (Exception e) {
				// Any network or JSON failure ends here; onPostExecute shows it instead of a result.
				e.printStackTrace();
				failure = e;
			
			}

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				// the request or its reply failed: say why, and show no partial result
				if (failure != null) {
					Toast.makeText(Activity_Froyo.this, failure.toString(),
							Toast.LENGTH_LONG).show();
					this.dialog.dismiss();
					return;
				}
				// Only the codes listed get a message. Any other code falls through with nothing
				// shown except the closing of the progress dialog.
				if (code.equals("200")) {
					AlertDialog alertDialog = new AlertDialog.Builder(
							Activity_Froyo.this).create();
					alertDialog.setTitle("Loudness");
					 alertDialog.setMessage(	"Programme Loudness :" + programme_loudness
												+ "\nLoudness Range :" + loudness_range
												+ "\nMomentary Loudness Max :" + momentary_loudness_max
												+ "\nShortterm Loudness Max: "	+ shortterm_loudness_max							
												+ "\nTruepeak Max: " + truepeak_max);
					alertDialog.setButton("Okay",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.cancel();
								}
							});

					alertDialog.show();
				} 
				else if (code.equals("400")) {

					Toast.makeText(
							Activity_Froyo.this,
							"Bad request. See detailed description in the response .",
							Toast.LENGTH_LONG).show();
				} else if (code.equals("401")) {
					Toast.makeText(Activity_Froyo.this, "Unauthorized",
							Toast.LENGTH_LONG).show();
				} else if (code.equals("403")) {

					Toast.makeText(Activity_Froyo.this,
							"Forbidden. Operation not allowed",
							Toast.LENGTH_LONG).show();
				} else if (code.equals("404")) {

					Toast.makeText(Activity_Froyo.this, "File not found.",
							Toast.LENGTH_LONG).show();
				} else if (code.equals("409")) {

					Toast.makeText(Activity_Froyo.this,
							"File operation is still in progress.",
							Toast.LENGTH_LONG).show();
				} else if (code.equals("413")) {

					Toast.makeText(
							Activity_Froyo.this,
							"File too large. Uploads are restricted to a maximum size of 50MB.",
							Toast.LENGTH_LONG).show();
				} else if (code.equals("500")) {

					Toast.makeText(Activity_Froyo.this, "Internal Server Error",
							Toast.LENGTH_LONG).show();
				}

				// Every path that gets past the failure check reaches this point, so the progress
				// dialog closes whether or not a message was shown.
				if (this.dialog.isShowing()) {

					this.dialog.dismiss();

				}

				dialog.dismiss();
				
			} catch (Exception e) {
				
			}

		}

		
		
	
	
	
}
	}
