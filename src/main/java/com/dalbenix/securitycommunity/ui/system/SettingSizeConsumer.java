/*
 * Receives each Long from an RxJava stream and passes it to the held SettingFragment's
 * showCacheSize; create is the only way to build one.
 */
package com.dalbenix.securitycommunity.ui.system;

import io.reactivex.functions.Consumer;

final class SettingSizeConsumer implements Consumer<Long> {
  private final SettingFragment fragment;

  private SettingSizeConsumer(SettingFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer<Long> create(SettingFragment fragment) {
    return new SettingSizeConsumer(fragment);
  }

  @Override
  public void accept(Long size) throws Exception {
    this.fragment.showCacheSize(size);
  }
}
