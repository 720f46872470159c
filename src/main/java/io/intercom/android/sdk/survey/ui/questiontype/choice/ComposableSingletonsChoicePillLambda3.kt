/*
 * Draws one selected ChoicePill labelled "Option 1" with surveyUiColor set directly to
 * Color.White, not to a colour taken from a SurveyCustomization.
 */
package io.intercom.android.sdk.survey.ui.questiontype.choice

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsChoicePillLambda3 : Lambda<Unit>(2), (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    // Skip only when no input changed and the composer allows skipping
    if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(238848687, changed, -1, "io.intercom.android.sdk.survey.ui.questiontype.choice.ComposableSingletons${'$'}ChoicePillKt.lambda-3.<anonymous> (ChoicePill.kt:102)")
      }

      // This call passes changed = 196998 where the other ChoicePill lambdas pass 390, so
      // ChoicePill gets different change flags for the same isSelected and option values.
      ChoicePill(
          isSelected = true,
          option = "Option 1",
          surveyUiColor = Color.White,
          composer = composer,
          changed = 196998,
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
