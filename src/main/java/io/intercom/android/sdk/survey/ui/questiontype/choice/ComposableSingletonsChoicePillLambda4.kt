/*
 * Draws one selected ChoicePill whose option is a long paragraph of several sentences, coloured
 * with the button colour from a default SurveyCustomization. It differs from the selected "Option
 * 1" pill in Lambda2 only in its text, so the pill is drawn with content many times longer.
 */
package io.intercom.android.sdk.survey.ui.questiontype.choice

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.intercom.android.sdk.survey.model.SurveyCustomization
import io.intercom.android.sdk.survey.toSurveyUiColors
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsChoicePillLambda4 : Lambda<Unit>(2), (Composer, Int) -> Unit {
  /**
   * Only changed values whose bits 0, 1 and 3 read 0b0010, together with composer.skipping, lead
   * to skipToGroupEnd; any other combination draws the pill.
   */
  override fun invoke(composer: Composer, changed: Int) {
    // Skip only when no input changed and the composer allows skipping
    if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-2037921924, changed, -1, "io.intercom.android.sdk.survey.ui.questiontype.choice.ComposableSingletons${'$'}ChoicePillKt.lambda-4.<anonymous> (ChoicePill.kt:114)")
      }

      ChoicePill(
          isSelected = true,
          option = "Lorem Ipsum is simply dummy text of the printing and typesetting industry. Lorem Ipsum has been the industry's standard dummy text ever since the 1500s, when an unknown printer took a galley of type and scrambled it to make a type specimen book. It has survived not only five centuries, but also the leap into electronic typesetting, remaining essentially unchanged. It was popularised in the 1960s with the release of Letraset sheets containing Lorem Ipsum passages, and more recently with desktop publishing software like Aldus PageMaker including versions of Lorem Ipsum.",
          surveyUiColor = SurveyCustomization().toSurveyUiColors().button,
          composer = composer,
          changed = 390,
      )
      // traceEventEnd sits behind the same isTraceInProgress check as traceEventStart, so start
      // and end stay paired.
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
