/*
 * Bridges the picker's time-selection callback to the fragment by passing the chosen Date to
 * onTimeSelected unchanged.
 */
package com.dalbenix.securitycommunity.ui.property;

import com.renvafen.pickerview.TimePickerView;

import java.util.Date;

final class RepairIssuedTimeSelectListener implements TimePickerView.OnTimeSelectListener {
  private final RepairIssuedFragment fragment;

  private RepairIssuedTimeSelectListener(RepairIssuedFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The return type is the listener interface, so callers see only the picker's contract and not
   * this class.
   */
  public static TimePickerView.OnTimeSelectListener create(RepairIssuedFragment fragment) {
    return new RepairIssuedTimeSelectListener(fragment);
  }

  @Override public void onTimeSelect(Date date) {
    fragment.onTimeSelected(date);
  }
}
