/*
 * Adapts an RxJava Consumer to the fragment by forwarding each emitted description text to
 * onDescriptionChanged.
 */
package com.dalbenix.securitycommunity.ui.property;

import io.reactivex.functions.Consumer;

final class RepairIssuedDescriptionConsumer implements Consumer {
  private final RepairIssuedFragment fragment;

  private RepairIssuedDescriptionConsumer(RepairIssuedFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(RepairIssuedFragment fragment) {
    return new RepairIssuedDescriptionConsumer(fragment);
  }

  @Override public void accept(Object value) throws Exception {
    // The raw Object is cast to CharSequence, so any other emitted type throws ClassCastException.
    fragment.onDescriptionChanged((CharSequence) value);
  }
}
