package com.Ralderio.srk.test;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Shows each string of the list as a row. It keeps the very list it is given, so edits made to that
 * list in place show after notifyDataSetChanged().
 */
public class CustomAdapter extends ArrayAdapter<String> {

    public CustomAdapter(Context context, ArrayList<String> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
