/*
 * Draws one unselected ChoicePill labelled "Option 1" with no surveyUiColor argument, and wraps
 * the call in trace events only while a trace is running.
 */
package io.intercom.android.sdk.survey.ui.questiontype.choice

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsChoicePillLambda1 : Lambda<Unit>(2), (Composer, Int) -> Unit {
  /**
   * Example: changed = 0b0010 masks to 0b0010, so with composer.skipping true the else branch ends
   * the group; changed = 0b0011 masks to 0b0011 and draws again.
   */
  override fun invoke(composer: Composer, changed: Int) {
    // Skip only when no input changed and the composer allows skipping
    if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(1290931139, changed, -1, "io.intercom.android.sdk.survey.ui.questiontype.choice.ComposableSingletons${'$'}ChoicePillKt.lambda-1.<anonymous> (ChoicePill.kt:79)")
      }

      ChoicePill(
          isSelected = false,
          option = "Option 1",
          composer = composer,
          changed = 390,
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
