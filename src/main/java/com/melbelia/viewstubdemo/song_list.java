/*
 * Lists rows from SQLiteAdapter3 in a ListActivity. onCreate opens the database, and when row
 * reports at least one row it builds one array from queueAll (Content2) and one from queueAll1
 * (Content1). Both arrays go to MyArrayAdapter_calllog, and a click handler then records the
 * tapped item.
 */
package com.melbelia.viewstubdemo;

import android.app.ListActivity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class song_list extends ListActivity { 
	
	
	String des;
	TextView ts, music_file;
	
	
	SQLiteAdapter3 db;
	ListView lv1;
	int i;
	String[] namess2, namess;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		
		
		db = new SQLiteAdapter3(this);
		db.openToRead();
		lv1 = getListView ();
		lv1.setTextFilterEnabled(true);
		lv1.setBackgroundColor(Color.rgb(0, 191,255)); 
		lv1.setCacheColorHint(0);

		// The row count decides whether the two lists are built at all.
		i = db.row();
		System.out.println("T"+i);
				
	// An empty table gets no adapter: the list stays empty.
	if (i>=1){
		System.out.println("T2"+i );
		
	    ArrayList<String> result= db.queueAll();
	    ArrayList<String> result1= db.queueAll1();
	    // Both arrays come from the same backward walk over the table, so they are passed side by
	    // side and paired by index.
	    namess = result.toArray(new String[result.size()]);
	    namess2 = result1.toArray(new String[result1.size()]);
	    setListAdapter(new MyArrayAdapter_calllog(this, namess,namess2));
	    
	    }
	// the rows are copied into the adapter, so the database is not needed any more
	db.close();
		
	    
	    
	    lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position,
	                long id) {
	        	ts = (TextView) view.findViewById(R.id.TextView01);
	        	
	            // des keeps the tapped item's toString, while TextView01 is looked up inside the
	            // tapped row's own view.
	            Object o = lv1.getItemAtPosition(position);
	            des = o.toString();
	           
	            System.out.println(ts.getText().toString());
	            
		        	
	        }
	    });
	}
	
	
	

	
}
