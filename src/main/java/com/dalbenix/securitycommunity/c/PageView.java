/*
 * Screen contract for load states: a loading indicator, an error message, or an empty state.
 */
package com.dalbenix.securitycommunity.c;

public interface PageView {

    void showLoading();

    void showError(String message);

    void hideLoading();

    void showEmpty();
}
