package com.dalbenix.securitycommunity.ui.main;

/**
 * Wraps the owner's showPrompt call so it can be run as a Runnable.
 */
final class ShowPromptRunnable implements Runnable {
  private final MainFragment$1$1 owner;

  private ShowPromptRunnable(MainFragment$1$1 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.showPrompt();
  }

  public static Runnable create(MainFragment$1$1 owner) {
    return new ShowPromptRunnable(owner);
  }
}
