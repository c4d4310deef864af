/*
 * A contract with two no-argument callbacks; each presenter's view supplies both, and neither
 * returns anything to the caller.
 */
package com.dalbenix.securitycommunity.base;

/**
 * What every view of a presenter shows when a request fails in transport: the network is down, or
 * the server could not be reached or understood.
 */
public interface BaseView {

    void onNetworkFailure();

    void onServerFailure();
}
