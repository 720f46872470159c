/*
 * Holds two fixed composable lambdas that draw BotAndHumansFacePile with an outer Avatar, a Pair
 * of inner avatars, a bot size and the placeholder name "Fin". Each lambda runs the same sequence:
 * check the changed flags, optionally start a trace event, call the face pile with the caller's
 * composer and flags, then end the trace event. The two lambdas differ in size, 64.dp against
 * 32.dp, and in whether the first inner avatar is present.
 */
@file:Suppress("unused", "UNCHECKED_CAST")

package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.dp
import io.intercom.android.sdk.models.Avatar

internal object `ComposableSingletons$BotAndHumansFacePileKt` {
    /**
     * The key here matches the first argument of traceEventStart in this lambda.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(1717496869, false,
        { composer: Composer, changed: Int ->
            if ((changed and 0x0000000b) != 0x00000002 || !composer.skipping) {
                // Tracing is opt-in at runtime; both ends are guarded the same way, so they open
                // and close together.
                if (isTraceInProgress()) {
                    traceEventStart(1717496869,
                        changed, -1,
                        "io.intercom.android.sdk.m5.components.ComposableSingletons${'$'}BotAndHumansFacePileKt.lambda-1.<anonymous> (BotAndHumansFacePile.kt:95)")
                }
                // Both slots of innerRing are filled here, so this call passes two non-null inner
                // avatars and a 64.dp bot.
                BotAndHumansFacePile(
                    outerRing = Avatar.create(
                            "",
                            "VR"
                        ),
                    innerRing = Pair(
                            Avatar.create(
                                "",
                                "SK"
                            ), Avatar.create("", "RS")
                        ),
                    botSize = 64.dp,
                    botNamePlaceholder = "Fin",
                    composer = composer,
                    changed = changed,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Runs when changed and 0xb equals 2 and the composer is skipping, for example
                // changed = 2; any other masked value, such as 0, runs the body.
                composer.skipToGroupEnd()
            }
        }) as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(-1080506615, false,
        { composer: Composer, changed: Int ->
            if ((changed and 0x0000000b) != 0x00000002 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(-1080506615,
                        changed, -1,
                        "io.intercom.android.sdk.m5.components.ComposableSingletons${'$'}BotAndHumansFacePileKt.lambda-2.<anonymous> (BotAndHumansFacePile.kt:111)")
                }
                // The first element of innerRing is null, so BotAndHumansFacePile must accept a
                // Pair whose first avatar is missing; this call also uses the smaller 32.dp size.
                BotAndHumansFacePile(
                    outerRing = Avatar.create(
                            "",
                            "VR"
                        ),
                    innerRing = Pair(null, Avatar.create("", "SK")),
                    botSize = 32.dp,
                    botNamePlaceholder = "Fin",
                    composer = composer,
                    changed = changed,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Keeps the earlier output under the same skip rule as lambda_1.
                composer.skipToGroupEnd()
            }
        }) as Function2<Composer, Int, Unit>
}
