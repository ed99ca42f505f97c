package swingutils.mdi;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

import swingutils.Swing;

import static org.junit.jupiter.api.Assertions.assertEquals;

class MDITest {

    @Test
    void popupCloseButtonRemovesItsTab() throws Exception {
        Swing.onEdt(() -> {
            JTabbedPane tabs = new JTabbedPane();
            MDI.ColoredPopup popup = new MDI.ColoredPopup(new JLabel("content"));
            MDI.create(tabs).add("Popup", popup);
            assertEquals(1, tabs.getTabCount());
            assertEquals("Popup", tabs.getTitleAt(0));

            Swing.find(popup.getComponent(), AbstractButton.class).doClick();
            assertEquals(0, tabs.getTabCount());
        });
    }
}
