/*
 * Holds fixed composable lambdas that draw ticket UI pieces with sample inputs: the progress
 * banner with a short and a long title, the progress indicator, and the timeline card in several
 * statuses. Each lambda is built once when its nested object is first used and kept in a var, so
 * every read returns the same instance.
 */
package io.intercom.android.sdk.tickets

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.intercom.android.sdk.ui.theme.IntercomTheme

internal object ComposableSingletons {

    internal object TicketProgressBannerKt {
        internal var lambda_1: @Composable () -> Unit = {
            TicketProgressBanner("API issue", {}, true)
        }

        /**
         * Same call as lambda_1, changing only the title to a much longer one.
         */
        internal var lambda_2: @Composable () -> Unit = {
            TicketProgressBanner("API issue very very very long and boring title", {}, true)
        }
    }

    internal object TicketProgressIndicatorKt {
        /**
         * Takes sections and color from the timeline card state inside sampleTicketDetailState, so
         * the indicator matches that sample.
         */
        internal var lambda_1: @Composable () -> Unit = {
            TicketProgressIndicator(
                sampleTicketDetailState.ticketTimelineCardState.progressSections,
                sampleTicketDetailState.ticketTimelineCardState.progressColor
            )
        }
    }

    internal object TicketTimelineCardKt {
        /**
         * copy replaces only color, sections and status text; every other field comes from
         * sampleTicketTimelineCardState. Each card is drawn on the theme background.
         */
        internal var lambda_1: @Composable () -> Unit = {
            TicketTimelineCard(
                sampleTicketTimelineCardState.copy(
                    progressColor = TicketStatus.WaitingOnCustomer.color,
                    progressSections = listOf(
                        TicketTimelineCardState.ProgressSection(true, false),
                        TicketTimelineCardState.ProgressSection(true, true),
                        TicketTimelineCardState.ProgressSection(false, false)
                    ),
                    statusText = "Waiting on you"
                ),
                Modifier.background(IntercomTheme.colors.background)
            )
        }

        /**
         * Uses the sample state unchanged, as a baseline for the copied variants.
         */
        internal var lambda_2: @Composable () -> Unit = {
            TicketTimelineCard(sampleTicketTimelineCardState, Modifier.background(IntercomTheme.colors.background))
        }

        /**
         * All three sections are ProgressSection(true, false), unlike the mixed lists in lambda_1
         * and lambda_4.
         */
        internal var lambda_3: @Composable () -> Unit = {
            TicketTimelineCard(
                sampleTicketTimelineCardState.copy(
                    progressColor = TicketStatus.Resolved.color,
                    progressSections = listOf(
                        TicketTimelineCardState.ProgressSection(true, false),
                        TicketTimelineCardState.ProgressSection(true, false),
                        TicketTimelineCardState.ProgressSection(true, false)
                    ),
                    statusText = "Resolved"
                ),
                Modifier.background(IntercomTheme.colors.background)
            )
        }

        /**
         * Same sections as lambda_1 with the InProgress color, but statusText is not overridden
         * and stays as in the sample.
         */
        internal var lambda_4: @Composable () -> Unit = {
            TicketTimelineCard(
                sampleTicketTimelineCardState.copy(
                    progressColor = TicketStatus.InProgress.color,
                    progressSections = listOf(
                        TicketTimelineCardState.ProgressSection(true, false),
                        TicketTimelineCardState.ProgressSection(true, true),
                        TicketTimelineCardState.ProgressSection(false, false)
                    )
                ),
                Modifier.background(IntercomTheme.colors.background)
            )
        }
    }
}
