// Stand-in for the maker's library, which cannot be had.
package com.daltevex.crossplatform.swing;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollPane;

public class MJScrollPane extends JScrollPane {
    public MJScrollPane() {
    }

    public MJScrollPane(Component view) {
        super(view);
    }

    /** Grows in box layouts as far as the panels beside it. */
    @Override
    public Dimension getMaximumSize() {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }
}
