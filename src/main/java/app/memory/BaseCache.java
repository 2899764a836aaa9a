package app.memory;

/**
 * Base of the disk caches that keep their files under a limit.
 */
public abstract class BaseCache {
}
