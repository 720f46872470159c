package io.intercom.android.sdk.m5.components.avatar

import io.intercom.android.sdk.models.Avatar

enum class AvatarShape {
    CIRCLE,
    SQUIRCLE,
}

/** An avatar as the components draw it. */
data class AvatarWrapper(val avatar: Avatar)
