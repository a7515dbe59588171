/*
 * Shows and clears diagnostic trouble codes over a Bluetooth serial link held statically in
 * MainActivity, which also supplies btConn, LANGE_FLAG, numberModel and txtModel. The read button
 * shows a progress dialog, waits three seconds, sends a read request and sets a reply listener.
 * That listener filters the reply into errCode1 and errCode2, scans errCode2 in code/status pairs
 * to set flags and countErr, then builds the errData and errDetail arrays and a new
 * CustomAdapterForErrorCode for the list. The clear button asks for confirmation, sends a clear
 * request one second later and picks a toast from the reply. Each request resets the counters and
 * flags right after it is sent.
 */
package com.Ralderio.srk.test;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.akexorcist.bluetotohspp.library.BluetoothSPP;

import java.util.HashMap;

/**
 * State lives in fields and static arrays because the Bluetooth reply callbacks are created inside
 * click handlers and read and write that state after the handlers have returned.
 */
public class Diagnostic extends ActionBarActivity {

    /**
     * Each click makes a new handler on the main looper, so the delayed send, the listener
     * registration and the resets that follow all run on the UI thread once the delay ends.
     */
    Handler mHandler ;
    Handler mHandler2 ;
    Context context;
    /**
     * Assigned at the start of each button click. The reply callbacks or the dialog buttons
     * dismiss it. Only the latest dialog is held, so a second click before a reply replaces the
     * reference.
     */
    ProgressDialog loading;
    ListView errList;
    /**
     * Started once in onCreate. Its only work is to pass an empty string to settext.
     */
    Thread setBTStatus ;
    Button btnStat ;
    Thread LoadingUIThread ;
    Button btnGetError  ;
    Button btnClearCode ;

    /**
     * Set true for any nonzero entry met in the pair scan, whether or not the pair matched. The
     * shown code never sets it back to false.
     */
    private boolean errDialog = false  ;
    /**
     * Set true only when the pair scan matches a known code/status pair. It is reset to false
     * after each read request is sent, and the no-error toast depends on it.
     */
    private boolean hasErr = false    ;

    /**
     * One flag per recognised code/status pair, named by code and status in decimal: flagErr11_1
     * is errCode2 entries 0x0B then 0x01, and flagErr86_1 is 0x56 then 0x01. The pair scan sets
     * them, and the list builder reads and clears them in this declaration order.
     */
    public boolean flagErr1_1 ,flagErr1_2 , flagErr2_1 , flagErr7_1 ,flagErr7_2;
    public boolean flagErr8_1 ,flagErr8_2 , flagErr9_1 , flagErr9_2 ,flagErr11_1;
    public boolean flagErr12_1 ,flagErr13_1  ,flagErr14_1  ,flagErr15_1, flagErr21_1;
    public boolean flagErr23_1 ,flagErr29_1  ,flagErr33_1  ,flagErr52_1, flagErr54_1;
    /**
     * Only flagErr86_1 has an explicit initializer here; the others start false as the field
     * default.
     */
    public boolean flagErr54_2 ,flagErr86_1 = false;


    /**
     * Static, so it is shared by every instance and outlives this screen. Each read or clear
     * request sets it to 0 before its reply is handled. The pair scan then adds one per matched
     * pair, and the result sizes the list arrays.
     */
    private static int countErr = 0 ;

    public boolean ftps,fvs ,fbas ,fiacv;
    public boolean fiat, fmap ,fect,fo2;
    public boolean feeprom ,finj ;

    public String hErrCode1 = "0" ;
    public String hErrCode2 = "0" ;

    String alertTxt1 = "";
    String alertTxt2 = "";
    String alertTxt3 = "";
    String alertTxt4 = "";
    String loadingTxt = "Loading..." ;

    String strToast = "" ;

    /**
     * Fifteen entries, all the same drawable resource.
     */
    public static int[] prgmImages={
            R.drawable.abc_btn_radio_to_on_mtrl_000, R.drawable.abc_btn_radio_to_on_mtrl_000,
            R.drawable.abc_btn_radio_to_on_mtrl_000, R.drawable.abc_btn_radio_to_on_mtrl_000, R.drawable.abc_btn_radio_to_on_mtrl_000,
            R.drawable.abc_btn_radio_to_on_mtrl_000, R.drawable.abc_btn_radio_to_on_mtrl_000, R.drawable.abc_btn_radio_to_on_mtrl_000,
            R.drawable.abc_btn_radio_to_on_mtrl_000, R.drawable.abc_btn_radio_to_on_mtrl_000, R.drawable.abc_btn_radio_to_on_mtrl_000,
            R.drawable.abc_btn_radio_to_on_mtrl_000, R.drawable.abc_btn_radio_to_on_mtrl_000, R.drawable.abc_btn_radio_to_on_mtrl_000,
            R.drawable.abc_btn_radio_to_on_mtrl_000} ;

    /**
     * errCode1 holds the last read reply as unsigned values from 0 to 255, at indices 4 to 63
     * only. errCode2 holds a filtered copy of indices below 31 for the pair scan. clrErr holds the
     * first two bytes of the last clear reply.
     */
    public static int[] errCode1 = new int[64];
    public static int[] clrErr = new int[2];
    public static int[] errCode2 = new int[31];

