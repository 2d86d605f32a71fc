// Stand-in for the maker's library, which cannot be had.
package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.CPCanvas;
import com.daltevex.igraphics.IDrawing;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/** A JComponent that paints its layers in order and hands its Swing events on to CPCanvas listeners. */
public class SwingCanvas {
    private final List<IDrawing> layers = new ArrayList<>();
    private final JComponent component = new JComponent() {
        @Override
        protected void paintComponent(Graphics g) {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
            for (IDrawing layer : layers) {
                layer.draw((Graphics2D) g);
            }
        }

        @Override
        public void addNotify() {
            super.addNotify();
            updateColorTheme();
        }
    };

    public SwingCanvas() {
        component.setOpaque(true);
    }

    public JComponent getNativeComponent() {
        return component;
    }

    public double getWidth() {
        return component.getWidth();
    }

    public double getHeight() {
        return component.getHeight();
    }

    public void repaint() {
        component.repaint();
    }

    public void addLayer(IDrawing layer) {
        layers.add(layer);
    }

    /** Called once the canvas is shown: takes on the colours of the theme. */
    public void updateColorTheme() {
        repaint();
    }

    private static CPCanvas.MouseEvent convert(MouseEvent e) {
        return new CPCanvas.MouseEvent(e.getX(), e.getY(), e.isShiftDown(), e.isControlDown());
    }

    public void addMouseListener(final CPCanvas.MouseListener listener) {
        component.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                listener.mousePressed(convert(e));
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                listener.mouseReleased(convert(e));
            }
        });
    }

    public void addMouseMotionListener(final CPCanvas.MouseMotionListener listener) {
        component.addMouseMotionListener(new MouseAdapter() {
            @Override
            public void mouseDragged(MouseEvent e) {
                listener.mouseDragged(convert(e));
            }
        });
    }

    public void addKeyListener(final CPCanvas.KeyListener listener) {
        component.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                listener.keyPressed(e.getKeyCode());
            }
        });
    }
}
