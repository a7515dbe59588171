package com.Ralderio.srk.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.jjoe64.graphview.LabelFormatter;
import com.jjoe64.graphview.series.LineGraphSeries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GraphDataTest {

    private static LineGraphSeries<?> shown(GraphData graph) {
        assertEquals(1, graph.graph.getSeries().size());
        return (LineGraphSeries<?>) graph.graph.getSeries().get(0);
    }

    @Test
    public void plotsTheChosenSeriesFromTheReplies() throws Exception {
        AppHost host = new AppHost();
        host.ecu.frame[3] = 0x0B;
        host.ecu.frame[4] = (byte) 0xB8;
        host.ecu.frame[21] = (byte) 0x8C;
        MainActivity.numberModel = 5;
        MainActivity main = host.launch();
        host.connect();
        ActivityController<GraphData> screen = host.open(main, R.id.btnGraph, GraphData.class);
        GraphData graph = screen.get();
        AppHost.tick(500);
        host.assertSent(2, 5);
        AppHost.waitFor(() -> graph.vREV == 3000);
        // A reply cut short is skipped, not read past its end.
        shadowOf(host.socket).getInputStreamFeeder().write(new byte[]{2, 2, 0});
        shadowOf(host.socket).getInputStreamFeeder().flush();
        Thread.sleep(100);
        AppHost.tick(500);
        assertEquals("RPM x 1000", shown(graph).getTitle());
        assertEquals(3.0, shown(graph).getHighestValueY(), 0);

        ChoosesGraph chooser = host.open(graph, R.id.button2, ChoosesGraph.class).get();
        chooser.getListView().performItemClick(null, 1, 1);
        assertTrue(chooser.isFinishing());
        assertEquals("BATT", GraphData.GraphSelect);
        screen.pause().resume();
        assertEquals("BATT", shown(graph).getTitle());
        AppHost.tick(1000);
        assertEquals(14.0, shown(graph).getHighestValueY(), 0);
    }

    @Test
    public void eachSeriesAxisSpansTheLabelsItShows() throws Exception {
        AppHost host = new AppHost();
        ActivityController<GraphData> screen = host.open(host.launch(), R.id.btnGraph, GraphData.class);
        // Each pick with a value that its axis must label as itself; RPM comes after another range.
        String[][] picks = {{"BATT", "12"}, {"MAP", "0"}, {"RPM", "5"}};
        for (String[] pick : picks) {
            GraphData.GraphSelect = pick[0];
            screen.pause().resume();
            LabelFormatter labels = screen.get().graph.getGridLabelRenderer().getLabelFormatter();
            assertEquals(pick[0], pick[1], labels.formatLabel(Double.parseDouble(pick[1]), false));
        }
    }

    @Test
    public void eachAddGraphRowSetsItsFlagAndCloses() throws Exception {
        AppHost host = new AppHost();
        MainActivity main = host.launch();
        for (int row = 0; row < 4; row++) {
            GraphListview list = host.open(main, R.id.btnAddGraph, GraphListview.class).get();
            list.getListView().performItemClick(null, row, row);
            assertTrue(list.isFinishing());
        }
        assertTrue(GraphData.graphAdd1 && GraphData.graphAdd2 && GraphData.graphAdd3 && GraphData.graphAdd4);
    }
}
