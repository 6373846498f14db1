/*
 * Drains EventReporter's channel, chunks events by the reporter's timeout and a size of 10, and
 * collects each chunk through a ListFlowCollector using the client.
 */
package app.interaction

import events.ReportingEvent
import flows.chunkedWithTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow

/**
 * Reporting function that sends events in batches.
 */
internal class EventBatchLambda(private val client: ReportingClient) {
    suspend operator fun invoke(
    ) {
        val timeout = EventReporter.timeout

        // consumeAsFlow allows only one collection of this channel.
        val channelFlow: Flow<ReportingEvent> = EventReporter.eventChannel.consumeAsFlow()
        channelFlow
            .chunkedWithTimeout(timeout, 10)
            .collect(ListFlowCollector(client))
    }
}
