/*
 * Marks binder objects that receive query answers from the service.
 */
package app.measurement.api;

import android.os.IInterface;

public interface BundleReceiver extends IInterface {}
