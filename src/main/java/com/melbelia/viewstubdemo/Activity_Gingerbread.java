/*
 * Lets the user pick an audio source, enter a begin and end second, and send them to a remote
 * tempo analysis service, then opens the output screen with the returned beat data. The source
 * comes from one of three routes: a fixed list of sample file names, songs stored through
 * SQLiteAdapter3, or a URL typed into the context-menu prompt. Each route writes song_id and shows
 * its name in music_file. Pressing find_key copies the two text fields into begin_str and end_str
 * and starts Task_finder, which posts them with song_id from a background thread. The task fills
 * the bpm, probability, time and downbeat fields there and reads them back in onPostExecute on the
 * UI thread, so a source has to be chosen before find_key is pressed or song_id is still null.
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

public class Activity_Gingerbread extends DashBoardActivity {
	TextView sample;
	ImageView samp;
	TextView music_file;
	Button find_key;
	EditText begin;
	EditText end;
	Float begin_flt;
	Float end_flt;
	String begin_str;
	String end_str;
	SQLiteAdapter3 db;
	private AdView adView;
	AlertDialog alert;
	/**
	 * Checked position for the stored-song dialog; at 0 the first stored row starts out selected.
	 */
	int s = 0;
	String song_name;
	int i;
	String song_id;
	View child;
	/**
	 * Path appended to serviceUrl() to form the POST address.
	 */
	String taskUrl = "analyze/tempo";
	/**
	 * Parallel arrays filled by Task_finder, one slot per click mark; index i in all four
	 * describes the same mark.
	 */
	String[] bpm;
	String[] probability;
	String[] time;
	String[] downbeat ;
	/**
	 * Holds the message of the last entry in a 400 reply's errors array, because each loop step
	 * overwrites the one before.
	 */
	String result2;

	
	
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
	

 	   setContentView(R.layout.activity_gingerbread);
 	   
	    	
	    	samp = (ImageView)findViewById(R.id.sample);
	    	sample = (TextView)findViewById(R.id.sample_music);
	    	samp.setOnClickListener(new View.OnClickListener(){
	    		
	            public void onClick(View view) {
	            	// Picking an entry puts its name in music_file and builds song_id as the fixed
	            	// music folder URL followed by that name, so choosing solo_sax.mp3 gives that
	            	// folder plus "solo_sax.mp3". The index 1 passed below preselects the second
	            	// name.
	            	final CharSequence[] items = {"brown_eyes_by_ueberschall.mp3", "burning_bridges_by_ueberschall.mp3", "solo_sax.mp3"};
	            	AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Gingerbread.this);
	            	builder.setTitle("Sample Songs").setSingleChoiceItems(items, 1, new  DialogInterface.OnClickListener() {
	            		   public void onClick(DialogInterface dialogInterface, int item) {
	            			   // The item listener reaches its dialog only through the alert
	            			   // field, which holds this dialog because it is assigned below
	            			   // before show() is called.
	            			   alert.dismiss();
	            			   music_file.setText(items[item]);
	            			   song_id = "http://www.sonicAPI.com/music/" + items[item];
	            	            		   
	            		   }
	            		   });
	            		   alert = builder.create();
	            		   alert.show();
	                   }
	            });
	    	// Same dialog as the image above, so tapping either the picture or the label opens the
	    	// sample list.
	    	sample.setOnClickListener(new View.OnClickListener(){
	    		
	            public void onClick(View view) {
	            	final CharSequence[] items = {"brown_eyes_by_ueberschall.mp3", "burning_bridges_by_ueberschall.mp3", "solo_sax.mp3"};
	            	AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Gingerbread.this);
	            	builder.setTitle("Sample Songs").setSingleChoiceItems(items, 1, new  DialogInterface.OnClickListener() {
	            		   public void onClick(DialogInterface dialogInterface, int item) {
	            			   alert.dismiss();
	            			   music_file.setText(items[item]);
	            			   song_id = "http://www.sonicAPI.com/music/" + items[item];
	            	            		   
	            		   }
	            		   });
	            		   alert = builder.create();
	            		   alert.show();
	                   }
	            });
	    	
	    	adView =  new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
			       LinearLayout layout = (LinearLayout)findViewById(R.id.linearLayout);
			       layout.addView(adView);
			       AdRequest adRequest = new AdRequest();
			       adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
			       adView.loadAd(adRequest);
			     
			   
				
 	   
 	   
			// Any exception in the rest of setup is caught below and ignored, and the statements
			// after the throwing one do not run.
			try{
			   setHeader(getString(R.string.GingerbreadActivityTitle),true, true);
		    
			   find_key = (Button)findViewById(R.id.find_key);
			   // music_file is looked up here, after the sample listeners that write to it were
			   // attached; those only run on a tap, once onCreate has returned.
			   music_file = (TextView)findViewById(R.id.recharge_cc);
			   begin = (EditText)findViewById(R.id.Begin_Seconds);
			   end = (EditText)findViewById(R.id.End_seconds);
			   // The adapter stays open for reading and is used again by the music_file listener.
			   db =  new SQLiteAdapter3(this);
			   db.openToRead();
			  i = db.row();
			   System.out.println("T" + i);
			   // queueAll is called only when db.row() reports at least one row.
			   if (i >= 1){
				   System.out.println("T2"+ i);
				  
			   db.queueAll();
			   }
			   
			   find_key.setOnClickListener(new View.OnClickListener() {
	                
		             @Override
					public void onClick(View arg0) {
		            		
		           		   // The strings go to the service as typed, with no parsing; an empty
		           		   // field sends an empty value.
		           		   begin_str = begin.getText().toString();
		           		   end_str = end.getText().toString();
		           		 // A new task object on each click, since an AsyncTask instance can run
		           		 // only once.
		           		 new Task_finder().execute();
		            	  
		            	  
		            	  
		              }
			   });
			 music_file.setOnClickListener(new View.OnClickListener() {
		                
		            
		             @Override
					public void onClick(View arg0) {
		            	db.close();
		            	db.openToRead();
		            	Cursor c=db.queueAll_l(); 
		            	int y= c.getCount();
		            	System.out.println("Count" + y);
		            	// With no stored rows the list offers only an upload entry, which opens
		            	// MainActivity.
		            	if (y == 0){
		            		c.close();
		            		final CharSequence[] items = {"Upload your Audio file"};
			            	AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Gingerbread.this);
			            	builder.setTitle("Sample Songs").setSingleChoiceItems(items, 1, new  DialogInterface.OnClickListener() {
			            		   public void onClick(DialogInterface dialogInterface, int item) {
			            			   Intent i = new Intent(Activity_Gingerbread.this,MainActivity.class);
					            	   startActivity(i);
			            			  
			            			 
			            			   
			            			   alert.dismiss();
			            	            		   
			            		   }
			            		   });
			            		   alert = builder.create();
			            		   alert.show();
		            		
		            		
		            	}
		            	else{
		            		// from is not passed on; the dialog below reads its labels straight
		            		// from the cursor's Content1 column.
		            		String[] from = new String[] {"Content1"};
		            	AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Gingerbread.this);
		            	builder.setTitle("Choose your Song");
		            	// Preselects position s and shows each row's Content1 value; which is the
		            	// list position of the tapped row.
		            	builder.setSingleChoiceItems(c , s ,"Content1", new DialogInterface.OnClickListener() {
		            		  
		            		   public void onClick(DialogInterface dialog, int which) {
		            			 
		            			   
		            			  alert.dismiss();
		            			  // list positions start at 0, stored rows at 1
		            			  song_name = db.getcontent2(which + 1);
		            			  music_file.setText(song_name);
		            			  System.out.println("Song_id" + which);
		            			  song_id = db.getcontent1(which + 1);
		            			  System.out.println("Song_id" + song_id);
		            			  
		            		   }
		            		   });
		            	alert = builder.create();
		            	// Unlike the empty branch, c is not closed here, because the dialog reads
		            	// its rows while it is showing.
		            	closeOnDismiss(alert, c);
	            		alert.show();
		            	}
		            	  
		            	  
		              }
			 });
			   
			   
			   
				setHeader(getString(R.string.GingerbreadActivityTitle),true, true);
				
				// The context menu is registered on btnFeedback in a separately inflated copy of
				// the header layout.
				child=this.getLayoutInflater().inflate(R.layout.header, null);
				Button btnFeedback = (Button) child.findViewById(R.id.btnFeedback); 
				registerForContextMenu(btnFeedback);
			  
				
			}
				
				catch(Exception e1){
					
				}


}
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) { 

        super.onCreateContextMenu(menu, v, menuInfo);

      	       	
 
         menu.setHeaderTitle("Choose your music file");

       
         menu.clear();
         // Both entries take v.getId() as their item id, so the id cannot tell them apart and
         // onContextItemSelected goes by the title instead.
         menu.add(0,v.getId(),0,"Upload file from SDcard");
         menu.add(0, v.getId(), 0, "Give your Music file url");

     }

      

     /**
      * Routes a chosen entry by comparing its title with the two labels added in
      * onCreateContextMenu; other items return false so normal menu handling continues.
      */
     public boolean onContextItemSelected(MenuItem item) {
     	 if(item.getTitle()=="Upload file from SDcard")
         {
     		 
             uploadFromSdCard(item.getItemId());
         }
         else if(item.getTitle()=="Give your Music file url"){

             askForSongUrl(item.getItemId());
         }else
         {
             return false;
         }
         return true;
     }

     /**
      * Opens MainActivity; the id is not used.
      */
     public void uploadFromSdCard(int id){
     	Intent i = new Intent(Activity_Gingerbread.this,MainActivity.class);
     	startActivity(i);
     	 }
     /**
      * Shows a non-cancelable prompt whose OK button sets song_id to the typed text and shows that
      * text in music_file.
      */
     public void askForSongUrl(int id){

    			LayoutInflater li = LayoutInflater.from(Activity_Gingerbread.this);

    			View promptsView = li.inflate(R.layout.prompts, null);

    			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
    					Activity_Gingerbread.this);

    			// set prompts.xml to alertdialog builder
    			alertDialogBuilder.setView(promptsView);
    			 final EditText userInput = (EditText) promptsView
    					.findViewById(R.id.editTextDialogUserInput);

    			// set dialog message
    			alertDialogBuilder
    					.setCancelable(false).setTitle("Please enter the Song URL").setPositiveButton("OK",
    						  new DialogInterface.OnClickListener() {
    						    public void onClick(DialogInterface dialog,int id) {
    						    	// Empty input only shows a toast; song_id keeps its old value
    						    	// and the dialog still closes, as any AlertDialog button does.
    						    	if(userInput.getText().toString().length()==0){
    									Toast.makeText(Activity_Gingerbread.this, "Please enter the song url",
    											Toast.LENGTH_SHORT).show();
    								}
    								else {
    								
    								 	    song_id = userInput.getText().toString();
    								 	    music_file.setText(song_id);
    									}
    						    		
    						    	}
    						  })
    						.setNegativeButton("Cancel",
    						  new DialogInterface.OnClickListener() {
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
    * Opens the song_list screen; the id is not used.
    */
   public void showStoredSongs(int id){
     	Intent i = new Intent(Activity_Gingerbread.this, song_list.class);
     	startActivity(i);
     	 }


   /**
    * Inner class, so it reads song_id, begin_str and end_str from the activity and writes the
    * result arrays back into the activity's fields.
    */
   public class Task_finder extends AsyncTask<Void, Void , Void>
	{
		InputStream inputStream=null;
		   String result = null;
		   String code;
		   String reponse_data;
		   DataInputStream inStream;
		   String clicks_per_bar;		
		   String overall_tempo;
		   String overall_tempo_straight;
		   /**
		    * Sent as the access_id form field with every request.
		    */
		   String accessId = "YOUR_ACCESS_ID";
		   /**
		    * Set when doInBackground throws; onPostExecute checks it before anything else.
		    */
		   Exception failure;
		  
			/** The list items. */
			ArrayList listItems = new ArrayList();

		
		/**
		 * Built when the task is constructed, so the task has to be created on the UI thread, as
		 * the find_key listener does.
		 */
		private final ProgressDialog dialog = new ProgressDialog(Activity_Gingerbread.this);
		

		@Override
		protected void onPreExecute() 
		{
			 // Non-cancelable, so the user cannot leave it until onPostExecute dismisses it.
			 dialog.setMessage("Loading...");
		        dialog.setCancelable(false);
		        dialog.show();
			

		}
		@Override
		protected Void doInBackground(Void... arg0) {

			
			try
				{
				HttpClient client = new DefaultHttpClient();
			    // serviceUrl() comes from DashBoardActivity; taskUrl is appended with no separator
			    // added.
			    String postURL = serviceUrl()+taskUrl;
			    HttpPost post = new HttpPost(postURL);
			    
			    List<NameValuePair> params = new ArrayList<NameValuePair>();
			    params.add(new BasicNameValuePair("access_id", accessId));
			    params.add(new BasicNameValuePair("format", "json"));
			    params.add(new BasicNameValuePair("input_file", song_id));
			    params.add(new BasicNameValuePair("begin_seconds", begin_str));
			    params.add(new BasicNameValuePair("end_seconds", end_str));
			    
			    // The five form fields are URL-encoded as UTF-8 into the POST body.
			    UrlEncodedFormEntity ent = new UrlEncodedFormEntity(params, "UTF-8");
			    post.setEntity(ent);

			    HttpResponse responsePOST = client.execute(post);      
			      HttpEntity resEntity = responsePOST.getEntity();
			      
			      JSONObject json = null;
				   // The whole body is read as one JSON object; the service's own status.code, not
				   // the HTTP status line, decides the branch.
				   json = new JSONObject(EntityUtils.toString(resEntity));
					JSONObject menuObject1 = json.getJSONObject("status");
					code = menuObject1.getString("code");
					System.out.println("CODE" + code);
					// code is kept as a string, so onPostExecute compares strings such as "200"
					// and "404".
					if (code.equals("200")){
						JSONObject menuObject = json.getJSONObject("auftakt_result");
					clicks_per_bar = menuObject.getString("clicks_per_bar");
					overall_tempo = menuObject.getString("overall_tempo");
					overall_tempo_straight= menuObject.getString("overall_tempo_straight");
					JSONArray jArray1 = menuObject.getJSONArray("click_marks");
					 // All four arrays get the length of click_marks, so 120 marks give four
					 // arrays of 120, and each loop step fills slot i of every one.
					 bpm=new String[jArray1.length()];
					 probability=new String[jArray1.length()];
					 time=new String[jArray1.length()];
					 downbeat = new String[jArray1.length()];
					 for(int i=0;i<jArray1.length();i++)
					 {
						JSONObject json_data = jArray1.getJSONObject(i);
							if(json_data.getString("bpm") == null )
							{
								System.out.println("christus");
							}
							else
							{
							bpm[i]=json_data.getString("bpm");
							}
						
						// A missing key makes getString throw, which ends the loop and lands in
						// the catch below with failure set.
						probability[i]=json_data.getString("probability");
						time[i]=json_data.getString("time");
						downbeat[i]=json_data.getString("downbeat");
								
							 
					 }
				

			
				
	    }
					else if (code.equals("400")){
			
						// A 400 reply carries an errors array instead of auftakt_result.
						JSONArray jArray = json.getJSONArray("errors");
						System.out.println("*****JARRAY*****" + jArray.length());
						 for(int i=0;i<jArray.length();i++){
							JSONObject json_data = jArray.getJSONObject(i);
							result2 = json_data.getString("message"); 
							
						 }
					}
				
					
							
		}
			catch(Exception e)
			{
			// onPostExecute shows the failure instead of a result.
			e.printStackTrace();
			failure = e;
			}
			return null;
			}
		/**
		 * Runs on the UI thread after doInBackground and shows either the failure, the result
		 * screen or a message for the status code.
		 */
		protected void onPostExecute(Void result)
		{
			// the request or its reply failed: say why, and open no partial result
			if (failure != null) {
				Toast.makeText(Activity_Gingerbread.this, failure.toString(), Toast.LENGTH_LONG).show();
				dialog.dismiss();
				return;
			}
			// The "200".equals form keeps a null code from throwing.
			if ("200".equals(code)) {
				Bundle  b = new Bundle();
				// The keys array1 to array4 are how output finds the four parallel arrays.
				b.putStringArray("array1", bpm);
				b.putStringArray("array2", probability);
				b.putStringArray("array3", time);
				b.putStringArray("array4", downbeat);
				
				Intent i = new Intent(Activity_Gingerbread.this,output.class);
				i.putExtra("clicks_per_bar", clicks_per_bar);
				i.putExtra("overall_tempo", overall_tempo);
				i.putExtra("overall_tempo_straight", overall_tempo_straight);
				// The shown song name, not song_id, goes out as the song extra.
				i.putExtra("song", music_file.getText().toString());
				i.putExtras(b);
				
				startActivity(i);

            	 
			}
			else if("400".equals(code)) {
				// The text collected in result2 is not shown; this toast has fixed text.
				Toast.makeText(Activity_Gingerbread.this, "Bad request. See detailed description in the response .", Toast.LENGTH_LONG).show();
            }
			else if("401".equals(code)) {
				Toast.makeText(Activity_Gingerbread.this, "Unauthorized", Toast.LENGTH_LONG).show();
            }
			else if("403".equals(code)) {
				Toast.makeText(Activity_Gingerbread.this, "Forbidden. Operation not allowed", Toast.LENGTH_LONG).show();
            }
			else if("404".equals(code)) {
				Toast.makeText(Activity_Gingerbread.this, "File not found.", Toast.LENGTH_LONG).show();
            }
			else if("409".equals(code)) {
				Toast.makeText(Activity_Gingerbread.this, "File operation is still in progress.", Toast.LENGTH_LONG).show();
            }
			else if("413".equals(code)) {
				Toast.makeText(Activity_Gingerbread.this, "File too large. Uploads are restricted to a maximum size of 50MB.", Toast.LENGTH_LONG).show();
            }
			else if("500".equals(code)) {
				Toast.makeText(Activity_Gingerbread.this, "Internal Server Error", Toast.LENGTH_LONG).show();
            }
			// Codes outside the listed ones show no message but still reach this dismissal.
			if (dialog.isShowing()) {
                dialog.dismiss();
            

			}
			
			dialog.dismiss();
			
			
		}
		
	}

}
