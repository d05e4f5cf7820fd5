package com.solvafen.core;

import java.util.HashMap;

/**
 * Lists endpoints and whether they require authentication.
 */

public class Endpoints {
    private final static HashMap<String, Boolean> auth = new HashMap<>();

    static {
        //Endpoints mapped to false need no auth token; unlisted endpoints require one
        auth.put("/rest/auth/login", false);
        auth.put("/rest/oauth/access_token", false);
        auth.put("/rest/auth/reset", false);
        auth.put("/rest/auth/exists", false);
        auth.put("/rest/auth/status", false);
        auth.put("/rest/auth/register", true);
        auth.put("/rest/auth/reconfirm", false);
        auth.put("/rest/auth/password-complexity", false);
    }

    private Endpoints() {}

    /**
     * Exact string match: a null or unlisted path returns true, and a listed path returns its
     * mapped value, so register still needs a token.
     */
    public static boolean requiresAuth(String endpoint) {
        return !auth.containsKey(endpoint) || auth.get(endpoint);
    }
}
