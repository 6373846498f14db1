/*
 * Builds a static table that turns each ApiOperator constant's ordinal into a case number, 1 to 6
 * for EQ, NE, GT, GTE, LT and LTE, so a switch can branch on plain ints.
 */
package app.api.mapping;

import com.pririmex.expsdk.core.internal.api.ApiOperator;

/** Maps each ApiOperator ordinal to a switch case index. */
public abstract class ApiOperatorSwitchMap {
    public static final int[] $SwitchMap$com$pririmex$expsdk$core$internal$api$ApiOperator;

    static {
        // Sized from the enum at run time, so ordinals of any other constants keep the default 0.
        int[] map = new int[ApiOperator.values().length];
        try {
            // Each assignment is guarded on its own: if a constant is missing at run time, the
            // NoSuchFieldError is swallowed, its slot stays 0, and the rest still load.
            map[ApiOperator.EQ.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiOperator.NE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiOperator.GT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiOperator.GTE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiOperator.LT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiOperator.LTE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pririmex$expsdk$core$internal$api$ApiOperator = map;
    }
}
