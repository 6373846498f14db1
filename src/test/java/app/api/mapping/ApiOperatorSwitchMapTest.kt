/*
 * Checks that the array ApiOperatorSwitchMap exposes maps each ApiOperator ordinal to its position
 * counted from one, so EQ reads 1 and LTE reads 6.
 */
package app.api.mapping

import com.pririmex.expsdk.core.internal.api.ApiOperator
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ApiOperatorSwitchMapTest {
    @Test
    fun eachOperatorReadsItsCase() {
        val map = ApiOperatorSwitchMap.`$SwitchMap$com$pririmex$expsdk$core$internal$api$ApiOperator`
        assertEquals(listOf(1, 2, 3, 4, 5, 6), ApiOperator.entries.map { map[it.ordinal] })
    }
}
