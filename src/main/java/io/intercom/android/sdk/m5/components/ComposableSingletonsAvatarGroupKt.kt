/*
 * Holds two fixed composable lambdas that each draw an AvatarGroup from three AvatarWrapper
 * entries built with Avatar.create. Both follow the same path: check the incoming changed flags,
 * optionally open a trace event, call AvatarGroup with the same composer and flags, then close the
 * trace event. When the check says skip, the composer jumps to the end of the group and nothing is
 * redrawn. The second lambda differs only in the shapes of its last two avatars.
 */
@file:Suppress("unused", "UNCHECKED_CAST")

package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.intercom.android.sdk.m5.components.avatar.AvatarShape
import io.intercom.android.sdk.m5.components.avatar.AvatarWrapper
import io.intercom.android.sdk.models.Avatar

internal object `ComposableSingletons$AvatarGroupKt` {
    /**
     * The number given to composableLambdaInstance is also used as the key in traceEventStart
     * below, so the two must change together.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(589090506, false,
        { composer: Composer, changed: Int ->
            if ((changed and 0x0000000b) != 0x00000002 || !composer.skipping) {
                // Both trace calls sit behind isTraceInProgress, so every started event gets its
                // matching traceEventEnd after the AvatarGroup call.
                if (isTraceInProgress()) {
                    traceEventStart(589090506,
                        changed, -1,
                        "io.intercom.android.sdk.m5.components.ComposableSingletons${'$'}AvatarGroupKt.lambda-1.<anonymous> (AvatarGroup.kt:53)")
                }
                // The lambda passes its own changed flags on to AvatarGroup instead of computing
                // new ones.
                AvatarGroup(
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
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Reached only when changed masked with 0xb equals 2 and the composer is skipping.
                // For example, changed = 2 gives 2 and 11 = 2, so the earlier output is kept;
                // changed = 0 gives 0, which runs the body above.
                composer.skipToGroupEnd()
            }
        }) as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(-2020495553, false,
        { composer: Composer, changed: Int ->
            if ((changed and 0x0000000b) != 0x00000002 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(-2020495553,
                        changed, -1,
                        "io.intercom.android.sdk.m5.components.ComposableSingletons${'$'}AvatarGroupKt.lambda-2.<anonymous> (AvatarGroup.kt:68)")
                }
                // Only the first entry uses the two-argument Avatar.create; the other two pass
                // AvatarShape.SQUIRCLE, so one group mixes shapes.
                AvatarGroup(
                    listOf(
                        AvatarWrapper(
                            Avatar.create("", "SK")
                        ),
                        AvatarWrapper(
                            Avatar.create("", "RS", AvatarShape.SQUIRCLE)
                        ),
                        AvatarWrapper(
                            Avatar.create("", "VR", AvatarShape.SQUIRCLE)
                        ),
                    ),
                    composer = composer,
                    changed = changed,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }) as Function2<Composer, Int, Unit>
}
