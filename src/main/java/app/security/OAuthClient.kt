package app.security

/**
 * OAuth2 config credentials
 * @constructor credentials for Z5, clientId and Secret
 */
sealed class OAuthClient(val clientId: String, val clientSecret: String) {

    /**
     * The only subclass; OAuthClient is sealed, so callers construct Credentials.
     */
    class Credentials(
        clientId: String,
        clientSecret: String
    ) : OAuthClient(clientId, clientSecret)
}
