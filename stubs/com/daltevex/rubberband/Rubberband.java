// Stand-in for the maker's library, which cannot be had.
package com.daltevex.rubberband;

import java.awt.geom.Rectangle2D;

public class Rubberband {
    private double startX, startY, endX, endY;
    private boolean active;

    public void start(double x, double y) {
        startX = endX = x;
        startY = endY = y;
        active = false;
    }

    public void drag(double x, double y) {
        endX = x;
        endY = y;
        active = true;
    }

    public void clear() {
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    public Rectangle2D getBounds() {
        return new Rectangle2D.Double(Math.min(startX, endX), Math.min(startY, endY), Math.abs(endX - startX), Math.abs(endY - startY));
    }
}
