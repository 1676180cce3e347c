package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Small bar chart of the heap in use over the latest samples, each bar scaled to the heap the JVM
 * holds at the time; the newest sample is on the right and in the tool tip.
 */
public final class HeapChartPanel extends JPanel implements MemoryListener {

    private static final long serialVersionUID = 1L;

    /**
     * Two pixels per sample, so 30 samples need 60 pixels plus a 2-pixel margin on each side: 64
     * wide.
     */
    private static final int SAMPLES = 30;

    private final long max = Runtime.getRuntime().maxMemory();

    /** The samples, oldest first; only touched on the event thread. */
    private final long[] samples = new long[SAMPLES];
    private int count;

    public HeapChartPanel() {
        setBackground(Color.black);
        setBorder(UiResources.etchedBorder);
        final Dimension size = new Dimension(2 * SAMPLES + 4, 28);
        setPreferredSize(size);
        setMaximumSize(size);
    }

    /** Called on the monitor's timer thread. */
    @Override
    public void onMemoryUsage(final long used) {
        // The samples are only touched on the event thread, so the update is posted there rather
        // than made on the timer thread.
        SwingUtilities.invokeLater(() -> {
            // When full, the oldest sample is dropped by shifting the rest left, so count never
            // exceeds SAMPLES.
            if (count == SAMPLES) {
                System.arraycopy(samples, 1, samples, 0, SAMPLES - 1);
                count--;
            }
            samples[count++] = used;
            setToolTipText("Heap used: " + DictionaryUtils.formatByteCount(used, false) + " of "
                + DictionaryUtils.formatByteCount(Runtime.getRuntime().totalMemory(), false) + " (max "
                + DictionaryUtils.formatByteCount(max, false) + ")");
            repaint();
        });
    }

    @Override
    protected void paintComponent(final Graphics g) {
        super.paintComponent(g);
        final int height = getHeight() - 4;
        final int right = getWidth() - 2;
        final long committed = Runtime.getRuntime().totalMemory();
        g.setColor(Color.green);
        for (int i = 0; i < count; i++) {
            // Scaled to the heap committed at paint time and clamped to 1..height. For example,
            // height 24 and 512 MB used of 1 GB committed give 12 pixels.
            final int bar = (int) Math.max(1, Math.min(height, height * samples[i] / committed));
            // The newest sample is at right - 2, and each older one is two pixels further left.
            g.fillRect(right - 2 * (count - i), 2 + height - bar, 1, bar);
        }
    }
}
