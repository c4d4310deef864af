/*
 * Passes a password to MainFragment.showDynamicPwd later. The string is fixed in a final field
 * when create is called, so every call to run passes that same value.
 */
package com.dalbenix.securitycommunity.ui.main;

/**
 * Captures the password at creation; run passes that value to the owner's showDynamicPwd.
 */
final class ShowDynamicPwdRunnable implements Runnable {
  private final MainFragment owner;

  private final String pwd;

  private ShowDynamicPwdRunnable(MainFragment owner, String pwd) {
    this.owner = owner;
    this.pwd = pwd;
  }

  @Override
  public void run() {
    owner.showDynamicPwd(pwd);
  }

  public static Runnable create(MainFragment owner, String pwd) {
    return new ShowDynamicPwdRunnable(owner, pwd);
  }
}
