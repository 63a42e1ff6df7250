/*
 * A callback to which a TableCellEditorAdapter hands each mouse event it receives.
 */
package SolmeTo;

import java.awt.event.MouseEvent;

/**
 * Receives the mouse events that reach a TableCellEditorAdapter.
 */
interface MouseCompensator {
    void handleMouseEvent(MouseEvent e);
}
