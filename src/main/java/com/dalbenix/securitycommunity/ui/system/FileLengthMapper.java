package com.dalbenix.securitycommunity.ui.system;

import io.reactivex.functions.Function;

import java.io.File;

final class FileLengthMapper implements Function {
  private static final FileLengthMapper instance = new FileLengthMapper();

  private FileLengthMapper() {
  }

  public static Function getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object file) {
    return ((File) file).length();
  }
}
