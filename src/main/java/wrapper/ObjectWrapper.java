package wrapper;

import android.os.IInterface;

/**
 * A value handed to the service as a binder.
 */
public interface ObjectWrapper extends IInterface {}
