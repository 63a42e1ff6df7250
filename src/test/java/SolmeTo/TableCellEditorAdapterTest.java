/*
 * Checks TableCellEditorAdapter: every event makes a cell editable, but only mouse events reach
 * the consumer given to the constructor, and stopCellEditing notifies registered listeners with
 * the editor as source.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;
import javax.swing.JLabel;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import org.junit.jupiter.api.Test;

class TableCellEditorAdapterTest {

	@Test
	void mouseEventsReachCompensator() {
		List<MouseEvent> seen = new ArrayList<>();
		TableCellEditorAdapter editor = new TableCellEditorAdapter(seen::add);
		MouseEvent click = new MouseEvent(new JLabel(), MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false);
		assertTrue(editor.isCellEditable(click));
		assertTrue(editor.isCellEditable(new EventObject(this)));
		// The plain EventObject was not passed on; only the click was.
		assertEquals(List.of(click), seen);
	}

	@Test
	void stopCellEditingTellsListeners() {
		TableCellEditorAdapter editor = new TableCellEditorAdapter(e -> { });
		List<Object> stopped = new ArrayList<>();
		CellEditorListener l = new CellEditorListener() {
			public void editingStopped(ChangeEvent e) {
				stopped.add(e.getSource());
			}

			public void editingCanceled(ChangeEvent e) {
				fail();
			}
		};
		editor.addCellEditorListener(l);
		// cancelCellEditing must notify no listener here, because editingCanceled fails the test.
		editor.cancelCellEditing();
		assertTrue(editor.stopCellEditing());
		editor.removeCellEditorListener(l);
		// After removal the listener hears nothing, so only one stop is recorded.
		editor.stopCellEditing();
		assertEquals(List.of(editor), stopped);
	}
}
