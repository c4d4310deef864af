package com.dalbenix.securitycommunity.ui.system;

import io.reactivex.functions.Consumer;

final class SettingSizeConsumer implements Consumer {
  private final SettingFragment fragment;

  private SettingSizeConsumer(SettingFragment fragment) {
    this.fragment = fragment;
  }

  public static Consumer create(SettingFragment fragment) {
    return new SettingSizeConsumer(fragment);
  }

  @Override
  public void accept(Object size) throws Exception {
    this.fragment.showCacheSize((java.lang.Long) size);
  }
}
