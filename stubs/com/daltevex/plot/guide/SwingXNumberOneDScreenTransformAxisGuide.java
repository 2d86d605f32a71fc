// Stand-in for the maker's library, which cannot be had.
package com.daltevex.plot.guide;

import com.daltevex.transform.MutableOneDScreenTransform;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.text.DecimalFormat;

import javax.swing.JComponent;

/** A horizontal number axis along the top edge: a line and five labelled ticks of its transform's interval. */
public class SwingXNumberOneDScreenTransformAxisGuide extends JComponent {
    private static final int TICKS = 4, TICK_LENGTH = 3;
    private final boolean vertical;
    private MutableOneDScreenTransform transform;

    public SwingXNumberOneDScreenTransformAxisGuide() {
        this(false);
    }

    SwingXNumberOneDScreenTransformAxisGuide(boolean vertical) {
        this.vertical = vertical;
    }

    public void setCoordinateAxis(MutableOneDScreenTransform transform) {
        this.transform = transform;
        repaint();
    }

    public JComponent getNativeComponent() {
        return this;
    }

    public double computeSpace(Graphics g, Rectangle viewPort) {
        FontMetrics metrics = getFontMetrics(getFont());
        if (!vertical) {
            return metrics.getHeight() + TICK_LENGTH;
        }
        int width = 0;
        for (int i = 0; i <= TICKS; i++) {
            width = Math.max(width, metrics.stringWidth(label(i)));
        }
        return width + TICK_LENGTH + 2;
    }

    private String label(int tick) {
        return new DecimalFormat("#.##").format(transform.screenToWorld(tick * transform.getScreenSize() / TICKS));
    }

    @Override
    protected void paintComponent(Graphics g) {
        FontMetrics metrics = g.getFontMetrics();
        int right = getWidth() - 1;
        transform.setScreenSize(vertical ? getHeight() : getWidth());
        g.setColor(getForeground());
        if (vertical) {
            g.drawLine(right, 0, right, transform.getScreenSize());
        } else {
            g.drawLine(0, 0, transform.getScreenSize(), 0);
        }
        for (int i = 0; i <= TICKS; i++) {
            int p = Math.min(i * transform.getScreenSize() / TICKS, transform.getScreenSize() - 1);
            String label = label(i);
            if (vertical) {
                g.drawLine(right - TICK_LENGTH, p, right, p);
                g.drawString(label, right - TICK_LENGTH - 1 - metrics.stringWidth(label), Math.max(metrics.getAscent(), Math.min(p + metrics.getAscent() / 2, getHeight())));
            } else {
                g.drawLine(p, 0, p, TICK_LENGTH);
                g.drawString(label, Math.max(0, Math.min(p - metrics.stringWidth(label) / 2, getWidth() - metrics.stringWidth(label))), TICK_LENGTH + metrics.getAscent());
            }
        }
    }
}
