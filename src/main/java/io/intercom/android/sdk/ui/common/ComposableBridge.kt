package io.intercom.android.sdk.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs [content] for a caller that is itself lowered by hand and passes its composer and change
 * flags as plain arguments. Only the force bit of [changed] is kept: the caller's bits describe
 * its own parameters, not [content]'s.
 */
@Suppress("UNCHECKED_CAST")
internal fun runComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) =
    (content as kotlin.jvm.functions.Function2<Composer, Int, Unit>).invoke(composer, changed and 1)
