/*
 * Shows the land_jelly layout and does nothing else.
 */
package com.melbelia.viewstubdemo;

import android.app.Activity;
import android.os.Bundle;

public class Activity_Gingerbread_land extends Activity {
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.land_jelly);
		
		
	}

}
