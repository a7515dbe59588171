/*
 * Shows four numbered rows. Tapping one sets the matching static `graphAdd` flag on `GraphData` to
 * true, shows that flag's value in a toast, and closes the list.
 */
package com.Ralderio.srk.test;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

public class GraphListview extends ListActivity  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.graph_add_list);

        String[] rows = {"1. ", "2. ", "3. ","4. " };

        // Uses the platform's single-text-line row layout for each string.
        ArrayAdapter<String> adapter = new ArrayAdapter<String> (getListView().getContext(),android.R.layout.simple_list_item_1,rows);

        getListView().setAdapter(adapter);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {

        // `ArrayAdapter` returns the row position as the item id, so the first row (id 0) maps to
        // case 1. With four rows, only cases 1 to 4 are reached.
        int  id_number= (int) (id + 1);
        switch (id_number){
            case 1:
                GraphData.graphAdd1=true;
                Toast.makeText(this, ""+GraphData.graphAdd1, Toast.LENGTH_LONG).show();
                this.finish();
                break;
            case 2:
                GraphData.graphAdd2=true;
                Toast.makeText(this, ""+GraphData.graphAdd2, Toast.LENGTH_LONG).show();
                this.finish();
                break;
            case 3:
                GraphData.graphAdd3=true;
                Toast.makeText(this, ""+GraphData.graphAdd3, Toast.LENGTH_LONG).show();
                this.finish();
                break;
            case 4:
                GraphData.graphAdd4=true;
                Toast.makeText(this, ""+GraphData.graphAdd4, Toast.LENGTH_LONG).show();
                this.finish();
                break;
            default:

                break;
        }
    }
}
