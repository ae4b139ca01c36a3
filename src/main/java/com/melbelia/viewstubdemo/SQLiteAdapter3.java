/*
 * Wraps one SQLite table, detail1 in the database receiver, behind methods to open, insert,
 * update, delete and read it, and every database method goes through the shared sqLiteDatabase
 * field. A caller first runs openToRead or openToWrite. That builds an SQLiteHelper, which creates
 * the table from SCRIPT_CREATE_DATABASE when the file is new. The caller then uses the other
 * methods and finishes with close. Read methods do one of three things: hand back an open Cursor,
 * gather one column of every row into a list field, or fetch one column of one row by _id. The
 * class also extends Activity and inflates a layout in onCreate, which is apart from the database
 * path.
 */
package com.melbelia.viewstubdemo;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import java.sql.Date;
import java.util.ArrayList;

public class SQLiteAdapter3   extends Activity {
	    	    /**
	    	     * _id is the autoincrement primary key that getcontent1 to getcontent13,
	    	     * update_byID and delete_byID match on.
	    	     */
	    	    public static final String KEY_ID = "_id";
	    	    /**
	    	     * Content1 to Content13 hold the row data; the long insert maps its parameters in
	    	     * order, cno to Content1 through email to Content13.
	    	     */
	    	    public static final String KEY_CONTENT1 = "Content1";
	    	    public static final String KEY_CONTENT2 = "Content2";
	    	    public static final String KEY_CONTENT3 = "Content3";
	    	    public static final String KEY_CONTENT4= "Content4";
	    	    public static final String KEY_CONTENT5 = "Content5";
	    	    public static final String KEY_CONTENT6 = "Content6";
	    	    public static final String KEY_CONTENT7 = "Content7";
	    	    public static final String KEY_CONTENT8 = "Content8";
	    	    public static final String KEY_CONTENT9 = "Content9";
	    	    public static final String KEY_CONTENT10 = "Content10";
	    	    public static final String KEY_CONTENT11= "Content11";
	    	    public static final String KEY_CONTENT12 = "Content12";
	    	    public static final String KEY_CONTENT13 = "Content13";

	    /**
	     * Passed to the helper as the file name and used by every query; all methods work on this
	     * single table.
	     */
	    public static final String MYDATABASE_TABLE = "detail1";
	  	public static final String MYDATABASE_NAME = "receiver";

	/**
	 * Only Content3 gets a declared type; under SQLite's affinity rules "date" gives it NUMERIC
	 * affinity, so text that looks like a number is stored as a number, while the untyped columns
	 * keep values as given.
	 */
	private static final String SCRIPT_CREATE_DATABASE =

	    	    "create table " + MYDATABASE_TABLE + " (" + KEY_ID
	    	            + " integer primary key autoincrement, "

	    	            + KEY_CONTENT1 + " , "
	    	            + KEY_CONTENT2 + " , " 
	    	            + KEY_CONTENT3 + " date, " 
	    	            + KEY_CONTENT4 + " , "
	    	            + KEY_CONTENT5 + " , "
	    	            + KEY_CONTENT6 + " , "
	    	            + KEY_CONTENT7 + " , "
	    	            + KEY_CONTENT8 + " , "
	    	            + KEY_CONTENT9 + " , "
	    	            + KEY_CONTENT10 + " , "
	    	            + KEY_CONTENT11 + " , "
	    	            + KEY_CONTENT12 + " , "
	    	            + KEY_CONTENT13 + ");";
	   
	    	    /**
	    	     * Passed to the helper; because onUpgrade is empty, raising this number leaves an
	    	     * existing table as it is.
	    	     */
	    	    public static final int MYDATABASE_VERSION = 1;
	    /**
	     * SQLite column names are case-insensitive, so content3 means Content3; each scalar
	     * subquery yields a single value, and since _id is the primary key the where clause can
	     * match at most one row.
	     */
	    private static final String DELETE_TABLE1 =" delete from " + MYDATABASE_TABLE + " where " 
	    + "content3=(select content3 from " + MYDATABASE_TABLE + ") and "
	    + "content4=(select content4 from " + MYDATABASE_TABLE + ") and "
	    + KEY_ID + "=(select " + KEY_ID + " from " + MYDATABASE_TABLE + ");" ;
	    
