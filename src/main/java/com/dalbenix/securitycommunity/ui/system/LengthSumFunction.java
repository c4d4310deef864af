package com.dalbenix.securitycommunity.ui.system;

import io.reactivex.functions.BiFunction;

final class LengthSumFunction implements BiFunction {
  private static final LengthSumFunction instance = new LengthSumFunction();

  private LengthSumFunction() {
  }

  public static BiFunction getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object first, Object second) throws Exception {
    return SettingFragment.access$2900((Long) first, (Long) second);
  }
}