    /**
     * Both start with errCode2.length - 1 = 30 null slots so the first adapter has arrays to wrap.
     * Each read reply replaces them with arrays of exactly countErr slots, and a successful clear
     * sets them to null.
     */
    public static String[] errData = new String[errCode2.length-1];
    public static String[] errDetail = new String[errCode2.length-1];

    public Diagnostic() {
    }

    public boolean fscs = false ;

    /**
     * Created in onCreate and created again for each read reply around the new arrays. onResume
     * and several steps notify whichever instance is current.
     */
    CustomAdapterForErrorCode customAdapter;


    public HashMap<Integer, Integer> map = new HashMap<Integer, Integer>();


    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_diagnostic);

            // btnStat serves as a status label. onCreate writes the connection text into it, and
            // the setBTStatus thread passes it an empty string.
            btnStat = (Button) findViewById(R.id.button);
            btnGetError = (Button) findViewById(R.id.viewDTC);
            btnClearCode = (Button) findViewById(R.id.clrDTC);
            errList = (ListView) findViewById(R.id.listView3);
            TextView dtcTXT = (TextView) findViewById(R.id.DTC);

            // Kept so the clear handler's AlertDialog.Builder can use this activity as its
            // context.
            context = this;

        // The body only hands an empty string to settext, which writes btnStat's text. Any
        // exception thrown there is printed and then ignored.
        setBTStatus = new Thread() {
            public void run() {
                try {
                    settext("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            };
        };

        // LANGE_FLAG 0 picks English labels and 1 picks Thai labels with smaller text sizes. Any
        // other value leaves the layout's texts unchanged and loadingTxt at its default.
        if(MainActivity.LANGE_FLAG == 0){
            dtcTXT.setText("DTC System");
            btnGetError.setText("View DTC");
            btnClearCode.setText("Reset Code DTC");
            dtcTXT.setTextSize(20);
            btnGetError.setTextSize(16);
            btnClearCode.setTextSize(16);
            loadingTxt = "Loading...";
            btnStat.setText("Connected to Honda "+MainActivity.txtModel);

        }else if(MainActivity.LANGE_FLAG == 1){
            dtcTXT.setText("ระบบวินิจฉัยความผิดปกติของเครื่องยนต์");
            btnGetError.setText("อ่านข้อมูล");
            btnClearCode.setText("ลบข้อมูล");
            dtcTXT.setTextSize(16);
            btnGetError.setTextSize(12);
            btnClearCode.setTextSize(12);
            loadingTxt = "กำลังร้องขอข้อมูลจากระบบ...";
            btnStat.setText("เชื่อมต่อกับ ฮอนด้า "+MainActivity.txtModel);
        }



        setBTStatus.start();

            // The first adapter wraps the 30 null-slot arrays. onResume notifies this instance
            // until a read reply replaces it.
            customAdapter = new CustomAdapterForErrorCode(this, errData, errDetail);


            // Clear flow: show progress, ask for confirmation and, on Yes with a link, send the
            // clear request one second later. The reply's first two bytes decide which toast
            // appears.
            btnClearCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click handler already runs on the UI thread, so runOnUiThread runs this
                    // at once and loading is assigned before the lines below use it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loading = ProgressDialog.show(Diagnostic.this,"",loadingTxt);
                        }
                    });

                    final android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(context);

                    // The alert texts are chosen on every click, so a change of LANGE_FLAG shows
                    // at the next click. For any other value the texts keep their previous values,
                    // which are empty at first.
                    if(MainActivity.LANGE_FLAG == 0){
                        alertTxt1 = "Are you want to clear/ DTC ?";
                        alertTxt2 = "Click YES to clear DTC";
                        alertTxt3 = "Yes";
                        alertTxt4 = "No";
                    }else if(MainActivity.LANGE_FLAG == 1){
                        alertTxt1 = "คุณต้องการจะลบข้อผิดปกติหรือไม่?";
                        alertTxt2 = "กดตกลงเพื่อลบ";
                        alertTxt3 = "ใช่";
                        alertTxt4 = "ไม่ใช่";
                    }

                    alert.setTitle(alertTxt1);
                    alert.setMessage(alertTxt2);

                    // With no link the progress dialog closes here, but the confirmation still
                    // shows. Yes then leads only to the not-connected toast.
                    if (!MainActivity.btConn) {
                        loading.dismiss();
                    }

                    alert.setPositiveButton(alertTxt3, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Covers the case with no link, where the dialog was already dismissed
                            // before the confirmation appeared.
                            if (!MainActivity.btConn) {
                                loading.dismiss();
                            }
                            if (MainActivity.btConn) {

                                // Redraws the list from the current arrays before the request goes
                                // out. Results change only when the reply arrives.
                                customAdapter.notifyDataSetChanged();

                                // The one-second wait runs on the main looper. The send, the
                                // listener and the resets below all run in this delayed task, not
                                // at the tap.
                                mHandler = new Handler(Looper.getMainLooper());
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        // Clear request: byte 1, then 4, then the model number
                                        // from MainActivity, followed by zeros. The read request
                                        // further down has 3 as its second byte instead.
                                        MainActivity.bt.send(new byte[]{1, 4, MainActivity.numberModel, 0, 0, 0, 0, 0, 0, 0,
                                            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                                            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                                            0, 0, 0, 0}, true);

                                        // Set on the shared link after the request is sent. Only
                                        // the two-argument callback does work; the one-argument
                                        // form just logs.
                                        MainActivity.bt.setOnDataReceivedListener(new BluetoothSPP.OnDataReceivedListener() {
                                            @Override
                                            public void onDataReceived(byte[] data) {
                                                Log.e("DataReceived", "Testing");
                                            }

                                            @Override
                                            public void onDataReceived(byte[] data, String message) {
                                                // Copies the first two reply bytes into clrErr.
                                                // Positions past the end of the reply become 0, so
                                                // an empty or one-byte reply fails the check below.
                                                for (int i = 0; i < clrErr.length; i++) {
                                                    if (i >= data.length) {
                                                        clrErr[i] = 0;
                                                        continue;
                                                    }
                                                    Log.i("index", String.format("%x", data[i]));
                                                    // Formatting a byte with %x prints its unsigned
                                                    // form, so parsing it back as hex turns -6 into "fa"
                                                    // and then 250. Every stored value falls from 0 to
                                                    // 255.
                                                    clrErr[i] = Integer.parseInt(String.format("%x", data[i]), 16);
                                                }

                                                // Success is a reply starting 0x02 then 0x04.
                                                // Anything else, such as 0x02 0x03 or a short reply,
                                                // goes to the cannot-clear branch.
                                                if ((clrErr[0] == 2) && (clrErr[1] == 4)) {
                                                    // Clearing drops the stored codes and detaches the
                                                    // list from any adapter. The next read reply builds
                                                    // new arrays and a new adapter.
                                                    errData = null;
                                                    errDetail = null;
                                                    errList.setAdapter(null);
                                                    customAdapter.notifyDataSetChanged();
                                                    loading.dismiss();
                                                    Context context = getApplicationContext();
                                                    LayoutInflater inflator = getLayoutInflater();
                                                    // Each custom toast is inflated without a parent,
                                                    // given its view, centred and set to the long
                                                    // duration before it is shown. The other custom
                                                    // toasts here follow the same steps.
                                                    View customToastroot = inflator.inflate(R.layout.mycustom_toast_cleardata, null);
                                                    Toast customtoast = new Toast(context);
                                                    customtoast.setView(customToastroot);
                                                    customtoast.setGravity(Gravity.CENTER, 0, 0);
                                                    customtoast.setDuration(Toast.LENGTH_LONG);
                                                    customtoast.show();

                                                } else {
                                                    // A failed clear closes the progress dialog and
                                                    // leaves the stored codes and the list as they were.
                                                    loading.dismiss();

                                                    Context context = getApplicationContext();
                                                    LayoutInflater inflator = getLayoutInflater();
                                                    View customToastroot = inflator.inflate(R.layout.mycustom_toast_cannotclr, null);
                                                    Toast customtoast = new Toast(context);
                                                    customtoast.setView(customToastroot);
                                                    customtoast.setGravity(Gravity.CENTER, 0, 0);
                                                    customtoast.setDuration(Toast.LENGTH_LONG);
                                                    customtoast.show();
                                                }

                                            }
                                        });
                                        // These resets run right after the clear request is sent,
                                        // before any reply, so the next read starts counting from
                                        // zero. hasErr is not reset on this path.
                                        countErr = 0 ;
                                        flagErr1_1  = flagErr1_2 = flagErr2_1 = flagErr7_1 = flagErr7_2 =  flagErr8_1 = flagErr8_2 = flagErr9_1  = flagErr9_2 =  flagErr11_1
                                                =  flagErr12_1     = flagErr13_1 = flagErr14_1  = flagErr15_1 =  flagErr21_1 =  flagErr23_1
                                                =  flagErr29_1     = flagErr33_1 = flagErr52_1 = flagErr54_1 = flagErr54_2  = flagErr86_1 = false ;

                                    }
                                }, 1000);

                            } else {
                                // Yes without a link only shows the not-connected toast, and no
                                // request is sent.
                                Context context = getApplicationContext();
                                LayoutInflater inflator = getLayoutInflater();
                                View customToastroot = inflator.inflate(R.layout.mycustom_toast_not_connect, null);

                                Toast customtoast = new Toast(context);
                                customtoast.setView(customToastroot);
                                customtoast.setGravity(Gravity.CENTER, 0, 0);
                                customtoast.setDuration(Toast.LENGTH_LONG);
                                customtoast.show();

                            }
                        }
                    });

                    // No closes the confirmation and the progress dialog together.
                    alert.setNegativeButton(alertTxt4, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                            loading.dismiss();
                        }
                    });

                    // Back or a touch outside cancels the confirmation, and closes the progress
                    // dialog as No does.
                    alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                            loading.dismiss();
                        }
                    });

                    alert.create();
                    alert.show();

                }
            });



        // Read flow: only with a link. Show progress, wait three seconds, send the read request,
        // then decode the reply into flags, a count and the list.
        btnGetError.setOnClickListener(new View.OnClickListener()
            {
                //***************Event Click Button Error**************//
                @Override
                public void onClick(View v) {

                    // Without a link nothing is sent, no progress dialog appears and only the
                    // not-connected toast shows.
                    if (MainActivity.btConn) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loading = ProgressDialog.show(Diagnostic.this, "", loadingTxt);

                            }
                        });

                        // Notifies the current adapter before the delayed request. The list is
                        // rebuilt only when the reply arrives.
                        customAdapter.notifyDataSetChanged();
                        // The three-second wait runs the send, the listener registration and the
                        // resets on the main looper, after the progress dialog is already up.
                        mHandler2 = new Handler(Looper.getMainLooper());
                        mHandler2.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // Read request: byte 1, then 3, then the model number, then zeros.
                                MainActivity.bt.send(new byte[]{1, 3, MainActivity.numberModel, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, true);

                                        // Each read sets a new listener on the shared link. The
                                        // decoding below depends on countErr, hasErr and the pair
                                        // flags being reset at the end of this task.
                                        MainActivity.bt.setOnDataReceivedListener(new BluetoothSPP.OnDataReceivedListener() {
                                            @Override
                                            public void onDataReceived(byte[] data) {
                                                Log.e("DataReceived", "Testing");
                                            }
                                            @Override
                                            public void onDataReceived(byte[] data, String message) {

                                                // Bytes 0 to 3 of the reply are not copied, and the
                                                // loop stops at the shorter of the reply and the 64
                                                // slots of errCode1. Entries past the end of a short
                                                // reply keep values from an earlier reply.
                                                for (int i = 4; i < data.length && i < errCode1.length; i++) {

                                                    // Same unsigned conversion as in the clear reply:
                                                    // byte 0xFA arrives as -6 and is stored as 250, so
                                                    // it can equal 0xFA below.
                                                    errCode1[i] = Integer.parseInt(String.format("%x", data[i]), 16);

                                                    Log.i("value", Integer.toString(i) + ">>>>>>>" + errCode1[i]);

                                                    // Only indices below 31 feed the pair scan. Later
                                                    // bytes are stored in errCode1 and logged but not
                                                    // decoded.
                                                    if (i >= errCode2.length) {
                                                        continue;
                                                    }

                                                    // Only these first-byte codes are copied into
                                                    // errCode2 at the same index. Any other value clears
                                                    // errCode2[i], so no code of an earlier reply stays.
                                                    if ((errCode1[i] == 0x01) || (errCode1[i] == 0x02) || (errCode1[i] == 0x07) || (errCode1[i] == 0x08)
                                                            || (errCode1[i] == 0x09) || (errCode1[i] == 0x0B) || (errCode1[i] == 0x0C) || (errCode1[i] == 0x0D)
                                                            || (errCode1[i] == 0x0E) || (errCode1[i] == 0x0F) || (errCode1[i] == 0x15) || (errCode1[i] == 0x17)
                                                            || (errCode1[i] == 0x1D) || (errCode1[i] == 0x21) || (errCode1[i] == 0x34) || (errCode1[i] == 0x36)
                                                            || (errCode1[i] == 0x56)
                                                            ) {
                                                        // The status bytes 0x01 and 0x02 also pass this
                                                        // filter because both are in the code list. For
                                                        // example, reply bytes 0x08, 0x02 are both kept, as
                                                        // 8 and 2.
                                                        errCode2[i] = errCode1[i];
                                                    } else if (errCode1[i] == 0xFA) {
                                                        // 0xFA is stored as 0x01 and later reads as status
                                                        // 1. So reply bytes 0x01, 0xFA become 1, 1 and match
                                                        // flagErr1_1.
                                                        errCode2[i] = 0x01;
                                                    } else {
                                                        // unknown bytes are skipped without logging
                                                        errCode2[i] = 0x00;
                                                        continue;
                                                    }

                                                    Log.i("Errcode1", Integer.toString(i) + "  " + Integer.toString(errCode1[i]));
                                                    Log.i("Errcode3", Integer.toString(i) + "  " + String.format("%x", errCode1[i]));

                                                }

                                                Log.i("Length of err2",Integer.toString(errCode2.length));
                                                // The scan starts at index 0, but the loop above
                                                // does not write indices 0 to 3, so pairs in
                                                // practice begin at index 4. It stops at i = 29 so
                                                // that i + 1 stays within the 31 slots.
                                                for (int i = 0; i + 1 < errCode2.length; i++) {
                                                    Log.i("data", Integer.toString(i) + ">>>>>>>" + errCode1[i]);
                                                    // Each nonzero entry is read as a code and the next
                                                    // one as its status. A match sets its flag, marks
                                                    // hasErr and errDialog, adds one to countErr and
                                                    // zeroes both entries, so the status is not reread
                                                    // as a code. Example: entries 7, 2, 12, 1 at indices
                                                    // 4 to 7 give 7-2 at i = 4 and 12-1 at i = 6, so
                                                    // countErr = 2.
                                                    if (errCode2[i] != 0x00) {
                                                        if ((errCode2[i] == 0x01 && errCode2[i + 1] == 0x01) || (errCode2[i] == 0x01 && errCode2[i + 1] == 0xFA)) {
                                                            flagErr1_1 = true;
                                                            errDialog = true;
                                                            hasErr = true;
                                                            countErr++;
                                                            errCode2[i] = 0x00;
                                                            errCode2[i + 1] = 0x00;

                                                        } else if ((errCode2[i] == 0x01 && errCode2[i + 1] == 0x02)) {
                                                            // Codes 1, 7, 8, 9 and 54 also have a separate flag
                                                            // for status 2. The other codes match only status 1.
                                                            flagErr1_2 = true;
                                                            errDialog = true;
                                                            hasErr = true;
                                                            countErr++;
                                                            errCode2[i] = 0x00;
                                                            errCode2[i + 1] = 0x00;

                                                        } else if ((errCode2[i] == 0x02 && errCode2[i + 1] == 0x01) || (errCode2[i] == 0x02 && errCode2[i + 1] == 0xFA)) {
                                                            flagErr2_1 = true;
                                                            errDialog = true;
                                                            hasErr = true;
                                                            countErr++;
                                                            errCode2[i] = 0x00;
                                                            errCode2[i + 1] = 0x00;

                                                        } else if ((errCode2[i] == 0x07 && errCode2[i + 1] == 0x01) || (errCode2[i] == 0x07 && errCode2[i + 1] == 0xFA)) {
                                                            flagErr7_1 = true;
                                                            errDialog = true;
                                                            hasErr = true;
                                                            countErr++;
                                                            errCode2[i] = 0x00;
                                                            errCode2[i + 1] = 0x00;


                                                        } else if ((errCode2[i] == 0x07 && errCode2[i + 1] == 0x02)) {
                                                            flagErr7_2 = true;
                                                            // Pair 7-2 is the only match that also sets fect.
                                                            fect = true;
                                                            errDialog = true;
                                                            hasErr = true;
                                                            countErr++;
                                                            errCode2[i] = 0x00;
                                                            errCode2[i + 1] = 0x00;


                                                        } else if ((errCode2[i] == 0x08 && errCode2[i + 1] == 0x01) || (errCode2[i] == 0x08 && errCode2[i + 1] == 0xFA)) {
                                                            flagErr8_1 = true;
                                                            errDialog = true;
                                                            hasErr = true;
                                                            countErr++;
                                                            errCode2[i] = 0x00;
                                                            errCode2[i + 1] = 0x00;

                                                        } else if ((errCode2[i] == 0x08 && errCode2[i + 1] == 0x02)) {
                                                            flagErr8_2 = true;
                                                            errDialog = true;
                                                            hasErr = true;
                                                            countErr++;
                                                            errCode2[i] = 0x00;
                                                            errCode2[i + 1] = 0x00;

                                                        } else if ((errCode2[i] == 0x09 && errCode2[i + 1] == 0x01) || (errCode2[i] == 0x09 && errCode2[i + 1] == 0xFA)) {
                                                            flagErr9_1 = true;
                                                            errDialog = true;
                                                            hasErr = true;
                                                            countErr++;
                                                            errCode2[i] = 0x00;
                                                            errCode2[i + 1] = 0x00;


                                                        } else if ((errCode2[i] == 0x09 && errCode2[i + 1] == 0x02)) {
                                                            flagErr9_2 = true;
                                                            errDialog = true;
                                                            hasErr = true;
                                                            countErr++;
                                                            errCode2[i] = 0x00;
                                                            errCode2[i + 1] = 0x00;


                                                        } else if ((errCode2[i] == 0x0B && errCode2[i + 1] == 0x01) || (errCode2[i] == 0x0B && errCode2[i + 1] == 0xFA)) {
                                                            flagErr11_1 = true;
                                                            errDialog = true;
                                                            hasErr = true;
                                                            countErr++;
                                                            errCode2[i] = 0x00;
                                                            errCode2[i + 1] = 0x00;


                                                        } else if ((errCode2[i] == 0x0C && errCode2[i + 1] == 0x01) || (errCode2[i] == 0x0C && errCode2[i + 1] == 0xFA)) {
                                                            flagErr12_1 = true;
                                                            errDialog = true;
                                                            hasErr = true;
                                                            countErr++;
                                                            errCode2[i] = 0x00;
                                                            errCode2[i + 1] = 0x00;


                                                        } else if ((errCode2[i] == 0x0D && errCode2[i + 1] == 0x01) || (errCode2[i] == 0x0D && errCode2[i + 1] == 0xFA)) {
                                                            flagErr13_1 = true;
                                                            errDialog = true;
                                                            hasErr = true;
                                                            countErr++;
                                                            errCode2[i] = 0x00;
                                                            errCode2[i + 1] = 0x00;


                                                        } else if ((errCode2[i] == 0x0E && errCode2[i + 1] == 0x01)) {
                                                            flagErr14_1 = true;
                                                            errDialog = true;
                                                            hasErr = true;
                                                            countErr++;
                                                            errCode2[i] = 0x00;
                                                            errCode2[i + 1] = 0x00;
                                                        } else if ((errCode2[i] == 0x0F && errCode2[i + 1] == 0x01) || (errCode2[i] == 0x0F && errCode2[i + 1] == 0xFA)) {
                                                            flagErr15_1 = true;
                                                            errDialog = true;
                                                            hasErr = true;
                                                            countErr++;
                                                            errCode2[i] = 0x00;
                                                            errCode2[i + 1] = 0x00;


                                                        } else if ((errCode2[i] == 0x15 && errCode2[i + 1] == 0x01) || (errCode2[i] == 0x15 && errCode2[i + 1] == 0xFA)) {
                                                            flagErr21_1 = true;
                                                            errDialog = true;
                                                            hasErr = true;
                                                            countErr++;
                                                            errCode2[i] = 0x00;
                                                            errCode2[i + 1] = 0x00;


                                                        } else if ((errCode2[i] == 0x17 && errCode2[i + 1] == 0x01) || (errCode2[i] == 0x17 && errCode2[i + 1] == 0xFA)) {

                                                            flagErr23_1 = true;
                                                            errDialog = true;
                                                            hasErr = true;
                                                            countErr++;
                                                            errCode2[i] = 0x00;
                                                            errCode2[i + 1] = 0x00;


                                                        } else if ((errCode2[i] == 0x1D && errCode2[i + 1] == 0x01) || (errCode2[i] == 0x1D && errCode2[i + 1] == 0xFA)) {
                                                            flagErr29_1 = true;
                                                            errDialog = true;
                                                            hasErr = true;
                                                            countErr++;
                                                            errCode2[i] = 0x00;
                                                            errCode2[i + 1] = 0x00;


                                                        } else if ((errCode2[i] == 0x21 && errCode2[i + 1] == 0x01) || (errCode2[i] == 0x21 && errCode2[i + 1] == 0xFA)) {
                                                            flagErr33_1 = true;
                                                            errDialog = true;
                                                            hasErr = true;
                                                            countErr++;
                                                            errCode2[i] = 0x00;
                                                            errCode2[i + 1] = 0x00;


                                                        } else if ((errCode2[i] == 0x34 && errCode2[i + 1] == 0x01) || (errCode2[i] == 0x34 && errCode2[i + 1] == 0xFA)) {
                                                            flagErr52_1 = true;
                                                            errDialog = true;
                                                            hasErr = true;
                                                            countErr++;
                                                            errCode2[i] = 0x00;
                                                            errCode2[i + 1] = 0x00;


                                                        } else if ((errCode2[i] == 0x36 && errCode2[i + 1] == 0x01) || (errCode2[i] == 0x36 && errCode2[i + 1] == 0xFA)) {
                                                            flagErr54_1 = true;
                                                            errDialog = true;
                                                            hasErr = true;
                                                            countErr++;
                                                            errCode2[i] = 0x00;
                                                            errCode2[i + 1] = 0x00;


                                                        } else if ((errCode2[i] == 0x36 && errCode2[i + 1] == 0x02)) {
                                                            flagErr54_2 = true;
                                                            errDialog = true;
                                                            hasErr = true;
                                                            countErr++;
                                                            errCode2[i] = 0x00;
                                                            errCode2[i + 1] = 0x00;

                                                        } else if ((errCode2[i] == 0x56 && errCode2[i + 1] == 0x01) || (errCode2[i] == 0x56 && errCode2[i + 1] == 0xFA)) {
                                                            flagErr86_1 = true;
                                                            errDialog = true;
                                                            hasErr = true;
                                                            countErr++;
                                                            errCode2[i] = 0x00;
                                                            errCode2[i + 1] = 0x00;

                                                        } else {
                                                            // An unmatched nonzero entry, such as 0x0E followed
                                                            // by 0x02, only sets errDialog. It is not counted or
                                                            // zeroed, so the next step tries its following entry
                                                            // as a code.
                                                            errDialog = true;
                                                         
                                                        }
                                                        Log.i("counnnnnttttttttt", Integer.toString(countErr));
                                                    }

                                                }

                                                // The arrays get one slot per matched pair, and a
                                                // new adapter wraps them. A pair seen twice in one
                                                // reply counts twice but sets one flag, so the
                                                // second slot is left null.
                                                errData = new String[countErr];
                                                errDetail = new String[countErr];

                                                Log.i("Flag err", Boolean.toString(hasErr));
                                                Log.i("Flag err two", Boolean.toString(errDialog));
                                                Log.i("Count Err", Integer.toString(countErr));
                                                Log.i("length err data", Integer.toString(errData.length));
                                                Log.i("length err details", Integer.toString(errDetail.length));
                                                Log.i("7-2 flag", Boolean.toString(flagErr7_2));
                                                Log.i("12-2 flag", Boolean.toString(flagErr12_1));
                                                // The adapter is built before the slots are filled.
                                                // It reaches the list only at the setAdapter call
                                                // after the loop.
                                                customAdapter = new CustomAdapterForErrorCode(Diagnostic.this, errData, errDetail);

                                                // Each slot takes the first flag still set, in
                                                // declaration order, and clears it. The list
                                                // therefore follows that order, not the order of the
                                                // reply. With 12-1 and 7-2 set, slot 0 gets "7-2"
                                                // and slot 1 gets "12-1".
                                                for (int i = 0; i < countErr; i++) {
                                                    Log.i("data count err", Integer.toString(i) + ">?????>>" + Integer.toString(countErr));
                                                    Log.i("data count err 24", Integer.toString(i) + ">?????>>" + Integer.toString(errData.length));

                                                    if (flagErr1_1) {
                                                        errData[i] = "1-1";
                                                        // Each branch writes the label as code-status in
                                                        // decimal plus a fixed Thai description. No English
                                                        // text is supplied for any code, even when
                                                        // LANGE_FLAG is 0.
                                                        errDetail[i] = "ค่าแรงดันไฟฟ้าที่อ่านได้จาก MAP Sensor ต่ำผิดปรกติ ( ต่ำกว่า 0.215 โวล์ท)";
                                                        flagErr1_1 = false;

                                                    } else if (flagErr1_2) {
                                                        errData[i] = "1-2";
                                                        errDetail[i] = "ค่าแรงดันไฟฟ้าที่อ่านได้จาก MAP Sensor สูงผิดปรกติ ( สูงกว่า 3.809 โวล์ท)";
                                                        flagErr1_2 = false;

                                                    } else if (flagErr2_1) {
                                                        errData[i] = "2-1";
                                                        errDetail[i] = "การอ่านข้อมูลของ MAP Sensor มีประสิทธิภาพต่ำ";
                                                        flagErr2_1 = false;

                                                    } else if (flagErr7_1) {
                                                        errData[i] = "7-1";
                                                        errDetail[i] = "ค่าแรงดันไฟฟ้าที่อ่านได้จาก ECT/EOT Sensor ต่ำผิดปรกติ ( ต่ำกว่า 0.059 โวล์ท)";
                                                        flagErr7_1 = false;

                                                    } else if (flagErr7_2) {
                                                        errData[i] = "7-2";
                                                        errDetail[i] = "ค่าแรงดันไฟฟ้าที่อ่านได้จาก ECT/EOT Sensor สูงผิดปรกติ ( สูงกว่า 4.922 โวล์ท)";
                                                        flagErr7_2 = false;

                                                    } else if (flagErr8_1) {
                                                        errData[i] = "8-1";
                                                        errDetail[i] = "ค่าแรงดันไฟฟ้าที่อ่านได้จาก TP Sensor ต่ำผิดปรกติ ( ต่ำกว่า 0.313 โวล์ท)";
                                                        flagErr8_1 = false;

                                                    } else if (flagErr8_2) {
                                                        errData[i] = "8-2";
                                                        errDetail[i] = "ค่าแรงดันไฟฟ้าที่อ่านได้จาก TP Sensor สูงผิดปรกติ ( สูงกว่า 4.966 โวล์ท)";
                                                        flagErr8_2 = false;

                                                    } else if (flagErr9_1) {
                                                        errData[i] = "9-1";
                                                        errDetail[i] = "ค่าแรงดันไฟฟ้าที่อ่านได้จาก IAT Sensor ต่ำผิดปรกติ ( ต่ำกว่า 0.078 โวล์ท)";
                                                        flagErr9_1 = false;

                                                    } else if (flagErr9_2) {
                                                        errData[i] = "9-2";
                                                        errDetail[i] = "ค่าแรงดันไฟฟ้าที่อ่านได้จาก IAT Sensor สูงผิดปรกติ ( สูงกว่า 4.922 โวล์ท)";
                                                        flagErr9_2 = false;

                                                    } else if (flagErr11_1) {
                                                        errData[i] = "11-1";
                                                        errDetail[i] = "VS Sensor ทำงานผิดปรกติ ( อ่านค่าความเร็วผิดปรกติ)";
                                                        customAdapter.notifyDataSetChanged();
                                                        flagErr11_1 = false;

                                                    } else if (flagErr12_1) {
                                                        errData[i] = "12-1";
                                                        errDetail[i] = "หัวฉีดตัวที่ 1 ไม่ทำงาน";
                                                        flagErr12_1 = false;

                                                    } else if (flagErr13_1) {
                                                        errData[i] = "13-1";
                                                        errDetail[i] = "หัวฉีดตัวที่ 2 ไม่ทำงาน";
                                                        flagErr13_1 = false;

                                                    } else if (flagErr14_1) {
                                                        errData[i] = "14-1";
                                                        errDetail[i] = "หัวฉีดตัวที่ 3 ไม่ทำงาน";
                                                        flagErr14_1 = false;

                                                    } else if (flagErr15_1) {
                                                        errData[i] = "15-1";
                                                        errDetail[i] = "หัวฉีดตัวที่ 4 ไม่ทำงาน";
                                                        flagErr15_1 = false;

                                                    } else if (flagErr21_1) {
                                                        errData[i] = "21-1";
                                                        errDetail[i] = "O2 Sensor ทำงานผิดปกติิ";
                                                        flagErr21_1 = false;

                                                    } else if (flagErr23_1) {
                                                        errData[i] = "23-1";
                                                        errDetail[i] = "O2 Heater ทำงานผิดปกติิ";
                                                        flagErr23_1 = false;

                                                    } else if (flagErr29_1) {
                                                        errData[i] = "29-1";
                                                        errDetail[i] = "IACV Sensor ทำงานผิดปกติ";
                                                        flagErr29_1 = false;

                                                    } else if (flagErr33_1) {
                                                        errData[i] = "33-1";
                                                        errDetail[i] = "EEPROM  เสียหาย";
                                                        flagErr33_1 = false;

                                                    } else if (flagErr52_1) {
                                                        errData[i] = "52-1";
                                                        errDetail[i] = "CKP Sensor ไม่ทำงาน";
                                                        flagErr52_1 = false;
                                                        customAdapter.notifyDataSetChanged();

                                                    } else if (flagErr54_1) {
                                                        errData[i] = "54-1";
                                                        errDetail[i] = "ค่าแรงดันไฟฟ้าที่อ่านได้จาก Bank Angle Sensor(BAS) ต่ำผิดปรกติ ( ต่ำกว่า 0.020 โวล์ท)";
                                                        flagErr54_1 = false;

                                                    } else if (flagErr54_2) {
                                                        errData[i] = "54-2";
                                                        errDetail[i] = "ค่าแรงดันไฟฟ้าที่อ่านได้จาก Bank Angle Sensor(BAS) สูงผิดปรกติ ( ต่ำกว่า 4.986 โวล์ท)";
                                                        flagErr54_2 = false;
                                                        customAdapter.notifyDataSetChanged();

                                                    } else if (flagErr86_1) {
                                                        errData[i] = "86-1";
                                                        errDetail[i] = "การสื่อสารแบบอนุกรมเพื่อสื่อความบกพร่องของระบบมีปัญหา (Serial Communication Malfunction System-SCS)";
                                                        flagErr86_1 = false;

                                                    }
                                                    Log.i("print count", Integer.toString(countErr));

                                                }


                                                // Attaching the filled adapter shows the codes. With
                                                // countErr 0 the arrays are empty and the list shows
                                                // nothing.
                                                errList.setAdapter(customAdapter);
                                                customAdapter.notifyDataSetChanged();
                                                loading.dismiss();

                                                if (hasErr) {
                                                    loading.dismiss();
                                                }

                                                if (errDialog) {
                                                    loading.dismiss();
                                                }

                                                // hasErr is set by any matched pair in this reply,
                                                // so this toast shows only when none matched.
                                                if ((errList == null) || !hasErr) {
                                                    Context context = getApplicationContext();
                                                    LayoutInflater inflator = getLayoutInflater();
                                                    View customToastroot = inflator.inflate(R.layout.mycustom_toast_no_err, null);

                                                    TextView view = (TextView) findViewById(R.id.toastText);

                                                    // The visible no-error message is a plain toast in
                                                    // the chosen language. For any other LANGE_FLAG
                                                    // value no message is shown.
                                                    if (MainActivity.LANGE_FLAG == 0) {
                                                        Toast toast = Toast.makeText(getApplication(), "No have error DTC code", Toast.LENGTH_LONG);
                                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                                        toast.show();

                                                    } else if (MainActivity.LANGE_FLAG == 1) {
                                                        Toast toast = Toast.makeText(getApplication(), "ไม่มีข้อผิดพลาดจากระบบ", Toast.LENGTH_LONG);
                                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                                        toast.show();
                                                    }

                                                    Toast customtoast = new Toast(context);
                                                    customtoast.setView(customToastroot);
                                                    customtoast.setGravity(Gravity.CENTER, 0, 0);
                                                    customtoast.setDuration(Toast.LENGTH_LONG);

                                                }
                                                errList.setAdapter(customAdapter);
                                                customAdapter.notifyDataSetChanged();

                                            }
                                        });

                                // These resets run in the delayed task right after the request is
                                // sent, so the reply handler starts from countErr 0, hasErr false
                                // and all pair flags clear. errCode2 is not cleared here.
                                countErr = 0;
                                hasErr = false;
                                flagErr1_1 = flagErr1_2 = flagErr2_1 = flagErr7_1 = flagErr7_2 = flagErr8_1 = flagErr8_2 = flagErr9_1 = flagErr9_2 = flagErr11_1
                                        = flagErr12_1 = flagErr13_1 = flagErr14_1 = flagErr15_1 = flagErr21_1 = flagErr23_1
                                        = flagErr29_1 = flagErr33_1 = flagErr52_1 = flagErr54_1 = flagErr54_2 = flagErr86_1 = false;


                            }
                        }, 3000);

                }else {

                        Context context = getApplicationContext();
                        LayoutInflater inflator = getLayoutInflater();
                        View customToastroot = inflator.inflate(R.layout.mycustom_toast_not_connect, null);

                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.CENTER, 0, 0);
                        customtoast.setDuration(Toast.LENGTH_LONG);
                        customtoast.show();
                    }

                }
            });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // customAdapter is assigned in onCreate, which runs before onResume, so it is set by the
        // time this runs.
        customAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // The link is static and outlives this screen, so it drops this screen's listener.
        MainActivity.bt.setOnDataReceivedListener(null);
        super.onDestroy();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Adds the settings menu to the action bar. Returning true lets the menu be shown.
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed with no action. Every other item goes to the default
        // handling.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Writes btnStat's text. The only caller shown is the setBTStatus thread, which passes an
     * empty string.
     */
    public void settext(String s)
    {
        btnStat.setText(s);
    }
}
