/*
 * Keys other than Escape do nothing. The component passed to the constructor is not stored; only
 * the dimension is used.
 */
package com.daltevex.high_d.filters.swing;

import com.daltevex.crossplatform.CPCanvas;
import com.daltevex.molap.subset.BinningDimension;

import java.awt.event.KeyEvent;

/** Escape clears the dimension's filter. */
class DefaultKeyListener implements CPCanvas.KeyListener {
    private final BinningDimension dimension;

    DefaultKeyListener(DefaultSwingCategoricalFilterComponent component, BinningDimension dimension) {
        this.dimension = dimension;
    }

    public void keyPressed(int keyCode) {
        if (keyCode == KeyEvent.VK_ESCAPE) {
            dimension.filterAll();
        }
    }
}
