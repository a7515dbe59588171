package com.Ralderio.srk.test;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

/**
 * Sets the app-wide MainActivity.LANGE_FLAG from two radio buttons, then closes.
 */
public class LangeSelect extends ActionBarActivity {
    RadioButton en;
    RadioButton th;
    Button ok;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lange_select);


        en = (RadioButton) findViewById(R.id.radio5);
        th = (RadioButton) findViewById(R.id.radio6);
        ok = (Button) findViewById(R.id.button100);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // en gives 0 and th gives 1. With neither checked, the click does nothing and the
                // screen stays open.
                if (en.isChecked()) {
                    MainActivity.LANGE_FLAG = 0;
                    finish();
                }
                // Checked after en, so if both were checked, th would win.
                if (th.isChecked()) {
                    MainActivity.LANGE_FLAG = 1;
                    finish();
                }
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_lange_select, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