	    Date parsed;

	    
	        /**
	         * Set by openToRead or openToWrite; every other database method dereferences
	         * sqLiteDatabase, so calling one before opening throws NullPointerException.
	         */
	        private SQLiteHelper sqLiteHelper;
	        private SQLiteDatabase sqLiteDatabase;
	        /**
	         * Accumulators for queueAll to queueAll3; nothing here clears them, so a second call
	         * on the same instance appends every row again after the first batch.
	         */
	        private ArrayList<String> results=new ArrayList<String>();
	        private ArrayList<String> results1=new ArrayList<String>();
	        private ArrayList<String> results2=new ArrayList<String>();
	        private ArrayList<String> results3=new ArrayList<String>();
	     
	    private Context context;
	    private Activity mContext;
	    
	    /**
	     * Only stores the context; nothing touches the database until an open method runs.
	     */
	    public SQLiteAdapter3(Context c) {
	        context = c;
	    }
	    
	    /**
	     * Builds a new helper on each call; getReadableDatabase runs the helper's onCreate if the
	     * database file does not exist yet.
	     */
	    public SQLiteAdapter3 openToRead() throws SQLException {
	        sqLiteHelper = new SQLiteHelper(context, MYDATABASE_NAME, null, MYDATABASE_VERSION);
	        sqLiteDatabase = sqLiteHelper.getReadableDatabase();
	        return this;
	    }
	    
	    /**
	     * Same as openToRead but requests the handle through getWritableDatabase.
	     */
	    public SQLiteAdapter3 openToWrite() throws SQLException {
	        sqLiteHelper = new SQLiteHelper(context, MYDATABASE_NAME, null, MYDATABASE_VERSION);
	        sqLiteDatabase = sqLiteHelper.getWritableDatabase();
	        return this;
	    }
	    
	    /**
	     * Tests the helper rather than the handle, so close before any open does nothing;
	     * sqLiteHelper.close is not called.
	     */
	    public void close() {
	        if(null != sqLiteHelper) {
	            if(sqLiteDatabase.isOpen()) sqLiteDatabase.close();
	        }
	    }

	    /**
	     * Writes one new row with the thirteen strings in parameter order and returns the row id
	     * from SQLiteDatabase.insert, which is -1 when the insert fails; for example eyear lands
	     * in Content3 and email in Content13.
	     */
	    public long insert(int position, String cno, String ccv,String eyear, String emonth,String fname, String mname,String lname,String saddr,String city,String state,String country,String zip, String email) {
	        ContentValues contentValues = new ContentValues();
	        contentValues.put(KEY_CONTENT1, cno);
	        contentValues.put(KEY_CONTENT2, ccv);
	        contentValues.put(KEY_CONTENT3, eyear);
	        contentValues.put(KEY_CONTENT4, emonth);
	        contentValues.put(KEY_CONTENT5, fname);
	        contentValues.put(KEY_CONTENT6, mname);
	        contentValues.put(KEY_CONTENT7, lname);
	        contentValues.put(KEY_CONTENT8, saddr);
	        contentValues.put(KEY_CONTENT9, city);
	        contentValues.put(KEY_CONTENT10, state);
	        contentValues.put(KEY_CONTENT11, country);
	        contentValues.put(KEY_CONTENT12, zip);
	        contentValues.put(KEY_CONTENT13, email);
	        return sqLiteDatabase.insert(MYDATABASE_TABLE, null, contentValues);
	    }
	    
	    /**
	     * Two-column insert: the id argument goes into Content1 and the Content1 argument into
	     * Content2; the other content columns stay NULL and _id comes from autoincrement.
	     */
	    public long insert(String id, String Content1) {
	        ContentValues contentValues = new ContentValues();
	        contentValues.put(KEY_CONTENT1, id);
	        contentValues.put(KEY_CONTENT2, Content1);
	        return sqLiteDatabase.insert(MYDATABASE_TABLE, null, contentValues);
	    }
	    /**
	     * Fills Content1, Content3 and Content4 from the three arguments and sets Content2 to an
	     * empty string rather than NULL; Content5 onward stay NULL.
	     */
	    public long insert2(String MCContent1, String MCContent2, String MCContent3) {
	 
	        
	        ContentValues contentValues = new ContentValues();
	        contentValues.put(KEY_CONTENT1, MCContent1);
	        contentValues.put(KEY_CONTENT2, "");
	        contentValues.put(KEY_CONTENT3, MCContent2);
	        contentValues.put(KEY_CONTENT4, MCContent3);
	        return sqLiteDatabase.insert(MYDATABASE_TABLE, null, contentValues);
	    }
	     
