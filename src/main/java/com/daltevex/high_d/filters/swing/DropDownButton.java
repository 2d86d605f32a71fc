/*
 * A button that opens a popup menu just below itself and closes it when clicked again. A click
 * while popupVisible is set hides the menu. Otherwise, if the menu is not already showing, the
 * click attaches a PopupMenuListener that keeps popupVisible in step with the menu and then shows
 * the menu. Callers fill the menu through getPopupMenu.
 */
package com.daltevex.high_d.filters.swing;

import com.daltevex.helper.WeakActionListeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class DropDownButton extends JButton {

    private JPopupMenu popupMenu = new JPopupMenu();
    /**
     * Set and cleared only by the popup listener, so the click handler can tell an open menu from
     * a closed one.
     */
    boolean popupVisible = false;
    private final WeakActionListeners weakActionListeners = new WeakActionListeners();

    public DropDownButton() {
        this(new ImageIcon(DropDownButton.class.getResource("arrowDown.png")));
    }

    public DropDownButton(ImageIcon imageIcon) {
        super(imageIcon);

        // A one-pixel empty border keeps the button tight around its icon.
        setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));

        // The click handler is handed to weakActionListeners.create together with this button, and
        // the result is what gets registered.
        addActionListener(weakActionListeners.create(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (popupVisible) {
                    popupMenu.setVisible(false);
                } else {
                    // Without this check, a click while the menu shows but the flag is still false
                    // would attach a second listener.
                    if (!popupMenu.isVisible()) {
                        // A new listener is attached on each opening and removes itself once the
                        // menu becomes invisible, so listeners do not pile up over repeated
                        // clicks.
                        popupMenu.addPopupMenuListener(new PopupMenuListener() {

                            public void popupMenuWillBecomeVisible(final PopupMenuEvent e) {
                                popupVisible = true;
                            }

                            public void popupMenuWillBecomeInvisible(final PopupMenuEvent e) {
                                popupVisible = false;
                                ((JPopupMenu) e.getSource()).removePopupMenuListener(this);
                            }

                            public void popupMenuCanceled(final PopupMenuEvent e) {
                                popupVisible = false;
                            }

                        });
                        // A y offset equal to the button height puts the menu's top edge at the
                        // button's bottom edge.
                        popupMenu.show(DropDownButton.this, 0, getHeight());
                    }
                }
            }


        }, this));
    }

    public JPopupMenu getPopupMenu() {
        return popupMenu;
    }

}
