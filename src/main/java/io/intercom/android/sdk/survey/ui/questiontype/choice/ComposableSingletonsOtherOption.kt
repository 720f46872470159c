/*
 * Holds one untracked composable lambda for OtherOption, created once under key 531895732 from
 * ComposableSingletonsOtherOptionLambda1 and returned on each read.
 */
package io.intercom.android.sdk.survey.ui.questiontype.choice

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$OtherOptionKt` {
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
      key = 531895732, tracked = false, block = ComposableSingletonsOtherOptionLambda1) as Function2<Composer, Int, Unit>
}
