/*
 * Names TableModelListener under another type without adding any methods.
 */
package app.admin;

import javax.swing.event.TableModelListener;

public interface TableModelObserver
extends TableModelListener{
}
