/*
 * Holds one untracked composable lambda for MultipleChoiceQuestion, built once under key
 * -1722832180 from ComposableSingletonsMultipleChoiceQuestionLambda1 and reused on each read.
 */
package io.intercom.android.sdk.survey.ui.questiontype.choice

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$MultipleChoiceQuestionKt` {
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
      key = -1722832180, tracked = false, block = ComposableSingletonsMultipleChoiceQuestionLambda1) as Function2<Composer, Int, Unit>
}
