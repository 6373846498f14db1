/*
 * Receives each flow emission, casts it to a List, and sends it as one batch through
 * EventReporter.sendBatch with the stored ReportingClient.
 */
package app.interaction;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

public final class ListFlowCollector implements FlowCollector {

    public final ReportingClient handler;

    public ListFlowCollector(ReportingClient handler) {
        this.handler = handler;
    }

    @Override
    public final Object emit(Object it, Continuation continuation) {
        List list = (List) it;
        Object result = EventReporter.sendBatch(this.handler, list, continuation);
        // Returns the suspension marker as is so the caller suspends; any other result becomes
        // Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
