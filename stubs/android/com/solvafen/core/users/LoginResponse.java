// Stand-in for the auth SDK's login answer: the token and the signed-in user.
package com.solvafen.core.users;

public class LoginResponse {
    private String token;
    private User user;

    public String getToken() { return token; }

    public User getUser() { return user; }
}
