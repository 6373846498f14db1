/*
 * Checks chunkedWithTimeout in virtual time with a chunk size of 2 and a 500 ms timeout.
 */
package flows

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ChunkedWithTimeoutTest {
    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun cutsAtSizeAtTimeoutSinceFirstItemAndAtCompletionButNeverEmpty() = runTest {
        val cuts = flow {
            emit(0)
            emit(1)
            delay(300)
            emit(2)
            delay(1200)
            emit(3)
            delay(400)
        }.chunkedWithTimeout(500.milliseconds, 2).map { it to currentTime }.toList()
        // Items 0 and 1 fill a chunk at 0; item 2 at 300 waits until 800; item 3 at 1500 is cut at
        // completion, 1900, before its timer at 2000.
        assertEquals(listOf(listOf(0, 1) to 0L, listOf(2) to 800L, listOf(3) to 1900L), cuts)
        // Completion right after a size cut emits nothing more.
        assertEquals(listOf(listOf(1, 2)), flowOf(1, 2).chunkedWithTimeout(500.milliseconds, 2).toList())
    }
}
