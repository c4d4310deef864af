package com.dalbenix.securitycommunity.ui.property;

import java.io.File;
import java.util.List;

/**
 * Posted task that hands the saved photos to the fragment's runDelayedTask when it runs.
 */
final class RepairIssuedRunnable implements Runnable {
  private final RepairIssuedFragment fragment;
  private final List<String> paths;
  private final List<File> files;

  private RepairIssuedRunnable(RepairIssuedFragment fragment, List<String> paths, List<File> files) {
    this.fragment = fragment;
    this.paths = paths;
    this.files = files;
  }

  public static Runnable create(RepairIssuedFragment fragment, List<String> paths, List<File> files) {
    return new RepairIssuedRunnable(fragment, paths, files);
  }

  @Override public void run() {
    fragment.runDelayedTask(paths, files);
  }
}
