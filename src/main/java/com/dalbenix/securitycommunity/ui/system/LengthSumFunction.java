/*
 * Combines two Long sizes for an RxJava BiFunction by handing both to SettingFragment.addSizes;
 * one shared instance serves every caller because the object holds no state.
 */
package com.dalbenix.securitycommunity.ui.system;

import io.reactivex.functions.BiFunction;

final class LengthSumFunction implements BiFunction<Long, Long, Long> {
  private static final LengthSumFunction instance = new LengthSumFunction();

  private LengthSumFunction() {
  }

  public static BiFunction<Long, Long, Long> getInstance() {
    return instance;
  }

  @Override
  public Long apply(Long first, Long second) throws Exception {
    return SettingFragment.addSizes(first, second);
  }
}
