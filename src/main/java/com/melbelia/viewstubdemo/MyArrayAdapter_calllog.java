/*
 * Binds two parallel string arrays into two-line rows for a list. The row count comes from first,
 * so second must be at least as long.
 */
package com.melbelia.viewstubdemo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * song_list's rows: first[i] in TextView01 and second[i] in TextView02 of layout my_log.
 */
public class MyArrayAdapter_calllog extends ArrayAdapter<String> {
	private final String[] first, second;

	public MyArrayAdapter_calllog(Context context, String[] first, String[] second) {
		super(context, R.layout.my_log, first);
		this.first = first;
		this.second = second;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and only its two texts are reset, so scrolling does not inflate
		// a new view for every row.
		View row = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(R.layout.my_log, parent, false);
		((TextView) row.findViewById(R.id.TextView01)).setText(first[position]);
		((TextView) row.findViewById(R.id.TextView02)).setText(second[position]);
		return row;
	}
}
