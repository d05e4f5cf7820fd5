// Stand-in for the auth SDK's login answer: the token (expiry as epoch ms) and the signed-in user.
package com.solvafen.core.users;

public class LoginResponse {
    private String token;
    private String refresh;
    private Long tokenExp;
    private User user;

    public String getToken() { return token; }

    public String getRefresh() { return refresh; }

    public Long getTokenExp() { return tokenExp; }

    public User getUser() { return user; }
}
