package io.intercom.android.sdk.m5.home.states

/** What a home item shows at its end. */
sealed class HomeItemBadge {
    data class IndicatorWithCount(val count: Int) : HomeItemBadge()

    data object IconWithIndicator : HomeItemBadge()
}
