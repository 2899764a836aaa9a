/*
 * Fixes a maximum size at construction; zero or a negative size, for example 0, throws
 * IllegalArgumentException.
 */
package app.memory;

public class SizeLimitedCache extends BaseCache {
	public final long maxSize;

	public SizeLimitedCache(long size) {
		if (size <= 0) {
			throw new IllegalArgumentException("Max size must be positive number!");
		}
		maxSize = size;
	}

}
