/*
 * Callback with three outcomes, accept, reject and cancel, none of which carries any data.
 */
package com.dalbenix.securitycommunity.c;

public interface ActionListener {
    void onAccept();

    void onReject();

    void onCancel();
}
