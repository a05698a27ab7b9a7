/*
 * Lets several threads share one fixed-size SimplePool by running each acquire and release under
 * the monitor of lock.
 */
package app.pool;

public class SynchronizedPool<T> extends androidx.core.util.Pools.SimplePool<T> {

	public final Object lock = new Object();

	public SynchronizedPool(int maxPoolSize) {
		super(maxPoolSize);
	}

	@Override
	public T acquire() {
		synchronized (lock) {
			return super.acquire();
		}
	}

	@Override
	public boolean release(T instance) {
		synchronized (lock) {
			return super.release(instance);
		}
	}
}