	    /**
	     * Counts all rows by running an unfiltered query and reading getCount; the cursor is
	     * closed before returning, so only the number leaves the method.
	     */
	    public int row()
	    {
	    String[] columns ={KEY_ID, KEY_CONTENT1, KEY_CONTENT1 };
	    Cursor c=sqLiteDatabase.query(MYDATABASE_TABLE, columns,null,null,null,null,null);
	    int numRows=c.getCount();
	    c.close();
	    return numRows;
	    }
	    
	    
	    /**
	     * Removes every row with no where clause; AUTOINCREMENT keeps its counter in
	     * sqlite_sequence, so ids of later inserts continue past the old maximum.
	     */
	    public int deleteAll() {
	        return sqLiteDatabase.delete(MYDATABASE_TABLE,null,null);
	      
	     
	    }
	    public void delete_byID(int id) {
	    	// Any exception from the deletes or the statement after them is caught and dropped, so
	    	// rows removed before a failure stay removed and the caller sees no error.
	    	try{
	    		// Deletes _id 3 through id+3 inclusive, one statement per id; for example id 2
	    		// removes _id 3, 4 and 5, id 0 removes only _id 3, and any negative id removes
	    		// nothing.
	    		for(int i=3;i<=id+3;i++){
	    			sqLiteDatabase.delete(MYDATABASE_TABLE, KEY_ID + "=" + i, null);
	    			
	    		} 
	    		String  ALTER_TBL = "ALTER TABLE "+ MYDATABASE_TABLE+
	    				" KEY_ID =3;";

	    		
	    		sqLiteDatabase.execSQL(ALTER_TBL);
	    	}catch(Exception e){
	    	}
	    	    	       
	    }
	    /**
	     * Runs DELETE_TABLE1 through execSQL with no catch, so an SQL error here reaches the
	     * caller as an SQLException.
	     */
	    public void delete_old() {
	    	    	    
	    sqLiteDatabase.execSQL(DELETE_TABLE1);
	    }
	
	    /**
	     * Removes the five rows with the lowest _id values; with fewer than five rows, all of them
	     * go.
	     */
	    public void update_column(){
	    	        	       
	    	String	 ALTER_TBL = "delete from "+ MYDATABASE_TABLE+
	    " where "+KEY_ID+" in (select "+KEY_ID+" from "+MYDATABASE_TABLE+"  order by "+KEY_ID+" LIMIT 5);";
	    	
	    	sqLiteDatabase.execSQL(ALTER_TBL);
	    	
	    }
	    	    
	    
	    /**
	     * Overwrites all thirteen content columns of the row whose _id equals id; a null argument
	     * stores NULL, and an id with no row changes nothing.
	     */
	    public void update_byID(int id, String Content1,String Content2,String Content3,String Content4,String Content5,String Content6,String Content7, String Content8,String Content9,String Content10,String Content11,String Content12, String Content13) {
	        ContentValues values = new ContentValues();
	        values.put(KEY_CONTENT1, Content1);
	        values.put(KEY_CONTENT2, Content2);
	        values.put(KEY_CONTENT3, Content3);
	        values.put(KEY_CONTENT4, Content4);
	        values.put(KEY_CONTENT5, Content5);
	        values.put(KEY_CONTENT6, Content6);
	        values.put(KEY_CONTENT7, Content7);
	        values.put(KEY_CONTENT8, Content8);
	        values.put(KEY_CONTENT9, Content9);
	        values.put(KEY_CONTENT10, Content10);
	        values.put(KEY_CONTENT11, Content11);
	        values.put(KEY_CONTENT12, Content12);
	        values.put(KEY_CONTENT13, Content13);
	        sqLiteDatabase.update(MYDATABASE_TABLE, values, KEY_ID + "=" + id, null);
	    }

