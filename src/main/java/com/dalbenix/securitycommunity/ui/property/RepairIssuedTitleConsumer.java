/*
 * Forwards each value from an RxJava stream to the fragment's onTitleChanged after casting it to
 * CharSequence; a value that is not text throws ClassCastException.
 */
package com.dalbenix.securitycommunity.ui.property;

import io.reactivex.functions.Consumer;

final class RepairIssuedTitleConsumer implements Consumer {
  private final RepairIssuedFragment fragment;

  private RepairIssuedTitleConsumer(RepairIssuedFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(RepairIssuedFragment fragment) {
    return new RepairIssuedTitleConsumer(fragment);
  }

  @Override public void accept(Object value) throws Exception {
    fragment.onTitleChanged((CharSequence) value);
  }
}
