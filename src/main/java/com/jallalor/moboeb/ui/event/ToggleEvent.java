/*
 * State event with a public flag that starts false until someone sets it.
 */
package com.jallalor.moboeb.ui.event;

import com.jallalor.moboeb.event.StateBase;

public final class ToggleEvent extends StateBase {
    public boolean flag = false;
}
