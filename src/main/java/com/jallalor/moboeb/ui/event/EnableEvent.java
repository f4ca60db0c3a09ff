/*
 * State event whose constructor sets flag true, overriding the field's false default.
 */
package com.jallalor.moboeb.ui.event;

import com.jallalor.moboeb.event.StateBase;

public final class EnableEvent extends StateBase {
    public boolean flag = false;

    public EnableEvent() {
        this.flag = true;
    }
}
