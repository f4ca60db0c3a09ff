/*
 * A click listener tied to the post detail activity whose onClick does nothing, so a view given it
 * reacts to clicks with no effect.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.view.View;

final class EmptyClickListener implements android.view.View.OnClickListener {
    final RtextPostDetailActivity activity;

    EmptyClickListener(RtextPostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

    }
}
