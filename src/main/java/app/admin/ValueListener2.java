/*
 * Callback that receives one untyped element per accept call.
 */
package app.admin;

public interface ValueListener2 {
	
	void accept(Object element);
}
