/*
 * Shows a live line chart of values read over the shared Bluetooth link `MainActivity.bt`. While
 * the screen is resumed, one runnable sends a 64-byte request every 500 ms. The data listener
 * registered in `onCreate` decodes each reply of at least 37 bytes into the `v*` fields. A second
 * runnable appends the current value of the selected quantity to its series every 200 ms. The
 * static `GraphSelect` string chooses which of four series, Y range and label set are used, and
 * `onResume` applies that choice again each time the screen comes back; `onPause` stops both
 * runnables and `onDestroy` detaches the listener.
 */
package com.Ralderio.srk.test;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import app.akexorcist.bluetotohspp.library.BluetoothSPP;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.LegendRenderer;
import com.jjoe64.graphview.helper.StaticLabelsFormatter;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import java.util.Arrays;
import java.util.Random;

public class GraphData extends ActionBarActivity {
    /**
     * One series per selectable quantity (RPM, BATT, ECT, MAP). Only the series matching
     * `GraphSelect` is attached to the graph and fed at any time.
     */
    private LineGraphSeries<DataPoint> mSeries1;
    private LineGraphSeries<DataPoint> mSeries2;
    private LineGraphSeries<DataPoint> mSeries3;
    private LineGraphSeries<DataPoint> mSeries4;

    private LineGraphSeries<DataPoint> mSeries5;

    /**
     * When false, `onResume` cancels both runnables right after posting them, so nothing is polled
     * or plotted.
     */
    private boolean updateGraph = true;
    GraphView graph;
    int count = 1;
    /**
     * Both runnables are posted on this handler, and `removeCallbacks` needs these same handler
     * and runnable instances to cancel them.
     */
    private final Handler mHandler = new Handler();

    private Runnable mTimer1;
    private Runnable mTimer2;
    private Runnable mTimer3;
    SharedPreferences shared;
    Button btn;
    Button clrbtn;
    public boolean val1 = true;
    public boolean val2 = false;
    /**
     * X coordinate of the last appended point. The plotting runnable adds 1 before each append, so
     * the first point lands at x = 6.
     */
    private double graph2LastXValue = 5d;
    private double xval = 0;

    double vREV = 0;
    /**
     * Hex text of single reply bytes as written by `String.format("%x", byte)`. They are parsed
     * into the matching int fields below.
     */
    public String hRPM1 = "0";
    public String hRPM2 = "0";
    public String hTP_Voltage1 = "0";
    public String hTP_Voltage2 = "0";
    public String hTP_Degree1 = "0";
    public String hTP_Degre2 = "0";
    public String hECT_Voltage1 = "0";
    public String hECT_Voltage2 = "0";
    public String hECT_TEMP = "0";
    public String hIAT_Voltage1 = "0";
    public String hIAT_Voltage2 = "0";
    public String hIAT_TEMP = "0";
    public String hMAP_Voltage1 = "0";
    public String hMAP_Voltage2 = "0";
    public String hMAP = "0";
    public String hVBAT = "0";
    public String hVSS = "0";
    public String hINJ1 = "0";
    public String hINJ2 = "0";
    public String hADV1 = "0";
    public String hADV2 = "0";
    public String hPUL = "0";
    public String hIAC1 = "0";
    public String hIAC2 = "0";
    public String hALT1 = "0";
    public String hALT2 = "0";
    public String hO2_Voltage1 = "0";
    public String hO2_Voltage2 = "0";
    public String hSTF1 = "0";
    public String hSTF2 = "0";
    public String hGG = "0";
    public String hBAS = "0";
    public String hSS = "0";
    public String hStS = "0";
    public String hSCS = "0";
    public String hPOM = "0";
    public String hPR = "0";
    public String hSSW = "0";
    public String hFIS = "0";
    public String hFAN = "0";
    public String hEVA = "0";
    public String hMIL = "0";
    public String hBAS_Voltage1 = "0";
    public String hBAS_Voltage2 = "0";
    public String hVBAT1 = "0";
    public String hVBAT2 = "0";
    public String hECT_TEMP1 = "0";
    public String hECT_TEMP2 = "0";

