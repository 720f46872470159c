/*
 * Holds four composable lambdas for ChoicePill, each wrapped once by composableLambdaInstance
 * around one ChoicePillLambda object, with tracked = false and a fixed integer key. Since the vals
 * live in an object, each one is built when the object is first used and the same instance is
 * returned on every read after that.
 */
package io.intercom.android.sdk.survey.ui.questiontype.choice

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$ChoicePillKt` {
  /**
   * This key equals the first argument that ComposableSingletonsChoicePillLambda1 passes to
   * traceEventStart, and each of the other vals pairs with its own lambda the same way.
   */
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
      key = 1290931139, tracked = false, block = ComposableSingletonsChoicePillLambda1) as Function2<Composer, Int, Unit>

  internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
      key = 614841349, tracked = false, block = ComposableSingletonsChoicePillLambda2) as Function2<Composer, Int, Unit>

  internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
      key = 238848687, tracked = false, block = ComposableSingletonsChoicePillLambda3) as Function2<Composer, Int, Unit>

  internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(
      key = -2037921924, tracked = false, block = ComposableSingletonsChoicePillLambda4) as Function2<Composer, Int, Unit>
}
