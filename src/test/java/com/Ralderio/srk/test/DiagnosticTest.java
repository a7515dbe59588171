package com.Ralderio.srk.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiagnosticTest {

    private static Diagnostic open(AppHost host, boolean connected) throws Exception {
        MainActivity main = host.launch();
        if (connected) {
            host.connect();
        }
        return host.open(main, R.id.btnDiagnostic, Diagnostic.class).get();
    }

    private static String customToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastText)).getText().toString();
    }

    private static AlertDialog confirmClear(Diagnostic screen) {
        screen.findViewById(R.id.clrDTC).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you want to clear/ DTC ?", shadowOf(confirm).getTitle().toString());
        return confirm;
    }

    @Test
    public void viewDtcListsEachMatchedPairOnceInFixedOrder() throws Exception {
        AppHost host = new AppHost();
        // 0xFA stands for sub code 1; 0x0E has no partner 2.
        host.ecu.codes.add(new byte[]{0x07, (byte) 0xFA});
        host.ecu.codes.add(new byte[]{0x01, 0x02});
        host.ecu.codes.add(new byte[]{0x01, 0x01});
        host.ecu.codes.add(new byte[]{0x0E, 0x02});
        Diagnostic screen = open(host, true);
        screen.findViewById(R.id.viewDTC).performClick();
        AppHost.tick(2900);
        Thread.sleep(100);
        assertNull(host.ecu.lastRequest);
        AppHost.tick(200);
        host.assertSent(3, 0);
        ListView list = (ListView) screen.findViewById(R.id.listView3);
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        ListAdapter rows = list.getAdapter();
        String[] codes = {"1-1", "1-2", "7-1"};
        assertEquals(codes.length, rows.getCount());
        for (int i = 0; i < codes.length; i++) {
            View row = rows.getView(i, null, list);
            assertEquals(codes[i], ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        }
        assertEquals("ค่าแรงดันไฟฟ้าที่อ่านได้จาก ECT/EOT Sensor ต่ำผิดปรกติ ( ต่ำกว่า 0.059 โวล์ท)",
                ((TextView) rows.getView(2, null, list).findViewById(android.R.id.text2)).getText().toString());
        assertFalse(screen.loading.isShowing());
    }

    @Test
    public void viewDtcWithNoKnownPairToastsNoErrorOnEveryRead() throws Exception {
        AppHost host = new AppHost();
        // Code 7 with a sub code that has no row, then an unknown code where the 7 stood.
        host.ecu.codes.add(new byte[]{0x07, 0x05});
        Diagnostic screen = open(host, true);
        ListView list = (ListView) screen.findViewById(R.id.listView3);
        for (int read = 0; read < 2; read++) {
            ShadowToast.reset();
            screen.findViewById(R.id.viewDTC).performClick();
            AppHost.tick(3000);
            host.assertSent(3, 0);
            AppHost.waitFor(() -> "No have error DTC code".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(0, list.getAdapter().getCount());
            host.ecu.codes.set(0, new byte[]{0x30, 0x01});
        }
    }

    @Test
    public void notConnectedToastsAndSendsNothing() throws Exception {
        AppHost host = new AppHost();
        Diagnostic screen = open(host, false);
        screen.findViewById(R.id.viewDTC).performClick();
        assertEquals("Not connected", customToast());
        ShadowToast.reset();
        confirmClear(screen).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.tick(0);
        assertEquals("Not connected", customToast());
        AppHost.tick(3000);
        Thread.sleep(100);
        assertNull(host.ecu.lastRequest);
    }

    @Test
    public void resetClearsTheListOnReply0204AndRefusesAnyOtherReply() throws Exception {
        AppHost host = new AppHost();
        host.ecu.codes.add(new byte[]{0x34, 0x01});
        Diagnostic screen = open(host, true);
        ListView list = (ListView) screen.findViewById(R.id.listView3);
        screen.findViewById(R.id.viewDTC).performClick();
        AppHost.tick(3000);
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        confirmClear(screen).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.ecu.lastRequest = null;
        AppHost.tick(900);
        Thread.sleep(100);
        assertNull(host.ecu.lastRequest);
        AppHost.tick(200);
        host.assertSent(4, 0);
        AppHost.waitFor(() -> list.getAdapter() == null);
        assertEquals("DTC codes cleared", customToast());
        assertTrue(host.ecu.codes.isEmpty());
        assertFalse(screen.loading.isShowing());

        // A reply that is not 02 04 reaches the same listener.
        MainActivity.bt.send(AppHost.request(2, 0), true);
        AppHost.waitFor(() -> "Cannot clear DTC codes".equals(customToast()));
    }

    @Test
    public void noOrBackClosesBothDialogsAndSendsNothing() throws Exception {
        AppHost host = new AppHost();
        Diagnostic screen = open(host, true);
        AlertDialog confirm = confirmClear(screen);
        assertTrue(screen.loading.isShowing());
        confirm.cancel();
        AppHost.tick(0);
        assertFalse(screen.loading.isShowing());

        confirm = confirmClear(screen);
        assertTrue(screen.loading.isShowing());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.tick(0);
        assertFalse(confirm.isShowing());
        assertFalse(screen.loading.isShowing());
        AppHost.tick(1000);
        Thread.sleep(100);
        assertNull(host.ecu.lastRequest);
    }
}
