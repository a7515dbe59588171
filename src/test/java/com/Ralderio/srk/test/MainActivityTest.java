package com.Ralderio.srk.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensHomeAndEachButtonItsScreen() throws Exception {
        AppHost host = new AppHost();
        MainActivity main = host.launch();
        assertTrue(MainActivity.bt.isServiceAvailable());
        host.open(main, R.id.btnGeneral, GeneralInformation.class);
        host.open(main, R.id.btnDiagnostic, Diagnostic.class);
        host.open(main, R.id.btnGraph, GraphData.class);
        host.open(main, R.id.btnAddGraph, GraphListview.class);
        host.open(main, R.id.btnModel, ModelListview.class);
        host.open(main, R.id.btnLanguage, LangeSelect.class);
    }
}
