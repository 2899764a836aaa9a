package app.bridge

/**
 * The sensor listener a codeless session registers (SessionTracker.sensorListener).
 */
class SensorWatcher
