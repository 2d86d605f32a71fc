// Stand-in for the maker's library, which cannot be had.
package com.daltevex.crossplatform.swing;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

/** A panel whose width and height follow the viewport (FIT), its own preferred size (NONE), or the viewport while that is larger (STRETCH). */
public class ScrollablePanel extends JPanel implements Scrollable {
    public enum ScrollableSizeHint {
        NONE, FIT, STRETCH
    }

    private ScrollableSizeHint scrollableWidth = ScrollableSizeHint.NONE;
    private ScrollableSizeHint scrollableHeight = ScrollableSizeHint.NONE;

    public void setScrollableWidth(ScrollableSizeHint hint) {
        scrollableWidth = hint;
        revalidate();
    }

    public void setScrollableHeight(ScrollableSizeHint hint) {
        scrollableHeight = hint;
        revalidate();
    }

    public Dimension getPreferredScrollableViewportSize() {
        return getPreferredSize();
    }

    public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
        return 16;
    }

    public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
        return orientation == SwingConstants.HORIZONTAL ? visibleRect.width : visibleRect.height;
    }

    public boolean getScrollableTracksViewportWidth() {
        return scrollableWidth == ScrollableSizeHint.FIT || scrollableWidth == ScrollableSizeHint.STRETCH && getParent().getWidth() > getPreferredSize().width;
    }

    public boolean getScrollableTracksViewportHeight() {
        return scrollableHeight == ScrollableSizeHint.FIT;
    }
}
