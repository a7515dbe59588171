package com.Ralderio.srk.test;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;

import app.akexorcist.bluetotohspp.library.BluetoothSPP;

import java.util.ArrayList;

/**
 * Launcher and home screen. It creates the Bluetooth link that every screen talks through, holds
 * the app-wide state that the screens read, and opens each screen from a button.
 */
public class MainActivity extends ActionBarActivity {
    public static BluetoothSPP bt;
    public static boolean btConn = false;
    /** 0 English, 1 Thai. */
    public static int LANGE_FLAG = 0;
    /** The model's position in ModelListview, 0 to 11; numberModel is the same number as a byte. */
    public static int Model = 0;
    public static byte numberModel = 0;
    public static String txtModel = "BigBike";
    Button btnConnect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        bt = new BluetoothSPP(this);
        btnConnect = (Button) findViewById(R.id.btnConnect);
        bt.setBluetoothConnectionListener(new BluetoothSPP.BluetoothConnectionListener() {
            public void onDeviceConnected(String name, String address) {
                btConn = true;
                btnConnect.setText("Connected to " + name);
            }

            public void onDeviceDisconnected() {
                btConn = false;
                btnConnect.setText("Connect");
            }

            public void onDeviceConnectionFailed() {
                onDeviceDisconnected();
            }
        });
        btnConnect.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                chooseDevice();
            }
        });
        open(R.id.btnGeneral, GeneralInformation.class);
        open(R.id.btnDiagnostic, Diagnostic.class);
        open(R.id.btnGraph, GraphData.class);
        open(R.id.btnAddGraph, GraphListview.class);
        open(R.id.btnModel, ModelListview.class);
        open(R.id.btnLanguage, LangeSelect.class);
    }

    private void open(int button, final Class<?> screen) {
        findViewById(button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), screen));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The same as GeneralInformation.onStart: ask for Bluetooth, else start listening once.
        if (!bt.isBluetoothEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 385);
        } else if (!bt.isServiceAvailable()) {
            bt.setupService();
            bt.startService(false);
        }
    }

    /**
     * Lists the paired devices by name and address and connects to the one picked.
     */
    private void chooseDevice() {
        if (!bt.isBluetoothEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 385);
            return;
        }
        if (!bt.isServiceAvailable()) {
            bt.setupService();
        }
        final ArrayList<String> addresses = new ArrayList<String>();
        ArrayList<String> rows = new ArrayList<String>();
        for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
            addresses.add(device.getAddress());
            rows.add(device.getName() + "\n" + device.getAddress());
        }
        new android.app.AlertDialog.Builder(this)
                .setTitle("Paired devices")
                .setItems(rows.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        bt.connect(addresses.get(which));
                    }
                })
                .show();
    }
}
