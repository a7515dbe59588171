package com.Ralderio.srk.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import app.akexorcist.bluetotohspp.library.BluetoothSPP;

import java.util.ArrayList;
import java.util.List;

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

    @Test
    public void replyReachesTheListenerSetLastOnTheMainThread() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        final List<byte[]> replaced = new ArrayList<byte[]>();
        final List<byte[]> replies = new ArrayList<byte[]>();
        final List<Boolean> onMain = new ArrayList<Boolean>();
        MainActivity.bt.setOnDataReceivedListener(new BluetoothSPP.OnDataReceivedListener() {
            public void onDataReceived(byte[] data) {
            }

            public void onDataReceived(byte[] data, String message) {
                replaced.add(data);
            }
        });
        MainActivity.bt.setOnDataReceivedListener(new BluetoothSPP.OnDataReceivedListener() {
            public void onDataReceived(byte[] data) {
            }

            public void onDataReceived(byte[] data, String message) {
                replies.add(data);
                onMain.add(Looper.myLooper() == Looper.getMainLooper());
            }
        });

        // Not connected yet: nothing goes out.
        MainActivity.bt.send(AppHost.request(2, 0), true);
        host.connect();
        Thread.sleep(200);
        AppHost.tick(0);
        assertNull(host.ecu.lastRequest);
        assertTrue(replies.isEmpty());

        host.ecu.frame[3] = 0x05;
        MainActivity.bt.send(AppHost.request(2, 0), true);
        AppHost.waitFor(() -> !replies.isEmpty());
        host.assertSent(2, 0);
        assertEquals(64, replies.get(0).length);
        assertEquals(0x02, replies.get(0)[0]);
        assertEquals(0x02, replies.get(0)[1]);
        assertEquals(0x05, replies.get(0)[3]);
        assertEquals(true, onMain.get(0));
        assertTrue(replaced.isEmpty());
    }
}
