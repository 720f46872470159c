/*
 * Draws one selected ChoicePill labelled "Option 1" whose surveyUiColor is the button colour from
 * a default SurveyCustomization passed through toSurveyUiColors. Trace events wrap the call only
 * when a trace is active, and an unchanged call with skipping allowed ends the group without
 * drawing.
 */
package io.intercom.android.sdk.survey.ui.questiontype.choice

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.intercom.android.sdk.survey.model.SurveyCustomization
import io.intercom.android.sdk.survey.toSurveyUiColors
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsChoicePillLambda2 : Lambda<Unit>(2), (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    // Skip only when no input changed and the composer allows skipping
    if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(614841349, changed, -1, "io.intercom.android.sdk.survey.ui.questiontype.choice.ComposableSingletons${'$'}ChoicePillKt.lambda-2.<anonymous> (ChoicePill.kt:90)")
      }

      ChoicePill(
          isSelected = true,
          option = "Option 1",
          surveyUiColor = SurveyCustomization().toSurveyUiColors().button,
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
