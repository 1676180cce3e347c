package app.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.FilterList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Moving items between the two lists of a TransferPanel, and what its listener hears. */
class TransferPanelTest {

    /** Records the calls in order. */
    private static final class Recorder implements TransferListener {
        final List<String> calls = new ArrayList<String>();

        public void onAddAll() {
            calls.add("addAll");
        }

        public void onRemoveAll() {
            calls.add("removeAll");
        }

        public void onAddItems(List items) {
            calls.add("add" + items);
        }

        public void onRemoveItems(List items) {
            calls.add("remove" + items);
        }
    }

    private static EventList list(String... items) {
        EventList list = new BasicEventList();
        list.addAll(Arrays.asList(items));
        return list;
    }

    @Test
    void buttonsMoveItemsAndTheListenerHearsEachMoveSeenFromTheLeft() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Recorder recorder = new Recorder();
            EventList left = list("a", "b", "c");
            EventList right = list();
            TransferPanel panel = new TransferPanel(recorder, left, right, new JLabel(), new JLabel());

            panel.leftList.setSelectedIndices(new int[] { 0, 2 });
            panel.moveRightButton.doClick();
            assertEquals(Arrays.asList("b"), left);
            assertEquals(Arrays.asList("a", "c"), panel.copyRightItems());

            panel.rightList.setSelectedIndex(0);
            panel.moveLeftButton.doClick();
            assertEquals(Arrays.asList("c"), right);

            panel.moveAllLeftButton.doClick();
            assertEquals(Arrays.asList(), right);
            assertEquals(Arrays.asList("remove[a, c]", "removeAll", "add[a]", "removeAll", "add[c]", "addAll"),
                    recorder.calls);

            recorder.calls.clear();
            panel.moveAllRightButton.doClick();
            left.add("d");
            panel.swapButton.doClick();
            assertEquals(Arrays.asList("d"), right);
            assertEquals(Arrays.asList("remove[b, a, c]", "removeAll", "remove[d]", "add[b, a, c]", "removeAll"),
                    recorder.calls);
        });
    }

    @Test
    void doubleClickMovesTheRightSelectionBackIntoTheUnfilteredLeftList() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Recorder recorder = new Recorder();
            EventList all = list("a");
            FilterList shown = new FilterList(all, item -> !"h".equals(item));
            EventList right = list("x", "h");
            TransferPanel panel = new TransferPanel(recorder, all, shown, right, right, new JLabel(), new JLabel());

            panel.rightList.setSelectedIndex(1);
            panel.leftList.dispatchEvent(new java.awt.event.MouseEvent(panel.leftList,
                    java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false, java.awt.event.MouseEvent.BUTTON1));
            assertEquals(Arrays.asList("a", "h"), all);
            assertEquals(Arrays.asList("a"), shown);
            assertEquals(Arrays.asList("x"), panel.copyRightItems());
            assertEquals(Arrays.asList("add[h]", "removeAll"), recorder.calls);
        });
    }
}
