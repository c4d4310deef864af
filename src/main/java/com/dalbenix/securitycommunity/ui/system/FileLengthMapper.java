/*
 * Maps a File to its length in bytes as an RxJava Function through one shared stateless instance;
 * per java.io.File.length, a missing file yields 0.
 */
package com.dalbenix.securitycommunity.ui.system;

import io.reactivex.functions.Function;

import java.io.File;

final class FileLengthMapper implements Function<File, Long> {
  private static final FileLengthMapper instance = new FileLengthMapper();

  private FileLengthMapper() {
  }

  public static Function<File, Long> getInstance() {
    return instance;
  }

  @Override
  public Long apply(File file) {
    return file.length();
  }
}
