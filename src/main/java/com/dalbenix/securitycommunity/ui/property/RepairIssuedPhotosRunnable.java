/*
 * Carries a finished photo batch from RepairIssuedFragment.handleResult's background work to the
 * UI thread, where activity.runOnUiThread runs it and addPhotos merges both lists into the grid;
 * the lists are those built in handleResult and stay index-aligned.
 */
package com.dalbenix.securitycommunity.ui.property;

import java.io.File;
import java.util.List;

/**
 * Posted task that hands the saved photos to the fragment's addPhotos when it runs.
 */
final class RepairIssuedPhotosRunnable implements Runnable {
  private final RepairIssuedFragment fragment;
  private final List<String> paths;
  private final List<File> files;

  private RepairIssuedPhotosRunnable(RepairIssuedFragment fragment, List<String> paths, List<File> files) {
    this.fragment = fragment;
    this.paths = paths;
    this.files = files;
  }

  public static Runnable create(RepairIssuedFragment fragment, List<String> paths, List<File> files) {
    return new RepairIssuedPhotosRunnable(fragment, paths, files);
  }

  @Override public void run() {
    fragment.addPhotos(paths, files);
  }
}
