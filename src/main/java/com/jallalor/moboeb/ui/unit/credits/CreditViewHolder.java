/*
 * Caches one credit row's three text views; CreditsHistoryAdapter keeps it as the row view's tag.
 */
package com.jallalor.moboeb.ui.unit.credits;

import android.widget.TextView;

final class CreditViewHolder {
    public TextView dateView;
    public TextView numView;
    public TextView wayView;
    final CreditsHistoryActivity activity;

    CreditViewHolder(CreditsHistoryActivity activity) {
        this.activity = activity;
    }
}
