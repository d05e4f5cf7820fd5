// Stand-in for the auth SDK's token (not on Maven Central): the bearer token, its refresh token and expiry (epoch ms).
package com.solvafen.core.oauth;

public class AuthToken {
    private String token;
    private String refreshToken;
    private Long tokenExp;

    public AuthToken(String token, String refreshToken, Long tokenExp) {
        this.token = token;
        this.refreshToken = refreshToken;
        this.tokenExp = tokenExp;
    }

    public String getToken() { return token; }

    public String getRefreshToken() { return refreshToken; }

    public Long getTokenExp() { return tokenExp; }
}
