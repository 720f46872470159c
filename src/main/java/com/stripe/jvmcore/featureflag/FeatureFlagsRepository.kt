package com.stripe.jvmcore.featureflag

import com.stripe.proto.model.config.ReaderFeatureFlags

/** The features the reader's configuration turns on, as last received. */
class FeatureFlagsRepository {
    @Volatile
    var readerFeatureFlags: ReaderFeatureFlags = ReaderFeatureFlags()
}
