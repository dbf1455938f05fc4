/*
 * Single-method callback interface that receives a SwipeMenu through create.
 */
package org.belletia.android.widget.swipemenulistview;

public interface SwipeMenuCreator {

	public void create(SwipeMenu menu);

}
