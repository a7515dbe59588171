package com.Ralderio.srk.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BluetoothLinkTest {

    @Test
    public void connectSetsBtConnAndTheLinkEndingClearsIt() throws Exception {
        AppHost host = new AppHost();
        MainActivity main = host.launch();
        host.connect();
        Button connect = (Button) main.findViewById(R.id.btnConnect);
        assertEquals("Connected to ECU adapter", connect.getText().toString());

        shadowOf(host.socket).getInputStreamFeeder().close();
        AppHost.waitFor(() -> !MainActivity.btConn);
        assertEquals("Connect", connect.getText().toString());
    }
}
