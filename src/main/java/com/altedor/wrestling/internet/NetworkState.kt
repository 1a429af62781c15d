package com.altedor.wrestling.internet

/**
 * Posted as a sticky EventBus event by WrestlingApplication at start and on every connectivity
 * change.
 */
class NetworkState(val isConnected: Boolean)
