package com.Ralderio.srk.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * One row a slot of the two arrays: the trouble code and its description. Slots that hold null
 * show empty rows.
 */
public class CustomAdapterForErrorCode extends BaseAdapter {
    private final LayoutInflater inflater;
    private final String[] errData;
    private final String[] errDetail;

    public CustomAdapterForErrorCode(Context context, String[] errData, String[] errDetail) {
        this.inflater = LayoutInflater.from(context);
        this.errData = errData;
        this.errDetail = errDetail;
    }

    @Override
    public int getCount() {
        return errData.length;
    }

    @Override
    public Object getItem(int position) {
        return errData[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(errData[position]);
        ((TextView) row.findViewById(android.R.id.text2)).setText(errDetail[position]);
        return row;
    }
}
