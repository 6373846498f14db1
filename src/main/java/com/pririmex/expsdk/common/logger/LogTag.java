/*
 * Categories that tag log messages, covering areas such as memory, network, storage and reporting.
 */
package com.pririmex.expsdk.common.logger;

public enum LogTag {
    MEMORY_USE,
    LIFECYCLE,
    DETECTION,
    SIGNAL,
    SESSION_REPLAY,
    NETWORK,
    THREADING,
    NAVIGATION,
    EVALUATION,
    NODE_PROCESSING,
    EVENT_STREAM,
    STORAGE,
    VOC,
    REPORTING
}
