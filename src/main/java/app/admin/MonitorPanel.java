/*
 * Lays out a heap chart and a heap label side by side and starts periodic heap sampling.
 */
package app.admin;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Shows monitor panel
 */
public class MonitorPanel extends JPanel {

    private final HeapMonitor monitor;
    private static final long serialVersionUID = 8132769284609031110L;
    {
        monitor = new DefaultHeapMonitor();
    }

    public MonitorPanel() {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        HeapChartPanel c = new HeapChartPanel();
        // The chart is registered before start(), so it also receives the first sample, which the
        // timer takes immediately.
        monitor.addListener(c);
        HeapLabelPanel p = new HeapLabelPanel();
        add(c);
        add(p);
        monitor.start();
    }
}
