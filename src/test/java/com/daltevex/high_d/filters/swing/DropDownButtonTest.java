/*
 * Shows a DropDownButton in a real frame and checks that one click opens its popup menu and a
 * second click closes it.
 */
package com.daltevex.high_d.filters.swing;

import java.awt.FlowLayout;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DropDownButtonTest {
    @Test
    public void clickShowsAndHidesTheMenu() throws Exception {
        DropDownButton button = new DropDownButton();
        button.getPopupMenu().add(new JMenuItem("Item"));
        JFrame frame = new JFrame();
        // Building, clicking and checking all run on the event dispatch thread through
        // invokeAndWait; a JFrame needs a display, so this test cannot run headless.
        SwingUtilities.invokeAndWait(() -> {
            frame.setLayout(new FlowLayout());
            frame.add(button);
            frame.setSize(200, 200);
            frame.setVisible(true);
        });
        try {
            SwingUtilities.invokeAndWait(button::doClick);
            SwingUtilities.invokeAndWait(() -> assertTrue(button.getPopupMenu().isShowing()));
            SwingUtilities.invokeAndWait(button::doClick);
            SwingUtilities.invokeAndWait(() -> assertFalse(button.getPopupMenu().isVisible()));
        } finally {
            // Disposes the frame even when an assert fails.
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }
}
