/*
 * Lets the user pick an audio file from external storage and upload it. getDir fills two parallel
 * lists, labels in item and full paths in paths, which onListItemClick indexes by row position. A
 * file row sets song and starts Task_upload, which posts the file off the main thread. On status
 * 200 the task stores the name and file id, toasts and closes the screen; other known statuses
 * become toasts through message.
 */
package com.melbelia.viewstubdemo;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Browses external storage; a tapped file is uploaded to the audio service and stored, by name
 * and file id, in SQLiteAdapter3 for the song pickers.
 */
public class MainActivity extends ListActivity {
	TextView myPath;
	String root;
	List<String> item, paths;
	File song;
	String accessId = "YOUR_ACCESS_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		myPath = (TextView) findViewById(R.id.path);
		root = Environment.getExternalStorageDirectory().getPath();
		getDir(root);
	}

	/**
	 * Rebuilds both lists from scratch for dirPath, so row i's label and its path always sit at
	 * the same index.
	 */
	private void getDir(String dirPath) {
		myPath.setText("Location: " + dirPath);
		item = new ArrayList<String>();
		paths = new ArrayList<String>();
		File f = new File(dirPath);
		// The root gets no "../" row, so browsing never climbs above external storage. Below the
		// root, row 0 leads to the parent.
		if (!dirPath.equals(root)) {
			item.add("../");
			paths.add(f.getParent());
		}
		File[] files = f.listFiles();
		// listFiles gives null for an unreadable directory, which leaves at most the "../" row.
		if (files != null) {
			for (File file : files) {
				paths.add(file.getPath());
				item.add(file.isDirectory() ? file.getName() + "/" : file.getName());
			}
		}
		setListAdapter(new ArrayAdapter<String>(this, R.layout.row, R.id.rowtext, item));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		File file = new File(paths.get(position));
		if (file.isDirectory()) {
			getDir(file.getPath());
		} else {
			// Kept in a field because the task reads it in both doInBackground and onPostExecute.
			song = file;
			new Task_upload().execute();
		}
	}

	public class Task_upload extends AsyncTask<Void, Void, Void> {
		String code, file_id;
		/**
		 * The dialog is not cancelable, so the list cannot be tapped again until the post ends.
		 */
		private final ProgressDialog dialog = new ProgressDialog(MainActivity.this);

		@Override
		protected void onPreExecute() {
			dialog.setMessage("Loading...");
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				HttpClient client = new DefaultHttpClient();
				HttpPost post = new HttpPost(DashBoardActivity.serviceUrl() + "file/upload");
				post.setEntity(MultipartEntityBuilder.create()
						.addTextBody("access_id", accessId)
						.addTextBody("format", "json")
						.addBinaryBody("file", song).build());
				HttpResponse response = client.execute(post);
				JSONObject json = new JSONObject(EntityUtils.toString(response.getEntity()));
				// A body that is not JSON, or one missing status, throws here, and the catch then
				// leaves code null.
				code = json.getJSONObject("status").getString("code");
				if (code.equals("200")) {
					file_id = json.getJSONObject("file").getString("file_id");
				}
			} catch (Exception e) {
				// After any failure, code stays null or not 200, so onPostExecute only dismisses
				// the dialog, or toasts a status that message knows.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog.dismiss();
			// Compared from the literal side because code is null after a failure. A status that
			// message does not know gives no toast at all.
			if ("200".equals(code)) {
				SQLiteAdapter3 db = new SQLiteAdapter3(MainActivity.this);
				db.openToWrite();
				db.insert(song.getName(), file_id);
				db.close();
				Toast.makeText(MainActivity.this, "Uploaded " + song.getName(),
						Toast.LENGTH_LONG).show();
				finish();
			} else if (code != null && message(code) != null) {
				Toast.makeText(MainActivity.this, message(code), Toast.LENGTH_LONG).show();
			}
		}
	}

	/** The screens' toast for a service status other than 200. */
	static String message(String code) {
		switch (code) {
		case "400": return "Bad request. See detailed description in the response .";
		case "401": return "Unauthorized";
		case "403": return "Forbidden. Operation not allowed";
		case "404": return "File not found.";
		case "409": return "File operation is still in progress.";
		case "413": return "File too large. Uploads are restricted to a maximum size of 50MB.";
		case "500": return "Internal Server Error";
		// Unknown codes map to null, which callers check before toasting.
		default: return null;
		}
	}
}
