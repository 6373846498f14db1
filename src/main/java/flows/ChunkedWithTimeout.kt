package flows

import kotlin.time.Duration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Emits a list once [size] items are buffered, or once [timeout] has passed since the first item
 * of the pending list, and what is left when the upstream completes; never an empty list.
 */
fun <T> Flow<T>.chunkedWithTimeout(timeout: Duration, size: Int): Flow<List<T>> = channelFlow {
    // Guards batch and timer, because the timer coroutine and the collector both flush.
    val lock = Mutex()
    var batch = ArrayList<T>(size)
    var timer: Job? = null

    // Sends before cancelling the timer, so a timer that flushes does not cancel its own send.
    suspend fun flush() {
        if (batch.isNotEmpty()) send(batch)
        // A fresh list rather than clear(), since the sent list now belongs to the receiver.
        batch = ArrayList(size)
        timer?.cancel()
    }

    collect { item ->
        lock.withLock {
            batch.add(item)
            // The timer starts only with a batch's first item, so the timeout counts from it.
            if (batch.size == 1) timer = launch { delay(timeout); lock.withLock { flush() } }
            if (batch.size >= size) flush()
        }
    }
    lock.withLock { flush() }
}