	   /**
	    * Returns an open cursor over every row with _id and Content1 to Content11; the caller owns
	    * it and must close it.
	    */
	   public Cursor queueAll_l() {
	        String[] columns = new String[] { KEY_ID, KEY_CONTENT1, KEY_CONTENT2,KEY_CONTENT3, KEY_CONTENT4, KEY_CONTENT5,KEY_CONTENT6, KEY_CONTENT7, KEY_CONTENT7,KEY_CONTENT8, KEY_CONTENT9,KEY_CONTENT10,KEY_CONTENT11};
	        Cursor c= sqLiteDatabase.query(MYDATABASE_TABLE, columns, null, null, null, null, null);
	    	
	    	return c;
	    }
	   
	   
	   
	    /**
	     * Collects Content2 of every row, the first included; an empty table gives an empty list.
	     */
	    public ArrayList<String> queueAll() {

			String[] columns = new String[] { KEY_ID, KEY_CONTENT1, KEY_CONTENT2};
			Cursor c = sqLiteDatabase.query(MYDATABASE_TABLE, columns, null, null, null, null, null);

			int textData = c.getColumnIndex(KEY_CONTENT2);
				// Walking from the last row back to the first puts the list in reverse query
				// order; the loop ends once moveToPrevious steps before row 0.
				c.moveToLast();
				
				while (!c.isBeforeFirst()) {
					
					results.add(c.getString(textData));
					c.moveToPrevious();
				}
				c.close();
				return results;    	           	  
	    }
	    
	    /**
	     * Same walk as queueAll but collects Content1 into results1.
	     */
	    public ArrayList<String> queueAll1() {

			String[] columns = new String[] { KEY_ID, KEY_CONTENT1, KEY_CONTENT2};
			Cursor c = sqLiteDatabase.query(MYDATABASE_TABLE, columns, null, null, null, null, null);
			int column = c.getColumnIndex(KEY_CONTENT1);
						
				// Uses the same query and backward walk as queueAll, so when both queries return
				// rows in the same order, index i of both lists refers to the same row.
				c.moveToLast();
				
				while (!c.isBeforeFirst()) {
					
					results1.add(c.getString(column));
					c.moveToPrevious();
				}
				c.close();
				return results1;   
	    
	    }
	    

	    /**
	     * Same backward walk, gathering Content3 into results2; a value stored as a number under
	     * NUMERIC affinity comes back from getString as its text form.
	     */
	    public ArrayList<String> queueAll2() {

			String[] columns = new String[] { KEY_ID, KEY_CONTENT1, KEY_CONTENT2,KEY_CONTENT3};
			Cursor c = sqLiteDatabase.query(MYDATABASE_TABLE, columns, null, null, null, null, null);
			int column = c.getColumnIndex(KEY_CONTENT3);

				c.moveToLast();
				
				while (!c.isBeforeFirst()) {
					
					results2.add(c.getString(column));
					c.moveToPrevious();
				}
				c.close();
				return results2;   
	    
	    }
	    

	    /**
	     * Same backward walk, gathering Content4 into results3.
	     */
	    public ArrayList<String> queueAll3() {

			String[] columns = new String[] { KEY_ID, KEY_CONTENT1, KEY_CONTENT2,KEY_CONTENT3,KEY_CONTENT4};
			Cursor c = sqLiteDatabase.query(MYDATABASE_TABLE, columns, null, null, null, null, null);
			int column = c.getColumnIndex(KEY_CONTENT4);

				c.moveToLast();
				
				while (!c.isBeforeFirst()) {
					
					results3.add(c.getString(column));
					c.moveToPrevious();
				}
				c.close();
				return results3;   
	    
	    }
	    
	  
	    /**
	     * Inner non-static class, so each helper holds a reference to the adapter that created it;
	     * the table is built only in its onCreate.
	     */
	    public class SQLiteHelper extends SQLiteOpenHelper {

	    	
	        public SQLiteHelper(Context context, String name,
	                SQLiteDatabase.CursorFactory factory, int version) {
	            super(context, name, factory, version);
	            
	        }
	         
