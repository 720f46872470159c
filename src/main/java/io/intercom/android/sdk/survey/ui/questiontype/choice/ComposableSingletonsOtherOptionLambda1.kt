/*
 * Draws one selected OtherOption with the text "none", inside optional trace events. It passes the
 * whole colour set from a default SurveyCustomization, not only its button colour.
 */
package io.intercom.android.sdk.survey.ui.questiontype.choice

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.intercom.android.sdk.survey.model.SurveyCustomization
import io.intercom.android.sdk.survey.toSurveyUiColors
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsOtherOptionLambda1 : Lambda<Unit>(2), (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    // Skip only when no input changed and the composer allows skipping
    if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(531895732, changed, -1, "io.intercom.android.sdk.survey.ui.questiontype.choice.ComposableSingletons${'$'}OtherOptionKt.lambda-1.<anonymous> (OtherOption.kt:76)")
      }

      // Both onClick and onAnswerUpdated are empty lambdas, so whatever OtherOption reports
      // through them is dropped; changed is the fixed value 28038.
      OtherOption(
          isSelected = true,
          color = SurveyCustomization().toSurveyUiColors(),
          option = "none",
          onClick = {},
          onAnswerUpdated = {},
          composer = composer,
          changed = 28038,
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
