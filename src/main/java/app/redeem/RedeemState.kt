package app.redeem

/**
 * These three objects carry no data.
 */
sealed class RedeemState {
    object IdleState: RedeemState()
    object ErrorState: RedeemState()
    object LoadingState: RedeemState()
}