    /**
     * Unsigned 0..255 values parsed from the hex strings above. A few are then combined as high
     * byte * 256 + low byte.
     */
    public int RPM1 = 0;
    public int RPM2 = 0;
    public int TP_Voltage1 = 0;
    public int TP_Voltage2 = 0;
    public int TP_Degree1 = 0;
    public int TP_Degre2 = 0;
    public int ECT_Voltage1 = 0;
    public int ECT_Voltage2 = 0;
    public int ECT_TEMP = 0;
    public int IAT_Voltage1 = 0;
    public int IAT_Voltage2 = 0;
    public int IAT_TEMP = 0;
    public int MAP_Voltage1 = 0;
    public int MAP_Voltage2 = 0;
    public int MAP = 0;
    public int VBAT = 0;
    public int VSS = 0;
    public int INJ1 = 0;
    public int INJ2 = 0;
    public int ADV1 = 0;
    public int ADV2 = 0;
    public int PUL = 0;
    public int IAC1 = 0;
    public int IAC2 = 0;
    public int ALT1 = 0;
    public int ALT2 = 0;
    public int O2_Voltage1 = 0;
    public int O2_Voltage2 = 0;
    public int STF1 = 0;
    public int STF2 = 0;
    public int GG = 0;
    public int BAS = 0;
    public int SS = 0;
    public int StS = 0;
    public int SCS = 0;
    public int POM = 0;
    public int PR = 0;
    public int SSW = 0;
    public int FIS = 0;
    public int FAN = 0;
    public int EVA = 0;
    public int MIL = 0;
    public int BAS_Voltage1 = 0;
    public int BAS_Voltage2 = 0;
    public int VBAT1 = 0;
    public int VBAT2 = 0;
    public int ECT_TEMP1 = 0;
    public int ECT_TEMP2 = 0;
    /**
     * Derived values written by the data listener and read by the plotting runnable `mTimer2`.
     */
    double vECT_TEMP;
    double vTPS;
    double vECT;
    double vBAT;
    double vADV;
    double vMAP;
    double vSTF;
    double vIAT;
    double vFD;
    double vLTF;
    double vINJ;
    double vCSS;



