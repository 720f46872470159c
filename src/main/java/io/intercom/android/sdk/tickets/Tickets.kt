package io.intercom.android.sdk.tickets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/** A ticket's status, with the colour its progress shows in. */
enum class TicketStatus(val color: Color) {
    Submitted(Color(0xFF6B6F76)),
    InProgress(Color(0xFF1F6FEB)),
    WaitingOnCustomer(Color(0xFFE07A2E)),
    Resolved(Color(0xFF2BA57A)),
}

/** What the ticket's timeline card shows. */
data class TicketTimelineCardState(
    val progressColor: Color,
    val progressSections: List<ProgressSection>,
    val statusText: String,
) {
    /** One step of the ticket: whether it is [reached], and whether it is the [current] one. */
    data class ProgressSection(val reached: Boolean, val current: Boolean)
}

/** The ticket detail screen's state. */
data class TicketDetailState(val title: String, val ticketTimelineCardState: TicketTimelineCardState)

val sampleTicketTimelineCardState = TicketTimelineCardState(
    progressColor = TicketStatus.Submitted.color,
    progressSections = listOf(
        TicketTimelineCardState.ProgressSection(true, true),
        TicketTimelineCardState.ProgressSection(false, false),
        TicketTimelineCardState.ProgressSection(false, false),
    ),
    statusText = "Submitted",
)

val sampleTicketDetailState = TicketDetailState("API issue", sampleTicketTimelineCardState)

/** A banner with the ticket's title, cut short when long; [showArrow] adds an arrow at its end. */
@Composable
fun TicketProgressBanner(title: String, onClick: () -> Unit, showArrow: Boolean) {
    Row(Modifier.fillMaxWidth().background(Color(0xFFEAF1FD)).padding(12.dp)) {
        Text(title, Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis, fontWeight = FontWeight.Bold)
        if (showArrow) Text("›", Modifier.padding(start = 8.dp))
    }
}

/** One bar per section: filled in [progressColor] once reached, the current one a lighter shade. */
@Composable
fun TicketProgressIndicator(progressSections: List<TicketTimelineCardState.ProgressSection>, progressColor: Color) {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        progressSections.forEach { section ->
            val color = when {
                section.current -> progressColor.copy(alpha = 0.5f)
                section.reached -> progressColor
                else -> Color(0xFFDDDDDD)
            }
            Box(Modifier.weight(1f).height(6.dp).background(color, RoundedCornerShape(3.dp)))
        }
    }
}

/** The ticket's status text above its progress. */
@Composable
fun TicketTimelineCard(ticketTimelineCardState: TicketTimelineCardState, modifier: Modifier) {
    Column(modifier.fillMaxWidth().padding(16.dp)) {
        Text(ticketTimelineCardState.statusText, color = ticketTimelineCardState.progressColor, fontWeight = FontWeight.Bold)
        TicketProgressIndicator(ticketTimelineCardState.progressSections, ticketTimelineCardState.progressColor)
    }
}
