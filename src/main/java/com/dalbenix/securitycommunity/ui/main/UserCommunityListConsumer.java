/*
 * A raw RxJava Consumer that casts each emitted item to EaseUser.UserCommunityListBean and hands
 * it to onCommunitySelected; an item of another type makes accept throw ClassCastException.
 */
package com.dalbenix.securitycommunity.ui.main;

import com.hyphenate.easeui.domain.EaseUser;

import io.reactivex.functions.Consumer;

final class UserCommunityListConsumer implements Consumer {
  private final MainFragment fragment;

  private UserCommunityListConsumer(MainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void accept(Object item) throws Exception {
    fragment.onCommunitySelected((EaseUser.UserCommunityListBean) item);
  }

  public static Consumer create(MainFragment fragment) {
    return new UserCommunityListConsumer(fragment);
  }
}
