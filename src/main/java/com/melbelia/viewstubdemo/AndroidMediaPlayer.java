/*
 * Plays back one audio file from external storage whose name comes from the "file_name" shared
 * preference, with a single button that toggles play and pause. onCreate builds the path, then
 * initMediaPlayer opens and prepares the player synchronously and sets stateMediaPlayer, which the
 * play/pause listener switches on. Quit stops and releases the player and closes the screen. Share
 * sends the same path as a file URI through the system chooser, and check_it starts the airpush
 * wall ad.
 */
package com.melbelia.viewstubdemo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.xrWhEFOA.SuNlBIbY138551.Airpush;

import java.io.IOException;

public class AndroidMediaPlayer extends Activity {
 
 MediaPlayer mediaPlayer;
 Button buttonPlayPause;
 Button buttonQuit;
 TextView textState;
 ImageView img;
 Button share;
 Button check_it;
 Airpush airpush;
 private AdView adView;
 SharedPreferences file_name;
 String FILENAME;

 
 /**
  * Holds one of the four constants below; they are constant values, so the switch can use them as
  * case labels.
  */
 private int stateMediaPlayer;
 private final int stateMP_Error = 0;
 private final int stateMP_NotStarted = 1;
 private final int stateMP_Playing = 2;
 private final int stateMP_Pausing = 3;
 
 
 String PATH_TO_FILE;
 

 @Override
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.mediaplayer);
  airpush = new Airpush(getApplicationContext());
  file_name = getSharedPreferences("file_name", MODE_PRIVATE);
  // With no saved entry FILENAME is null, and the path built below ends in "/null".
  FILENAME = file_name.getString("file_name",null);
  System.out.println("FILENAME" + FILENAME);
  
  share = (Button)findViewById(R.id.Share);
  img = (ImageView)findViewById(R.id.imageView1);
  adView =  new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
       LinearLayout layout = (LinearLayout)findViewById(R.id.linearLayout);
       layout.addView(adView);
       AdRequest adRequest = new AdRequest();
       adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
       adView.loadAd(adRequest);
       
  buttonPlayPause = (Button)findViewById(R.id.playpause);
  buttonQuit = (Button)findViewById(R.id.quit);
  textState = (TextView)findViewById(R.id.state);
  buttonPlayPause.setOnClickListener(buttonPlayPauseOnClickListener);
  
  buttonQuit.setOnClickListener(buttonQuitOnClickListener);
  
  
  
  
  // The external storage root, where the screens save the file; for example, FILENAME "rec.3gp"
  // gives "/mnt/sdcard/rec.3gp" on a device whose storage is mounted there.
  PATH_TO_FILE = Environment.getExternalStorageDirectory() + "/" + FILENAME;
  
  // Must follow the textState lookup and the PATH_TO_FILE assignment, since initMediaPlayer uses
  // both.
  initMediaPlayer();
  check_it = (Button)findViewById(R.id.check_it);
  check_it.setOnClickListener(new View.OnClickListener(){
		
	    @Override
		public void onClick(View v) {
		
				airpush.startSmartWallAd();
	    	
	    }
});
  share.setOnClickListener(new View.OnClickListener(){
	  public void onClick(View v) {
		  Intent share = new Intent(android.content.Intent.ACTION_SEND);
          share.setType("audio/3gpp");
          // Shares the same path that playback uses, as a file URI, and labels it as 3GPP audio
          // whatever the file's name.
          Uri localUri =Uri.parse("file://" + PATH_TO_FILE); 
          share.putExtra(Intent.EXTRA_STREAM, localUri);
          startActivity(Intent.createChooser(share, "Send file"));

		}
  }); 

 }
 
 View.OnClickListener buttonPlayPauseOnClickListener 
     = new View.OnClickListener(){

   @Override
   public void onClick(View v) {
    
    // stateMP_Error has no case, so after a failed prepare taps do nothing; NotStarted and Pausing
    // both start playback and Playing pauses it.
    switch(stateMediaPlayer){
    case stateMP_NotStarted:
     mediaPlayer.start();
     img.setImageResource(R.drawable.speakerplay);
     buttonPlayPause.setText("Pause");
     textState.setText("- PLAYING -");
     stateMediaPlayer = stateMP_Playing;
     break;
     
    case stateMP_Playing:
     mediaPlayer.pause();
     img.setImageResource(R.drawable.speaker_pause);
     buttonPlayPause.setText("Play");
     textState.setText("- PAUSING -");
     stateMediaPlayer = stateMP_Pausing;
     break;
    
    case stateMP_Pausing:
     mediaPlayer.start();
     img.setImageResource(R.drawable.speakerplay);
     buttonPlayPause.setText("Pause");
     textState.setText("- PLAYING -");
     stateMediaPlayer = stateMP_Playing;
     break;
    }
   }};

 View.OnClickListener buttonQuitOnClickListener 
     = new View.OnClickListener(){

   @Override
   public void onClick(View v) {
    // After release this player cannot be used again, so the activity is finished straight away.
    mediaPlayer.stop();
    mediaPlayer.release();
    AndroidMediaPlayer.this.finish();
   }};

 // Leaving with Back skips Quit: the player is released here too (releasing twice is harmless).
 @Override
 protected void onDestroy() {
  super.onDestroy();
  mediaPlayer.release();
 }
 
 private void initMediaPlayer(){
   System.out.println("sdaaa2" + PATH_TO_FILE);
   
  
  mediaPlayer = new MediaPlayer();
  try {
   mediaPlayer.setDataSource(PATH_TO_FILE);
   // prepare() blocks until the file is ready, and here it runs on the UI thread inside onCreate.
   mediaPlayer.prepare();
   Toast.makeText(this, PATH_TO_FILE, Toast.LENGTH_LONG).show();
   // Only a successful prepare reaches this line, which makes the play button work.
   stateMediaPlayer = stateMP_NotStarted;
   textState.setText("- IDLE -");
  } catch (IllegalArgumentException e) {
   e.printStackTrace();
   
   Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
   stateMediaPlayer = stateMP_Error;
   textState.setText("- ERROR!!! -");
  } catch (IllegalStateException e) {
   e.printStackTrace();
   
   Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
   stateMediaPlayer = stateMP_Error;
   textState.setText("- ERROR!!! -");
  } catch (IOException e) {
   e.printStackTrace();
   
   Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
   stateMediaPlayer = stateMP_Error;
   textState.setText("- ERROR!!! -");
  }
 }



	
}
