// Stand-in for the maker's library, which cannot be had.
package com.daltevex.rubberband;

import com.daltevex.common.properties.Property;
import com.daltevex.crossplatform.CPFactory;
import com.daltevex.igraphics.IDrawing;
import com.daltevex.igraphics.colortheme.ColorTheme;

import java.awt.Color;
import java.awt.Graphics2D;

/** A layer that draws the rubber band while it is dragged, in the theme's foreground when there is a theme. */
public class RubberbandDrawing implements IDrawing {
    private final Rubberband rubberband;

    public RubberbandDrawing(CPFactory factory, Rubberband rubberband) {
        this.rubberband = rubberband;
    }

    protected Property getColorTheme() {
        return null;
    }

    public void draw(Graphics2D g) {
        if (rubberband.isActive()) {
            Property theme = getColorTheme();
            g.setColor(theme != null && theme.getValue() != null ? (Color) ((ColorTheme) theme.getValue()).getForeground().getNativeColor() : Color.darkGray);
            g.draw(rubberband.getBounds());
        }
    }
}
