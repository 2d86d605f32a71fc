// Stand-in for the maker's library, which cannot be had.
package com.daltevex.crossplatform;

public interface CPCanvas {
    class MouseEvent {
        private final double x, y;
        private final boolean shiftDown, controlDown;

        public MouseEvent(double x, double y, boolean shiftDown, boolean controlDown) {
            this.x = x;
            this.y = y;
            this.shiftDown = shiftDown;
            this.controlDown = controlDown;
        }

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }

        public boolean isShiftDown() {
            return shiftDown;
        }

        public boolean isControlDown() {
            return controlDown;
        }
    }

    interface MouseListener {
        void mousePressed(MouseEvent e);

        void mouseReleased(MouseEvent e);
    }

    interface MouseMotionListener {
        void mouseDragged(MouseEvent e);
    }

    interface KeyListener {
        /** keyCode: a java.awt.event.KeyEvent VK_ code. */
        void keyPressed(int keyCode);
    }
}
