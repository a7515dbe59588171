package com.Ralderio.srk.test;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the 12 models in GeneralInformation's order. Picking one sets MainActivity.Model,
 * numberModel and txtModel, and closes the screen.
 */
public class ModelListview extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String[] models = {"BigBike", "Auto-110:S3", "Auto-110:S4-5", "Wave 110-125:S1-3",
                "Wave 110-125:S4-5", "MSX-125", "Click-125", "PCX 125-150", "CBR-150", "BEAT-110",
                "CB-150", "Verza-150"};

        getListView().setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, models));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        MainActivity.Model = position;
        MainActivity.numberModel = (byte) position;
        MainActivity.txtModel = l.getItemAtPosition(position).toString();
        this.finish();
    }
}
