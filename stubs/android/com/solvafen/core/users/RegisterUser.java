// Stand-in for the auth SDK's registration body (POST /rest/auth/register).
package com.solvafen.core.users;

import java.util.Map;

public class RegisterUser {
    private String email;
    private String password;
    private String firstname;
    private String lastname;
    private Map<String, String> params;

    public String getEmail() { return email; }

    public void setEmail(String email) { this.email = email; }

    public String getPassword() { return password; }

    public void setPassword(String password) { this.password = password; }

    public String getFirstname() { return firstname; }

    public void setFirstname(String firstname) { this.firstname = firstname; }

    public String getLastname() { return lastname; }

    public void setLastname(String lastname) { this.lastname = lastname; }

    public void setParams(Map<String, String> params) { this.params = params; }
}
