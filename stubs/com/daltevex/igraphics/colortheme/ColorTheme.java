// Stand-in for the maker's library, which cannot be had.
package com.daltevex.igraphics.colortheme;

import com.daltevex.crossplatform.CPColor;

/** The colours of a host program's theme, handed in by the host. */
public interface ColorTheme<Col> {
    CPColor<Col> getBackground();

    CPColor<Col> getForeground();

    void setBackground(CPColor<Col> background);
}
