/*
 * Single-method callback receiving an int index and a boolean flag.
 */
package app.banner;

public interface StateChangeListener
{
	void onStateChanged(int index, boolean flag);
}
