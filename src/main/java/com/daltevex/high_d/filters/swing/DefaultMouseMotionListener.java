/*
 * Each drag event extends the rubber band to the pointer and then calls populate on the component.
 * The press and release that start and end the band are handled by DefaultMouseListener.
 */
package com.daltevex.high_d.filters.swing;

import com.daltevex.crossplatform.CPCanvas;

/** Follows a drag with the rubber band. */
class DefaultMouseMotionListener implements CPCanvas.MouseMotionListener {
    private final DefaultSwingCategoricalFilterComponent component;

    DefaultMouseMotionListener(DefaultSwingCategoricalFilterComponent component) {
        this.component = component;
    }

    public void mouseDragged(CPCanvas.MouseEvent e) {
        component.getRubberBand().drag(e.getX(), e.getY());
        component.populate();
    }
}
