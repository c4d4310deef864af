package com.dalbenix.securitycommunity.ui.main;

/**
 * Captures the name at creation; run passes that value to the owner's showDynamicPwd.
 */
final class ShowNameRunnable implements Runnable {
  private final MainFragment owner;

  private final String name;

  private ShowNameRunnable(MainFragment owner, String name) {
    this.owner = owner;
    this.name = name;
  }

  @Override
  public void run() {
    owner.showDynamicPwd(name);
  }

  public static Runnable create(MainFragment owner, String name) {
    return new ShowNameRunnable(owner, name);
  }
}
