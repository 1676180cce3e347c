/*
 * Marker listener type with no methods of its own, implemented by NamedSelectionTable.
 */
package app.admin;

import java.util.EventListener;

public interface TableListener
extends EventListener{
}
