// Stand-in for the auth SDK's login body (POST /rest/auth/login).
package com.solvafen.core.users;

import java.util.List;

public class LoginRequest {
    private String username;
    private String password;
    private String clientId;
    private String clientSecret;
    private List<String> accept;

    public LoginRequest(String username, String password, String clientId, String clientSecret) {
        this.username = username;
        this.password = password;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    public String getUsername() { return username; }

    public List<String> getAccept() { return accept; }

    public void setAccept(List<String> accept) { this.accept = accept; }
}
