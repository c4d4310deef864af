package com.dalbenix.securitycommunity.ui.main;

/**
 * Captures the name at creation; run passes that value to the owner's showName.
 */
final class ShowNameRunnable implements Runnable {
  private final MainFragment$1$1 owner;

  private final String name;

  private ShowNameRunnable(MainFragment$1$1 owner, String name) {
    this.owner = owner;
    this.name = name;
  }

  @Override
  public void run() {
    owner.showName(name);
  }

  public static Runnable create(MainFragment$1$1 owner, String name) {
    return new ShowNameRunnable(owner, name);
  }
}
