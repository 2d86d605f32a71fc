// Stand-in for the maker's library, which cannot be had.
package com.daltevex.igraphics;

import java.awt.Graphics2D;

public interface IDrawing {
    void draw(Graphics2D g);
}
