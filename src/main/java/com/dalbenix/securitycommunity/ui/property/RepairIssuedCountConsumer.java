/*
 * Feeds each text change of the repair description into RepairIssuedFragment.showContentCount,
 * which shows the length against 200, so 37 characters display as 37/200; initView subscribes it
 * to RxTextView.textChanges.
 */
package com.dalbenix.securitycommunity.ui.property;

import io.reactivex.functions.Consumer;

/**
 * The stream feeding this consumer must emit CharSequence values; anything else fails the cast in
 * accept.
 */
final class RepairIssuedCountConsumer implements Consumer {
  private final RepairIssuedFragment fragment;

  private RepairIssuedCountConsumer(RepairIssuedFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(RepairIssuedFragment fragment) {
    return new RepairIssuedCountConsumer(fragment);
  }

  @Override public void accept(Object value) throws Exception {
    fragment.showContentCount((CharSequence) value);
  }
}
