/*
 * Holds mutable client settings, namely credentials, user name, base URL, auth token and logger,
 * as plain fields with matching getters and setters. Every field starts null and no setter
 * validates its argument. Callers must set what they need before reading it back, and the stored
 * references are the very objects passed in.
 */
package com.solvafen.core;

import com.solvafen.core.oauth.AuthToken;
import com.solvafen.core.utils.ILogger;

import java.net.URL;

/**
 * Contains configuration values for the client.
 */
public class ClientConfig {
    /**
     * Starts null and is replaced only through setToken.
     */
    private AuthToken token = null;
    private String clientID = null;
    private String clientSecret = null;
    private String userName = null;
    private URL zone5BaseUrl = null;
    private ILogger logger = null;

    public String getClientID() {
        return clientID;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public ILogger getLogger() {
        return logger;
    }

    public AuthToken getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public URL getZone5BaseUrl() {
        return zone5BaseUrl;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    public void setToken(AuthToken token) {
        this.token = token;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setZone5BaseUrl(URL zone5BaseUrl) {
        this.zone5BaseUrl = zone5BaseUrl;
    }
}
