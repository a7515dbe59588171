package com.Ralderio.srk.test;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the four series GraphData can plot. Picking one sets GraphData.GraphSelect and closes the
 * screen; the graph switches to it when it resumes.
 */
public class ChoosesGraph extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String[] series = {"RPM", "BATT", "ECT", "MAP"};

        getListView().setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, series));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        GraphData.GraphSelect = l.getItemAtPosition(position).toString();
        this.finish();
    }
}
