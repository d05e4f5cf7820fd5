// Stand-in for the auth SDK's user.
package com.solvafen.core.users;

public class User {
    private Long id;
    private String email;
    private String firstname;
    private String lastname;

    public Long getId() { return id; }

    public String getEmail() { return email; }

    public String getFirstname() { return firstname; }

    public String getLastname() { return lastname; }
}
