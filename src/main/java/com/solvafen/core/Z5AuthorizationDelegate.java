/*
 * Receives the new AuthToken through onAuthTokenUpdated.
 */
package com.solvafen.core;

import com.solvafen.core.oauth.AuthToken;

public interface Z5AuthorizationDelegate {
    void onAuthTokenUpdated(AuthToken token);
}
