package io.intercom.android.sdk.models

import io.intercom.android.sdk.m5.components.avatar.AvatarShape

/** A person's picture: an image address, and the initials shown without one. */
data class Avatar(
    val imageUrl: String,
    val initials: String,
    val shape: AvatarShape = AvatarShape.CIRCLE,
) {
    companion object {
        @JvmStatic
        fun create(imageUrl: String, initials: String): Avatar = Avatar(imageUrl, initials)

        @JvmStatic
        fun create(imageUrl: String, initials: String, shape: AvatarShape): Avatar = Avatar(imageUrl, initials, shape)
    }
}
