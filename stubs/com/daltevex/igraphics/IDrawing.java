// Stand-in for the maker's library, which cannot be had.
package com.daltevex.igraphics;

import java.awt.Graphics2D;

/** A layer of a canvas. */
public interface IDrawing {
    void draw(Graphics2D g);
}
