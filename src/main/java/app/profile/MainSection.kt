/*
 * Names the four main sections: earn, redeem, profile and news.
 */
package app.profile

enum class MainSection {
    EARN, REDEEM, PROFILE, NEWS
}
