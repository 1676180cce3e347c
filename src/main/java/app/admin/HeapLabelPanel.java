package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Caption of the heap chart beside it: names it and gives the most the heap may grow to, which is
 * the chart's full height.
 */
public final class HeapLabelPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    public HeapLabelPanel() {
        super(new BorderLayout());
        // HTML gives the caption two lines. The max is read once, when the panel is made.
        final JLabel label = new JLabel("<html>Heap<br>max "
            + DictionaryUtils.formatByteCount(Runtime.getRuntime().maxMemory(), false) + "</html>");
        label.setFont(UiResources.titleFont);
        add(label, BorderLayout.CENTER);
        // The panel is capped at its preferred size so a layout cannot stretch it.
        setMaximumSize(getPreferredSize());
    }
}
