/*
 * Provides a composable block whose body draws nothing. When it runs, it only opens and closes a
 * trace event if tracing is active, and when nothing has changed it skips to the group end.
 */
package io.intercom.android.sdk.survey.ui.questiontype.choice

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsMultipleChoiceQuestionLambda1 : Lambda<Unit>(2), (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    // Skip only when no input changed and the composer allows skipping
    if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-1722832180, changed, -1, "io.intercom.android.sdk.survey.ui.questiontype.choice.ComposableSingletons${'$'}MultipleChoiceQuestionKt.lambda-1.<anonymous> (MultipleChoiceQuestion.kt:38)")
      }
      // No composable is called between the trace start and end, so running this block adds no UI.
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
