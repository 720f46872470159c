package com.stripe.uuid

import java.util.UUID

/** Makes random (version 4) uuids. */
class UuidGenerator {
    fun generate(): String = UUID.randomUUID().toString()
}
