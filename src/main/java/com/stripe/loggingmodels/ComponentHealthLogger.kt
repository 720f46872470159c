package com.stripe.loggingmodels

import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth.ComponentHealthResultCodes
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.ObservabilityData
import com.stripe.time.Clock
import com.stripe.uuid.UuidGenerator
import kotlin.time.Duration

/** Times how long a component takes for an event and how it ends. */
interface ComponentHealthLogger {
    fun <E : Any> startTimer(eventType: Class<E>, event: E, duration: Duration): ComponentHealthMetricTimer
}

interface ComponentHealthMetricTimer {
    fun end(resultCode: ComponentHealthResultCodes, tags: Map<String, String>)
}

/**
 * Reports each ended timer as a metric named after its event, valued at the time it took, with
 * its tags, result code and expected duration.
 */
class DefaultComponentHealthLogger(
    private val clock: Clock,
    private val uuidGenerator: UuidGenerator,
    private val report: (ObservabilityData) -> Unit,
) : ComponentHealthLogger {
    override fun <E : Any> startTimer(eventType: Class<E>, event: E, duration: Duration): ComponentHealthMetricTimer {
        val start = clock.elapsedTimeMillis()
        return object : ComponentHealthMetricTimer {
            override fun end(resultCode: ComponentHealthResultCodes, tags: Map<String, String>) {
                report(
                    ObservabilityData(
                        uuid = uuidGenerator.generate(),
                        metadata = ObservabilityData.Metadata(client_timestamp_ms = clock.currentTimeMillis()),
                        metric_data = ObservabilityData.MetricData(
                            name = "${eventType.simpleName}.$event",
                            value_ = clock.elapsedTimeMillis() - start,
                            tags = tags + mapOf("result_code" to resultCode.name, "expected_duration_ms" to duration.inWholeMilliseconds.toString()),
                        ),
                    )
                )
            }
        }
    }
}
