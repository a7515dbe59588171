package com.Ralderio.srk.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GeneralInformationTest {

    @Test
    public void showsPickedModelAndDecodedRowsInEnglishAndThai() throws Exception {
        AppHost host = new AppHost();
        byte[] frame = host.ecu.frame;
        frame[3] = 0x05;
        frame[4] = (byte) 0xDC;
        frame[21] = 0x7E;
        frame[41] = 1;          // FP: on
        frame[45] = 2;          // FAN: only 1 reads as on
        frame[47] = (byte) 0xFF; // MIL
        MainActivity main = host.launch();
        host.connect();
        ModelListview models = host.open(main, R.id.btnModel, ModelListview.class).get();
        models.getListView().performItemClick(null, 8, 8);
        assertTrue(models.isFinishing());
        assertEquals(8, MainActivity.Model);
        assertEquals(8, MainActivity.numberModel);
        assertEquals("CBR-150", MainActivity.txtModel);

        String[][] expected = {
                {"Revolution Speed Engine (REV)  :  1500.0  RPM", "Battery Voltage (BAT)  :  12.6  Volt",
                        "Fuel Pump (FP)  :  On", "FAN  :  Off", "Malfunction Indicator Lamp (MIL)  :  Off"},
                {"รอบเครื่องยนต์  :  1500.0  RPM", "แรงดันแบตเตอร์รี่  :  12.6  Volt",
                        "ปั๊มน้ำมันเชื้อเพลิง  :  เปิด", "พัดลมระบายความร้อน  :  ปิด", "หลอดไฟแสดงสถานะความผิดปกติ  :  ปิด"}};
        for (int lang = 0; lang < 2; lang++) {
            MainActivity.LANGE_FLAG = lang;
            ActivityController<GeneralInformation> screen = host.open(main, R.id.btnGeneral, GeneralInformation.class);
            GeneralInformation info = screen.get();
            assertEquals("Model : CBR-150", ((TextView) info.findViewById(R.id.textView6)).getText().toString());
            host.ecu.lastRequest = null;
            AppHost.tick(400);
            host.assertSent(2, 8);
            AppHost.waitFor(() -> info.vRPM == 1500);
            AppHost.tick(400);
            ListView rows = (ListView) info.findViewById(R.id.listView2);
            assertEquals(20, rows.getAdapter().getCount());
            int[] at = {0, 8, 13, 14, 19};
            for (int i = 0; i < at.length; i++) {
                assertEquals(expected[lang][i], rows.getAdapter().getItem(at[i]));
            }
            screen.pause();
        }
    }

    @Test
    public void eachModelTrimsItsRowsAlikeOnCreateAndOnEveryTick() throws Exception {
        AppHost host = new AppHost();
        MainActivity main = host.launch();
        host.connect();
        int[] rowCounts = {22, 14, 19, 17, 14, 14, 16, 19, 20, 16, 17, 15};
        for (int model = 0; model < 12; model++) {
            MainActivity.Model = model;
            ActivityController<GeneralInformation> screen = host.open(main, R.id.btnGeneral, GeneralInformation.class);
            List<String> created = labels();
            assertEquals(rowCounts[model], created.size());
            AppHost.tick(400);
            assertEquals(created, labels());
            if (model == 1) {
                // Slots 16 to 18 take SS, SCS and MIL before the removes.
                assertEquals(Arrays.asList("REV", "EOT", "TPS", "INJ", "ADV", "BAT", "O2", "STF", "LTF",
                        "IACV", "FP", "SS", "SCS", "MIL"), created);
            }
            screen.pause();
        }
    }

    @Test
    public void aDroppedLinkShowsZeroRowsInPlaceAndPauseStopsTheTicks() throws Exception {
        AppHost host = new AppHost();
        host.ecu.frame[3] = 0x05;
        host.ecu.frame[4] = (byte) 0xDC;
        MainActivity main = host.launch();
        host.connect();
        MainActivity.LANGE_FLAG = 1;
        ActivityController<GeneralInformation> screen = host.open(main, R.id.btnGeneral, GeneralInformation.class);
        GeneralInformation info = screen.get();
        AppHost.tick(400);
        AppHost.waitFor(() -> info.vRPM == 1500);

        // A reply cut short is skipped, not read past its end; then the link drops.
        shadowOf(host.socket).getInputStreamFeeder().write(new byte[]{2, 2, 0});
        shadowOf(host.socket).getInputStreamFeeder().close();
        AppHost.waitFor(() -> !MainActivity.btConn);
        AppHost.tick(400);
        List<String> rows = GeneralInformation.list_master_parameter;
        assertEquals(22, rows.size());
        assertEquals("รอบเครื่องยนต์  :  0.0  RPM", rows.get(0));

        screen.pause();
        rows.clear();
        AppHost.tick(800);
        assertTrue(rows.isEmpty());
    }

    private static List<String> labels() {
        List<String> labels = new ArrayList<String>();
        for (String row : GeneralInformation.list_master_parameter) {
            labels.add(row.replaceAll("^.*\\((\\w+)\\)  ?:.*$", "$1").replaceAll("  :.*", ""));
        }
        return labels;
    }

    @Test
    public void statusButtonOpensModelChoiceWhenThisScreenStartsTheService() throws Exception {
        AppHost host = new AppHost();
        shadowOf(host.adapter).setEnabled(false);
        MainActivity main = host.launch();
        Intent asked = shadowOf(main).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, asked.getAction());
        shadowOf(host.adapter).setEnabled(true);

        GeneralInformation info = host.open(main, R.id.btnGeneral, GeneralInformation.class).get();
        assertTrue(MainActivity.bt.isServiceAvailable());
        host.open(info, R.id.button, ModelListview.class);
    }

    @Test
    public void parseUnsignedHexReadsSixteenDigitsUnsigned() {
        assertEquals(-1L, GeneralInformation.parseUnsignedHex("ffffffffffffffff"));
        assertEquals(Long.MIN_VALUE, GeneralInformation.parseUnsignedHex("8000000000000000"));
        assertEquals(0x1234L, GeneralInformation.parseUnsignedHex("0000000000001234"));
        try {
            GeneralInformation.parseUnsignedHex("fffffffffffffffg");
            fail();
        } catch (NumberFormatException expected) {
        }
    }
}
