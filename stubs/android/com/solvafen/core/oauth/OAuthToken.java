// Stand-in for the auth SDK's OAuth token, as granted by login or by /rest/oauth/access_token.
package com.solvafen.core.oauth;

public class OAuthToken extends AuthToken {
    public OAuthToken(String token, String refreshToken, Long tokenExp) {
        super(token, refreshToken, tokenExp);
    }
}