	        // Called when no database exists in disk and the helper class needs
	        // to create a new one. 
	        @Override
	        public void onCreate(SQLiteDatabase db) {
	            db.execSQL(SCRIPT_CREATE_DATABASE);
	            
	        }
	        
	        
	        
	        // Called when there is a database version mismatch meaning that
	        // the version of the database on disk needs to be upgraded to 
	        // the current version.
	        @Override
	        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	           
	        }
	    }

	    /**
	     * Lifecycle hook that runs only when the class is started as an Activity; an instance
	     * built with new, as song_list does, never reaches it.
	     */
	    @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
	     
	        
	
	        setContentView(R.layout.main);
	     
	        
	    }           
	    

	    /**
	     * Open cursor of _id, Content1 and Content2 for all rows, ascending by Content1 because no
	     * direction is given; the caller closes it.
	     */
	    public Cursor queueAll_SortBy_CONTENT1() {
	    	String[] columns = new String[] { KEY_ID, KEY_CONTENT1, KEY_CONTENT2};
	        Cursor c= sqLiteDatabase.query(MYDATABASE_TABLE,columns, null, null,null, null, KEY_CONTENT1);
	        return c;
	    }
	 
	    /**
	     * Same as queueAll_SortBy_CONTENT1 but ordered ascending by Content2.
	     */
	    public Cursor queueAll_SortBy_CONTENT2() {
	    	String[] columns = new String[] { KEY_ID, KEY_CONTENT1, KEY_CONTENT2};
	        Cursor c= sqLiteDatabase.query(MYDATABASE_TABLE,columns, null,null,null, null, KEY_CONTENT2);
	        return c;
	    }
	    
	    /**
	     * Holds the last match found by getcontent; it keeps its old value when a lookup finds
	     * nothing.
	     */
	    String number;
	    /**
	     * Finds rows whose Content2 equals name, bound as a selection argument, and returns column
	     * 1 of the first, which is Content1; with no match it returns null.
	     */
	    public String getcontent(String name){
	    	String s = null;
	    	
			String[] columns = new String[] { KEY_ID, KEY_CONTENT1, KEY_CONTENT2,KEY_CONTENT3, KEY_CONTENT4, KEY_CONTENT5,KEY_CONTENT6, KEY_CONTENT7,KEY_CONTENT8, KEY_CONTENT9,KEY_CONTENT10};


	    	String where = KEY_CONTENT2 + "=?";
	    	
			Cursor c = sqLiteDatabase.query(MYDATABASE_TABLE,columns, where, new String[] { name }, null, null, null);
			System.out.println("JHGFJ"+ c.getCount());
			
	    	System.out.println("JHGFJ");
	    	if (c.moveToNext()) {
	    		System.out.println("JHGFJ");
	    	  number = c.getString(1);
	    	  System.out.println("NUMBER GETTING"+number);
	    	  s = number;
	    
	    	}
	    	
	    	c.close();
	    	return s;
	    	
	    }

	    /**
	     * Reads column index 2 of the row with this _id; the projection starts with _id at 0, so
	     * index 2 is Content2.
	     */
	    public String getcontent1(int id) {
	        
			String[] columns = new String[] { KEY_ID, KEY_CONTENT1, KEY_CONTENT2,KEY_CONTENT3, KEY_CONTENT4, KEY_CONTENT5,KEY_CONTENT6, KEY_CONTENT7,KEY_CONTENT8, KEY_CONTENT9,KEY_CONTENT10};
			Cursor c = sqLiteDatabase.query(MYDATABASE_TABLE,columns, KEY_ID + "="+id, null, null, null, null);
	         
	        if (c != null) {
	            c.moveToFirst();
	            String s = c.getString(2);
	            c.close();
	            return s;
	        }
	        return null;
	    }
	    /**
	     * Index 1 is Content1, so this returns Content1 for the row, the reverse pairing of
	     * getcontent1.
	     */
	    public String getcontent2(int id) {
	        
			String[] columns = new String[] { KEY_ID, KEY_CONTENT1, KEY_CONTENT2,KEY_CONTENT3, KEY_CONTENT4, KEY_CONTENT5,KEY_CONTENT6, KEY_CONTENT7,KEY_CONTENT8, KEY_CONTENT9,KEY_CONTENT10};
			Cursor c = sqLiteDatabase.query(MYDATABASE_TABLE,columns, KEY_ID + "="+id, null, null, null, null);
	         
	        if (c != null) {
	            c.moveToFirst();
	            String s = c.getString(1);
	            c.close();
	            return s;
	        }
	        return null;
	    }	  
	    /**
	     * From here to getcontent10 each method reads index N, which is ContentN, since Content3
	     * sits at index 3 after _id, Content1 and Content2.
	     */
	    public String getcontent3(int id) {
	        
			String[] columns = new String[] { KEY_ID, KEY_CONTENT1, KEY_CONTENT2,KEY_CONTENT3, KEY_CONTENT4, KEY_CONTENT5,KEY_CONTENT6, KEY_CONTENT7,KEY_CONTENT8, KEY_CONTENT9,KEY_CONTENT10};
			Cursor c = sqLiteDatabase.query(MYDATABASE_TABLE,columns, KEY_ID + "="+id, null, null, null, null);
	         
	        if (c != null) {
	            c.moveToFirst();
	            String s = c.getString(3);
	            c.close();
	            return s;
	        }
	        return null;
	    }
	    public String getcontent4(int id) {
	        
			String[] columns = new String[] { KEY_ID, KEY_CONTENT1, KEY_CONTENT2,KEY_CONTENT3, KEY_CONTENT4, KEY_CONTENT5,KEY_CONTENT6, KEY_CONTENT7,KEY_CONTENT8, KEY_CONTENT9,KEY_CONTENT10};
			Cursor c = sqLiteDatabase.query(MYDATABASE_TABLE,columns, KEY_ID + "="+id, null, null, null, null);
	         
	        if (c != null) {
	            c.moveToFirst();
	            String s = c.getString(4);
	            c.close();
	            return s;
	        }
	        return null;
	    }
	    public String getcontent5(int id) {
	        
			String[] columns = new String[] { KEY_ID, KEY_CONTENT1, KEY_CONTENT2,KEY_CONTENT3, KEY_CONTENT4, KEY_CONTENT5,KEY_CONTENT6, KEY_CONTENT7,KEY_CONTENT8, KEY_CONTENT9,KEY_CONTENT10};
			Cursor c = sqLiteDatabase.query(MYDATABASE_TABLE,columns, KEY_ID + "="+id, null, null, null, null);
	         
	        if (c != null) {
	            c.moveToFirst();
	            String s = c.getString(5);
	            c.close();
	            return s;
	        }
	        return null;
	    }
	    public String getcontent6(int id) {
	        
			String[] columns = new String[] { KEY_ID, KEY_CONTENT1, KEY_CONTENT2,KEY_CONTENT3, KEY_CONTENT4, KEY_CONTENT5,KEY_CONTENT6, KEY_CONTENT7,KEY_CONTENT8, KEY_CONTENT9,KEY_CONTENT10};
			Cursor c = sqLiteDatabase.query(MYDATABASE_TABLE,columns, KEY_ID + "="+id, null, null, null, null);
	         
	        if (c != null) {
	            c.moveToFirst();
	            String s = c.getString(6);
	            c.close();
	            return s;
	        }
	        return null;
	    }
	    public String getcontent7(int id) {
	        
			String[] columns = new String[] { KEY_ID, KEY_CONTENT1, KEY_CONTENT2,KEY_CONTENT3, KEY_CONTENT4, KEY_CONTENT5,KEY_CONTENT6, KEY_CONTENT7,KEY_CONTENT8, KEY_CONTENT9,KEY_CONTENT10};
			Cursor c = sqLiteDatabase.query(MYDATABASE_TABLE,columns, KEY_ID + "="+id, null, null, null, null);
	         
	        if (c != null) {
	            c.moveToFirst();
	            String s = c.getString(7);
	            c.close();
	            return s;
	        }
	        return null;
	    }
	    public String getcontent8(int id) {
	        
			String[] columns = new String[] { KEY_ID, KEY_CONTENT1, KEY_CONTENT2,KEY_CONTENT3, KEY_CONTENT4, KEY_CONTENT5,KEY_CONTENT6, KEY_CONTENT7,KEY_CONTENT8, KEY_CONTENT9,KEY_CONTENT10};
			Cursor c = sqLiteDatabase.query(MYDATABASE_TABLE,columns, KEY_ID + "="+id, null, null, null, null);
	         
	        if (c != null) {
	            c.moveToFirst();
	            String s = c.getString(8);
	            c.close();
	            return s;
	        }
	        return null;
	    }
	    public String getcontent9(int id) {
	        
			String[] columns = new String[] { KEY_ID, KEY_CONTENT1, KEY_CONTENT2,KEY_CONTENT3, KEY_CONTENT4, KEY_CONTENT5,KEY_CONTENT6, KEY_CONTENT7,KEY_CONTENT8, KEY_CONTENT9,KEY_CONTENT10};
			Cursor c = sqLiteDatabase.query(MYDATABASE_TABLE,columns, KEY_ID + "="+id, null, null, null, null);
	         
	        if (c != null) {
	            c.moveToFirst();
	            String s = c.getString(9);
	            c.close();
	            return s;
	        }
	        return null;
	    }
	    public String getcontent10(int id) {
	        
			String[] columns = new String[] { KEY_ID, KEY_CONTENT1, KEY_CONTENT2,KEY_CONTENT3, KEY_CONTENT4, KEY_CONTENT5,KEY_CONTENT6, KEY_CONTENT7,KEY_CONTENT8, KEY_CONTENT9,KEY_CONTENT10};
			Cursor c = sqLiteDatabase.query(MYDATABASE_TABLE,columns, KEY_ID + "="+id, null, null, null, null);
	         
	        if (c != null) {
	            c.moveToFirst();
	            String s = c.getString(10);
	            c.close();
	            return s;
	        }
	        return null;
	    }
	    /**
	     * The projection widens to all thirteen content columns so index 11 exists; the
	     * eleven-column projection used above ends at index 10.
	     */
	    public String getcontent11(int id) {
	        
			String[] columns = new String[] { KEY_ID, KEY_CONTENT1, KEY_CONTENT2,KEY_CONTENT3, KEY_CONTENT4, KEY_CONTENT5,KEY_CONTENT6, KEY_CONTENT7,KEY_CONTENT8, KEY_CONTENT9,KEY_CONTENT10,KEY_CONTENT11,KEY_CONTENT12, KEY_CONTENT13};
			Cursor c = sqLiteDatabase.query(MYDATABASE_TABLE,columns, KEY_ID + "="+id, null, null, null, null);
	         
	        if (c != null) {
	            c.moveToFirst();
	            String s = c.getString(11);
	            c.close();
	            return s;
	        }
	        return null;
	    }
	    
	    /**
	     * Index 12 in the fourteen-column projection is Content12.
	     */
	    public String getcontent12(int id) {
	        
			String[] columns = new String[] { KEY_ID, KEY_CONTENT1, KEY_CONTENT2,KEY_CONTENT3, KEY_CONTENT4, KEY_CONTENT5,KEY_CONTENT6, KEY_CONTENT7,KEY_CONTENT8,KEY_CONTENT9,KEY_CONTENT10,KEY_CONTENT11,KEY_CONTENT12, KEY_CONTENT13};
			Cursor c = sqLiteDatabase.query(MYDATABASE_TABLE,columns, KEY_ID + "="+id, null, null, null, null);
	         
	        if (c != null) {
	            c.moveToFirst();
	            String s = c.getString(12);
	            c.close();
	            return s;
	        }
	        return null;
	    }
	    /**
	     * Index 13, the last column of the projection, is Content13.
	     */
	    public String getcontent13(int id) {
	        
			String[] columns = new String[] { KEY_ID, KEY_CONTENT1, KEY_CONTENT2,KEY_CONTENT3, KEY_CONTENT4, KEY_CONTENT5,KEY_CONTENT6, KEY_CONTENT7,KEY_CONTENT8, KEY_CONTENT9,KEY_CONTENT10,KEY_CONTENT11,KEY_CONTENT12, KEY_CONTENT13};
			Cursor c = sqLiteDatabase.query(MYDATABASE_TABLE,columns, KEY_ID + "="+id, null, null, null, null);
	         
	        if (c != null) {
	            c.moveToFirst();
	            String s = c.getString(13);
	            c.close();
	            return s;
	        }
	        return null;
	    }
}
