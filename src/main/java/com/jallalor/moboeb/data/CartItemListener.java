/*
 * LoadListener that is also told the item id and count that were added.
 */
package com.jallalor.moboeb.data;

public interface CartItemListener extends LoadListener {
    void onItemAdded(String str, int i);
}
