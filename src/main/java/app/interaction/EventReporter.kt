/*
 * Queues reporting events in a shared channel that holds up to 1000 of them, and drains it in
 * batches on an IO scope. enqueueEvent fills the channel, start launches EventBatchLambda to read
 * it, and sendBatch delivers one batch through the client. Events queued before start stay
 * buffered until start is called.
 */
package app.interaction

import com.pririmex.expsdk.common.logger.LogTag
import com.pririmex.expsdk.common.logger.PririmexLog
import events.ReportingEvent
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Reporting class used to send project reporting output.
 */
internal object EventReporter {
    val timeout: Duration = 2500.milliseconds

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val eventChannel: Channel<ReportingEvent> = Channel(1000)

    private var job: Job? = null

    /**
     * Starts sending queued events in batches through [client].
     */
    fun start(client: ReportingClient) {
        // Each call replaces the stored job reference without cancelling the previous job.
        job = scope.launch { EventBatchLambda(client)() }
    }

    fun enqueueEvent(event: ReportingEvent) {
        val sendResult = eventChannel.trySend(event)

        if (sendResult.isSuccess) {
            PririmexLog.d(
                tag = LogTag.REPORTING,
                message = "Event queued for reporting: $event",
                attrs = emptyMap()
            )
        } else {
            PririmexLog.e(
                tag = LogTag.REPORTING,
                message = "Failed to queue event for reporting - buffer overflow: $event"
            )
            // When the buffer is full, the event is sent from a coroutine that suspends until
            // space frees, so it can arrive after events queued later.
            scope.launch {
                eventChannel.send(event)
            }
        }
    }

    @JvmStatic
    @JvmName("sendBatch")
    internal suspend fun sendBatch(client: ReportingClient, batch: List<ReportingEvent>) {
        val attrs = mapOf("eventsCount" to batch.size.toString())
        try {
            client.sendEvents(batch)
            PririmexLog.d(
                tag = LogTag.REPORTING,
                message = "Successfully sent batch of events",
                attrs = attrs
            )
        } catch (e: Exception) {
            // Any failure, including the HttpException thrown for a non-success response, is
            // logged, and the batch is not resent.
            PririmexLog.e(
                tag = LogTag.REPORTING,
                message = "Reporting failed",
                exception = e,
                attrs = attrs
            )
        }
    }
}
