/*
 * Table cell editor that supplies no editor component or value; it only passes mouse events to a
 * MouseCompensator when asked whether a cell is editable. Every cell counts as editable and
 * selectable, stopping an edit notifies the registered CellEditorListeners, and cancelling does
 * nothing.
 */
package SolmeTo;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;

class TableCellEditorAdapter implements TableCellEditor {

    private MouseCompensator mouseCompensator;
    private EventListenerList listenerList;

    public TableCellEditorAdapter(MouseCompensator mouseCompensator) {
        this.mouseCompensator = mouseCompensator;
        this.listenerList = new EventListenerList();
    }

    public Object getCellEditorValue() {
        return null;
    }

    /**
     * Only mouse events reach the compensator, and true is returned for any event.
     */
    public boolean isCellEditable(EventObject e) {
        if (e instanceof MouseEvent) {
            mouseCompensator.handleMouseEvent((MouseEvent) e);
        }

        return true;
    }

    public boolean shouldSelectCell(EventObject anEvent) {
        return true;
    }

    public boolean stopCellEditing() {
        // EventListenerList stores alternating class and listener entries, so the loop steps by
        // two and reads the listener at i+1.
        Object[] listeners = listenerList.getListenerList();
        for (int i = 0; i < listeners.length; i += 2) {
            if (listeners[i] == CellEditorListener.class) {
                ((CellEditorListener) listeners[i+1])
                		.editingStopped(new ChangeEvent(this));
            }
        }

        return true;
    }

    public void cancelCellEditing() {
    }

    public void addCellEditorListener(CellEditorListener l) {
        listenerList.add(CellEditorListener.class, l);
    }

    public void removeCellEditorListener(CellEditorListener l) {
        listenerList.remove(CellEditorListener.class, l);
    }

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		// Returns null for any cell, so no editor component is supplied.
		return null;
	}
}
