/*
 * Holds three fixed composable lambdas that draw AvatarTriangleGroup with one, two and three
 * AvatarWrapper entries, in that order. Each lambda checks the changed flags, wraps the call in an
 * optional trace event, and forwards its composer and flags to AvatarTriangleGroup. When the flags
 * allow skipping and the composer is skipping, it calls skipToGroupEnd instead. Together the three
 * cover each list length from one to three.
 */
@file:Suppress("unused", "UNCHECKED_CAST")

package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.intercom.android.sdk.m5.components.avatar.AvatarWrapper
import io.intercom.android.sdk.models.Avatar

internal object `ComposableSingletons$AvatarTriangleGroupKt` {
    /**
     * The key passed here is repeated in this lambda's traceEventStart, and each of the three
     * lambdas uses its own key.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-1436103865, false,
        { composer: Composer, changed: Int ->
            if ((changed and 0x0000000b) != 0x00000002 || !composer.skipping) {
                // Opening the trace event only while tracing is active keeps it paired with the
                // equally guarded traceEventEnd below.
                if (isTraceInProgress()) {
                    traceEventStart(-1436103865,
                        changed, -1,
                        "io.intercom.android.sdk.m5.components.ComposableSingletons${'$'}AvatarTriangleGroupKt.lambda-1.<anonymous> (AvatarTriangleGroup.kt:91)")
                }
                // A single-entry list is the smallest input any of the three lambdas gives
                // AvatarTriangleGroup.
                AvatarTriangleGroup(
                    listOf(
                        AvatarWrapper(
                            Avatar.create("", "SK")
                        ),
                    ),
                    composer = composer,
                    changed = changed,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Skip path: changed and 0xb must equal 2 and composer.skipping must be true. For
                // example, changed = 6 gives 6 and 11 = 2, so the group is skipped; changed = 4
                // gives 0 and always runs the body.
                composer.skipToGroupEnd()
            }
        }) as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(-549018737, false,
        { composer: Composer, changed: Int ->
            if ((changed and 0x0000000b) != 0x00000002 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(-549018737,
                        changed, -1,
                        "io.intercom.android.sdk.m5.components.ComposableSingletons${'$'}AvatarTriangleGroupKt.lambda-2.<anonymous> (AvatarTriangleGroup.kt:104)")
                }
                // Two entries, "SK" then "RS", are the same first two values that lambda_3 uses,
                // so lambda_3 only adds "VR".
                AvatarTriangleGroup(
                    listOf(
                        AvatarWrapper(
                            Avatar.create("", "SK")
                        ),
                        AvatarWrapper(
                            Avatar.create("", "RS")
                        ),
                    ),
                    composer = composer,
                    changed = changed,
                )
                // Closes the event that traceEventStart opened for this lambda.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }) as Function2<Composer, Int, Unit>

    internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(848463324, false,
        { composer: Composer, changed: Int ->
            if ((changed and 0x0000000b) != 0x00000002 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(848463324,
                        changed, -1,
                        "io.intercom.android.sdk.m5.components.ComposableSingletons${'$'}AvatarTriangleGroupKt.lambda-3.<anonymous> (AvatarTriangleGroup.kt:118)")
                }
                // Three entries is the largest list any of the lambdas pass.
                AvatarTriangleGroup(
                    listOf(
                        AvatarWrapper(
                            Avatar.create("", "SK")
                        ),
                        AvatarWrapper(
                            Avatar.create("", "RS")
                        ),
                        AvatarWrapper(
                            Avatar.create("", "VR")
                        ),
                    ),
                    composer = composer,
                    changed = changed,
                )
                // Must stay paired with the guarded traceEventStart above so the trace stays
                // balanced.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }) as Function2<Composer, Int, Unit>
}