    /**
     * Running value shared by `plotY3`, `plotY4` and `plotY5`, so each call continues from
     * whatever the previous one left.
     */
    double mLast = 2;
    Random mRand = new Random();
    public static boolean test1 = true;
    public static boolean test2 = false;
    /**
     * Chooses the displayed series. Any value other than the four known names falls back to the
     * RPM series.
     */
    public static String GraphSelect = "RPM";
    /**
     * Each flag is set to true by the matching row in `GraphListview`.
     */
    public static boolean  graphAdd1=false;
    public static boolean  graphAdd2=false;
    public static boolean  graphAdd3=false;
    public static boolean  graphAdd4=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph_data);

        // The viewport is fixed rather than auto-scaled, with an X window 20 units wide and a Y
        // range of 0..10 to start with.
        graph = (GraphView) findViewById(R.id.graph1);
        mSeries1 = new LineGraphSeries<DataPoint>();
        mSeries2 = new LineGraphSeries<DataPoint>();
        mSeries3 = new LineGraphSeries<DataPoint>();
        mSeries4 = new LineGraphSeries<DataPoint>();

        mSeries1.setTitle("RPM x 1000");
        mSeries2.setTitle("BATT");
        mSeries3.setTitle("ECT");
        mSeries4.setTitle("MAP");
        graph.getLegendRenderer().setVisible(true);
        graph.getLegendRenderer().setTextSize(25);
        graph.getLegendRenderer().setBackgroundColor(Color.argb(150, 50, 0, 0));
        graph.getLegendRenderer().setTextColor(Color.WHITE);
        graph.getLegendRenderer().setAlign(LegendRenderer.LegendAlign.MIDDLE);
        mSeries1.setColor(Color.BLUE);
        mSeries2.setColor(Color.RED);
        mSeries3.setColor(Color.GREEN);
        mSeries4.setColor(Color.MAGENTA);


        graph.getViewport().setYAxisBoundsManual(true);
        graph.getViewport().setXAxisBoundsManual(true);
        // set manual X bounds
        graph.getViewport().setMinX(0);
        graph.getViewport().setMaxX(20);

        graph.getViewport().setMinY(0);
        graph.getViewport().setMaxY(10);
        // `onResume` repeats this selection with a Y range per series. Because it runs after
        // `onCreate`, its bounds and labels are the ones actually shown.
        graph.onDataChanged(false,false);
        if (GraphSelect.equals("RPM")){
            graph.removeAllSeries();
            graph.addSeries(mSeries1);
        }
        else if (GraphSelect.equals("BATT")){
            graph.removeAllSeries();
            graph.addSeries(mSeries2);}
        else if (GraphSelect.equals("ECT")){
            graph.removeAllSeries();
            graph.addSeries(mSeries3);}
        else if (GraphSelect.equals("MAP")){
            graph.removeAllSeries();
            graph.addSeries(mSeries4);}
        else {
            graph.removeAllSeries();
            graph.addSeries(mSeries1);
        }

        // `StaticLabelsFormatter` spreads the given strings evenly over the Y range. Eleven labels
        // over 0..10 put one label on each unit.
        StaticLabelsFormatter staticLabelsFormatter = new StaticLabelsFormatter(graph);
        if (GraphSelect.equals("RPM"))
        {staticLabelsFormatter.setVerticalLabels(new String[] {"0","1","2","3","4","5","6","7","8","9","10"});}
        else if (GraphSelect.equals("BATT"))
        {staticLabelsFormatter.setVerticalLabels(new String[] {"7","8","9","10","11","12","13","14","15","16","17"});}
        else if (GraphSelect.equals("ECT"))
        {staticLabelsFormatter.setVerticalLabels(new String[] {"0","1","2","3","4","5","6","7","8","9","10"});}
        else if (GraphSelect.equals("MAP"))
        {staticLabelsFormatter.setVerticalLabels(new String[] {"0","1","2","3","4","5","6","7","8","9","10"});}
        else
        {staticLabelsFormatter.setVerticalLabels(new String[] {"0","1","2","3","4","5","6","7","8","9","10"});}

        graph.getGridLabelRenderer().setLabelFormatter(staticLabelsFormatter);

        graph.getViewport().setScrollable(true); // enables horizontal scrolling



        // Opens `ChoosesGraph`. When this screen comes back to the front, `onResume` reads
        // `GraphSelect` again and rebuilds the chart.
        btn = (Button) findViewById(R.id.button2);
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),
                        ChoosesGraph.class);
                startActivity(i);

            }
        });


        // `MainActivity.bt` is static, so this listener stays attached to the shared link until
        // `onDestroy` clears it.
        MainActivity.bt.setOnDataReceivedListener(new BluetoothSPP.OnDataReceivedListener() {
            // This overload only logs; decoding happens in the two-argument overload below.
            public void onDataReceived(byte[] data) {
                Log.e("DataReceived", "Testing");
            }

            // Reads fixed offsets up to index 36, so a reply shorter than 37 bytes is skipped.
            public void onDataReceived(byte[] data, String message) {
                if (data.length < 37) {
                    return;
                }
                Log.e("DataReceived", Arrays.toString(data));
                Log.e("DataReceived", message);
                // Logs every byte as an unsigned number for inspection.
                for (int i = 0; i < data.length; i++) {
                    // `%x` on a `Byte` formats negative values as their unsigned 8-bit form. For
                    // example, (byte) -128 gives "80", which parses to 128, so each value lands in
                    // 0..255.
                    String hex = String.format("%x", data[i]);
                    int unsigned = Integer.parseInt(hex, 16);
                    Log.i("index", Integer.toString(i) + ">>>>>>>" + Integer.toString(unsigned));
                }
                String hex = String.format("%x", data[6]);
                int unsigned = Integer.parseInt(hex, 16);
                Log.e("DataTest555", String.valueOf(unsigned));
                // Each field takes the byte at a fixed offset; the length check above keeps all of
                // them in bounds.
                hRPM1 = String.format("%x", data[3]); // rpm 1
                hRPM2 = String.format("%x", data[4]); // rpm 2
                hECT_TEMP1 = String.format("%x", data[11]); //ECT_TEMP1
                hECT_TEMP2 = String.format("%x", data[12]); //ECT_TEMP2
                hIAT_Voltage1 = String.format("%x", data[12]); //IAT_Voltage1
                hIAT_Voltage2 = String.format("%x", data[13]); //IAT_Voltage2
                hIAT_TEMP = String.format("%x", data[33]); //IAT_TEMP
                hMAP = String.format("%x", data[19]); //MAP
                hVBAT = String.format("%x", data[21]); //VBAT
                hINJ1 = String.format("%x", data[36]); //INJ1
                hINJ2 = String.format("%x", data[35]); //INJ2
                hSTF1 = String.format("%x", data[31]); //STF1
                hSTF2 = String.format("%x", data[32]); //STF2
                hVBAT1 = String.format("%x", data[20]); //VBAT1
                hVBAT2 = String.format("%x", data[21]); //VBAT2
                RPM1 = Integer.parseInt(hRPM1, 16);
                RPM2 = Integer.parseInt(hRPM2, 16);
                ECT_TEMP1 = Integer.parseInt(hECT_TEMP1, 16);
                ECT_TEMP2 = Integer.parseInt(hECT_TEMP2, 16);
                IAT_Voltage1 = Integer.parseInt(hIAT_Voltage1, 16);
                IAT_Voltage2 = Integer.parseInt(hIAT_Voltage2, 16);
                IAT_TEMP = Integer.parseInt(hIAT_TEMP, 16);
                MAP = Integer.parseInt(hMAP, 16);
                INJ1 = Integer.parseInt(hINJ1, 16);
                INJ2 = Integer.parseInt(hINJ2, 16);
                STF1 = Integer.parseInt(hSTF1, 16);
                STF2 = Integer.parseInt(hSTF2, 16);
                VBAT1 = Integer.parseInt(hVBAT1, 16);
                VBAT2 = Integer.parseInt(hVBAT2, 16);

                // Two bytes combined high first. For example, data[3] = 0x0C and data[4] = 0x80
                // give 12 * 256 + 128 = 3200, which is plotted as 3.2 on the RPM scale.
                vREV = RPM1 * 256 + RPM2;
                // Two bytes in tenths. For example, 0x03 and 0x52 give 850 / 10.0 = 85.0, inside
                // the ECT chart range of 0..140.
                vECT_TEMP = (ECT_TEMP1 * 256 + ECT_TEMP2) / 10.0;
                // Single raw byte from data[19], so this is 0..255 while the MAP chart shows
                // 0..100.
                vMAP = MAP;
                vTPS = 0;
                vECT = (ECT_Voltage1 * 256 + ECT_Voltage2) / 1000;
                vBAT = (VBAT) / 10;
                vSTF = (STF1 * 256 + STF2) / 1000;
                // This assignment replaces the `vBAT` value set two lines above. For example,
                // bytes 0x00 and 0x8C give 140 / 10.0 = 14.0, inside the BATT range of 7..17.
                vBAT = (VBAT1 * 256 + VBAT2) / 10.0;

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new runnable is built on every resume; `onPause` removes the previous one first, so
        // two polling loops never run together.
        mTimer1 = new Runnable() {
            @Override
            public void run() {
                // Fixed 64-byte request: 0x01, 0x02, `MainActivity.numberModel`, then 61 zero
                // bytes. Each reply arrives through the listener set in `onCreate`.
                MainActivity.bt.send(new byte[]{0x01, 0x02, MainActivity.numberModel, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00}, true);
                // Re-posting itself keeps polling every 500 ms until the callback is removed.
                mHandler.postDelayed(this, 500);
            }
        };
        mHandler.postDelayed(mTimer1, 500);


        // Each branch detaches all series, sets the bounds and labels for its quantity, then
        // attaches that one series, so switching `GraphSelect` while away shows only the new
        // series.
        if (GraphSelect.equals("RPM")){
        graph.removeAllSeries();
        graph.getViewport().setMinY(0);
        graph.getViewport().setMaxY(10);
        StaticLabelsFormatter staticLabelsFormatter = new StaticLabelsFormatter(graph);
        staticLabelsFormatter.setVerticalLabels(new String[] {"0","1","2","3","4","5","6","7","8","9","10"});
        graph.getGridLabelRenderer().setLabelFormatter(staticLabelsFormatter);
        graph.addSeries(mSeries1);}
        else

        if (GraphSelect.equals("BATT")){
            graph.removeAllSeries();
            // set manual X bounds;
            graph.getViewport().setYAxisBoundsManual(true);
            graph.getViewport().setXAxisBoundsManual(true);
            graph.getViewport().setMinX(0);
            graph.getViewport().setMaxX(20);
            graph.getViewport().setMinY(7);
            // Each branch sets the Y range that its labels span: 7..17 here, 0..140 for ECT,
            // 0..100 for MAP and 0..10 otherwise.
            graph.getViewport().setMaxY(17);
            // Redraws the graph with the new bounds before the labels and series are replaced.
            graph.onDataChanged(false, false);
            StaticLabelsFormatter staticLabelsFormatter = new StaticLabelsFormatter(graph);
            staticLabelsFormatter.setVerticalLabels(new String[] {"7","8","9","10","11","12","13","14","15","16","17"});
            graph.getGridLabelRenderer().setLabelFormatter(staticLabelsFormatter);
            graph.addSeries(mSeries2);}
        else
            if (GraphSelect.equals("ECT")){
                graph.removeAllSeries();
                // set manual X bounds;
                graph.getViewport().setYAxisBoundsManual(true);
                graph.getViewport().setXAxisBoundsManual(true);
                graph.getViewport().setMinX(0);
                graph.getViewport().setMaxX(20);
                graph.getViewport().setMinY(0);
                graph.getViewport().setMaxY(140);
                StaticLabelsFormatter staticLabelsFormatter = new StaticLabelsFormatter(graph);
                staticLabelsFormatter.setVerticalLabels(new String[] {"0","10","20","30","40","50","60","70","80","90","100","110","120","130","140"});
                graph.getGridLabelRenderer().setLabelFormatter(staticLabelsFormatter);
                graph.addSeries(mSeries3);}
            else
                if (GraphSelect.equals("MAP")){
                    graph.removeAllSeries();
                    // set manual X bounds;
                    graph.getViewport().setYAxisBoundsManual(true);
                    graph.getViewport().setXAxisBoundsManual(true);
                    graph.getViewport().setMinX(0);
                    graph.getViewport().setMaxX(20);
                    graph.getViewport().setMinY(0);
                    graph.getViewport().setMaxY(100);
                    StaticLabelsFormatter staticLabelsFormatter = new StaticLabelsFormatter(graph);
                    staticLabelsFormatter.setVerticalLabels(new String[] {"0","10","20","30","40","50","60","70","80","90","100"});
                    graph.getGridLabelRenderer().setLabelFormatter(staticLabelsFormatter);
                    graph.addSeries(mSeries4);}
                else {graph.removeAllSeries();
                    // set manual X bounds;
                    graph.getViewport().setYAxisBoundsManual(true);
                    graph.getViewport().setXAxisBoundsManual(true);
                    graph.getViewport().setMinX(0);
                    graph.getViewport().setMaxX(20);
                    graph.getViewport().setMinY(0);
                    graph.getViewport().setMaxY(10);
                    StaticLabelsFormatter staticLabelsFormatter = new StaticLabelsFormatter(graph);
                    staticLabelsFormatter.setVerticalLabels(new String[] {"7","8","9","10","11","12","13","14","15","16","17"});
                    graph.getGridLabelRenderer().setLabelFormatter(staticLabelsFormatter);
                    graph.addSeries(mSeries1);}






        // Samples whatever value the listener decoded last. Plotting runs every 200 ms and polling
        // every 500 ms, so consecutive points often repeat the same reading.
        mTimer2 = new Runnable() {
            @Override
            public void run() {
                graph2LastXValue += 1d;
                if (GraphSelect.equals("RPM")) {
                    // `appendData` with `true` and 40 keeps only the newest 40 points and scrolls
                    // the viewport to the end. Dividing by 1000 fits RPM onto the 0..10 scale.
                    mSeries1.appendData(new DataPoint(graph2LastXValue, vREV / 1000), true, 40);
                } else if (GraphSelect.equals("BATT")) {
                    mSeries2.appendData(new DataPoint(graph2LastXValue, vBAT), true, 40);
                } else if (GraphSelect.equals("ECT")) {
                    mSeries3.appendData(new DataPoint(graph2LastXValue, vECT_TEMP), true, 40);
                } else if (GraphSelect.equals("MAP")) {
                    mSeries4.appendData(new DataPoint(graph2LastXValue, vMAP), true, 40);
                }
                else {
                    mSeries1.appendData(new DataPoint(graph2LastXValue, vREV / 1000), true, 40);
                }
                // Reschedules itself. The first run is delayed 1000 ms, giving the first poll time
                // to be answered.
                mHandler.postDelayed(this, 200);
            }
        };
        mHandler.postDelayed(mTimer2, 1000);

        // Both runnables have already been posted above, so they are cancelled here rather than
        // never posted.
        if (!updateGraph) {
            mHandler.removeCallbacks(mTimer1);
            mHandler.removeCallbacks(mTimer2);
        }

    }


    /**
     * Returns the undivided RPM value, unlike the plotting runnable, which divides it by 1000.
     */
    private double plotY1() {
        return vREV;
    }

    private double plotY2() {
        // `nextInt(7)` gives 0..6, so the result is an integer from 3 to 9.
        Random r = new Random();
        return r.nextInt(7) + 3;
    }

    private double plotY3() {
        // Random walk: each call adds a value in [-0.27, 0.43), an average upward drift of 0.08
        // per call.
        mLast += mRand.nextDouble() * 0.7 - 0.27;
        return mLast;
    }

    private double plotY4() {
        // Same walk with a step in [-0.28, 0.52), an average drift of 0.12.
        mLast += mRand.nextDouble() * 0.8 - 0.28;
        return mLast;
    }

    private double plotY5() {
        // Same walk with a step in [-0.29, 0.61), an average drift of 0.16.
        mLast += mRand.nextDouble() * 0.9 - 0.29;
        return mLast;
    }


    @Override
    public void onPause() {
        // Stops polling and plotting while the screen is hidden. `onResume` posts fresh runnables,
        // and without this removal the old loops would keep running alongside them.
        mHandler.removeCallbacks(mTimer1);
        mHandler.removeCallbacks(mTimer2);
        super.onPause();
    }

    /**
     * The link is static and outlives this screen, so the listener that decodes into this screen
     * is dropped when it is destroyed.
     */
    @Override
    public void onDestroy() {
        MainActivity.bt.setOnDataReceivedListener(null);
        super.onDestroy();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_graph_data, menu);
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
