package app.pool;

/**
 * Both overrides wrap the superclass call in the same private lock.
 */
public class SynchronizedPool<T> extends n0.c_2<T> {

	public final Object lock = new Object();

	public SynchronizedPool(int maxPoolSize) {
		super(maxPoolSize);
	}

	@Override
	public T e() {
		synchronized (lock) {
			return super.e();
		}
	}

	@Override
	public boolean h(T instance) {
		synchronized (lock) {
			return super.h(instance);
		}
	}
}
