package com.Ralderio.srk.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LangeSelectTest {

    @Test
    public void okSetsTheCheckedLanguageAndDiagnosticFollowsIt() throws Exception {
        AppHost host = new AppHost();
        MainActivity main = host.launch();
        LangeSelect choice = host.open(main, R.id.btnLanguage, LangeSelect.class).get();
        choice.findViewById(R.id.button100).performClick();
        assertFalse(choice.isFinishing());
        assertEquals(0, MainActivity.LANGE_FLAG);

        ((RadioButton) choice.findViewById(R.id.radio6)).setChecked(true);
        choice.findViewById(R.id.button100).performClick();
        assertTrue(choice.isFinishing());
        assertEquals(1, MainActivity.LANGE_FLAG);

        Diagnostic diagnostic = host.open(main, R.id.btnDiagnostic, Diagnostic.class).get();
        assertEquals("ระบบวินิจฉัยความผิดปกติของเครื่องยนต์", ((TextView) diagnostic.findViewById(R.id.DTC)).getText().toString());
        assertEquals("อ่านข้อมูล", ((Button) diagnostic.findViewById(R.id.viewDTC)).getText().toString());
        assertEquals("ลบข้อมูล", ((Button) diagnostic.findViewById(R.id.clrDTC)).getText().toString());
    }

    @Test
    public void gaugeOnTheMainScreenSweepsUpToSevenThousand() throws Exception {
        GaugeView gauge = (GaugeView) new AppHost().launch().findViewById(R.id.gauge);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        gauge.draw(canvas);
        float angle = gauge.needleAngle;
        double rpm = gauge.RPM_VALUE;
        gauge.draw(canvas);
        assertEquals(angle + 1, gauge.needleAngle, 0);
        assertTrue(gauge.RPM_VALUE > rpm);
        for (int frame = 0; frame < 300; frame++) {
            gauge.draw(canvas);
        }
        assertEquals(7000, gauge.RPM_VALUE, 0);
        assertEquals(210, gauge.needleAngle - 1, 0);
    }
}
