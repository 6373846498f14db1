package com.pririmex.expsdk.core.internal.api;

/**
 * Comparison operators of the API.
 */
public enum ApiOperator {
    /**
     * Declaration order sets the ordinals that ApiOperatorSwitchMapTest checks against cases 1 to
     * 6.
     */
    EQ,
    NE,
    GT,
    GTE,
    LT,
    LTE
}
