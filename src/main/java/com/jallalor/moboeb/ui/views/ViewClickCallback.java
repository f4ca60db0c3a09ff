/*
 * Callback interface that receives the View the user chose.
 */
package com.jallalor.moboeb.ui.views;

import android.view.View;

public interface ViewClickCallback {
    void onViewChosen(View view);
}
