/*
 * Runs the app under Robolectric and checks, in one test, that launching the main screen leaves
 * the shared Bluetooth helper with its service set up, that each listed button is paired with the
 * screen class host.open expects it to open, and that four of those screens build an options menu
 * and consume its settings item.
 */
package com.Ralderio.srk.test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensHomeAndEachButtonItsScreen() throws Exception {
        AppHost host = new AppHost();
        MainActivity main = host.launch();
        assertNotNull(MainActivity.bt);
        // isServiceAvailable is true only once setupService has created the link service, so this
        // shows that launch got that far.
        assertTrue(MainActivity.bt.isServiceAvailable());
        host.open(main, R.id.btnAddGraph, GraphListview.class);
        host.open(main, R.id.btnModel, ModelListview.class);
        Activity[] withMenus = {
                host.open(main, R.id.btnGeneral, GeneralInformation.class).get(),
                host.open(main, R.id.btnDiagnostic, Diagnostic.class).get(),
                host.open(main, R.id.btnGraph, GraphData.class).get(),
                host.open(main, R.id.btnLanguage, LangeSelect.class).get()};
        // Each screen's options menu inflates, and its settings item is consumed.
        for (Activity screen : withMenus) {
            Menu menu = new RoboMenu(screen);
            assertTrue(screen.onCreateOptionsMenu(menu));
            assertTrue(screen.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
        }
    }
}
