/*
 * Keeps one property row's views together: the text view for the property name and the flow layout
 * that holds its option buttons.
 */
package com.jallalor.moboeb.ui.unit.details;

import android.widget.TextView;

import com.jallalor.moboeb.ui.views.FlowLayout;

final class OptionViewHolder
{
  TextView tipView;
  FlowLayout valueLayout;
  final ProductOptionsView optionsView;
  
  OptionViewHolder(ProductOptionsView paramAddrOptView) {
      this.optionsView = paramAddrOptView;
  }
}
