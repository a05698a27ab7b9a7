/*
 * Checks that AppMeasurementOwner's tasks reach a measurement service as binder calls, each under
 * its code with its arguments in order, and that results, failures and activity lifecycle reports
 * come back. The Service below decodes each incoming call into a list, code first, and adds it to
 * calls. The callback adds each Bundle it receives to the same queue, so a test reads calls and
 * results in a single order through next().
 */
package app.measurement.api;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import app.ipc.binder.BinderProxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import wrapper.ObjectWrapperImpl;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {
    /**
     * Filled from binder calls and from the callback, and read by the test thread; as a blocking
     * queue, it lets next() wait for entries.
     */
    final BlockingQueue<List<Object>> calls = new LinkedBlockingQueue<>();
    final Service service = new Service();
    /**
     * The owner talks to service through the dynamite proxy, so task calls land in
     * Service.handleCustomTransact.
     */
    final AppMeasurementOwner owner = new AppMeasurementOwner(RuntimeEnvironment.getApplication(), new AppMeasurementDynamiteServiceProxy(service));
    final ResultCallback callback = new ResultCallback() {
        @Override
        public void onResult(Bundle bundle) {
            calls.add(Collections.singletonList(bundle));
        }
    };

    List<Object> next() throws InterruptedException {
        // Waits up to five seconds; on timeout it returns null, which fails the assertion that
        // follows.
        return calls.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void tasksReachServiceUnderTheirCodesWithArgumentsInOrder() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ScionTask userId = new SetUserIdTask(owner, "u1"), screen = new SetCurrentScreenTask(owner, activity, "Main", "MainActivity");
        owner.execute(userId);
        owner.execute(screen);
        owner.execute(new LogHealthDataTask(owner, "tag", 7));
        owner.execute(new ActivityPausedTask(owner, callback));
        // Calls arrive in the order the tasks were executed, and each long argument is the task's
        // own recorded time.
        assertEquals(asList(24, "u1", userId.elapsedTime), next());
        assertEquals(asList(15, activity, "Main", "MainActivity", screen.timestamp), next());
        // The health task sends 5 before its tag and count; the two unset wrapped values read back
        // as null.
        assertEquals(asList(33, 5, "tag", 7, null, null), next());
        // The receiver read off the parcel is the callback itself, and the Service then answers it
        // with a Bundle holding id-1.
        assertEquals(asList(19, callback), next());
        assertEquals("id-1", ((Bundle) next().get(0)).getString("id"));
    }

    @Test
    public void failedTaskGivesNullAndIsReportedOnce() throws Exception {
        // Makes both the instance-id call and the failure report fail.
        Collections.addAll(service.failing, 21, 33);
        owner.execute(new GetAppInstanceIdTask(owner, callback));
        assertEquals(asList(21, callback), next());
        // The service throws before answering, so the callback is given null.
        assertEquals(Collections.singletonList(null), next());
        List<Object> report = next();
        assertEquals(asList(33, 5), report.subList(0, 2));
        // The failure goes out as a 33 call with 5 first and the thrown exception as its first
        // wrapped argument.
        assertTrue(report.get(3) instanceof IllegalStateException);
        // The report failed too, and is not reported again.
        owner.executor.submit(() -> {}).get();
        // Awaiting two empty tasks gives work already queued on the executor time to finish before
        // the queue is checked.
        owner.executor.submit(() -> {}).get();
        assertTrue(calls.isEmpty());
    }

    @Test
    public void eventParcelReadsBackFieldForField() {
        Bundle params = new Bundle();
        params.putString("k", "v");
        Parcel parcel = Parcel.obtain();
        new EventParcel(1L, 2L, true, "name", "origin", "category", params, "value").writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        EventParcel e = EventParcel.CREATOR.createFromParcel(parcel);
        assertEquals(asList(1L, 2L, true, "name", "origin", "category", "v", "value"),
                asList(e.timestamp, e.previousTimestamp, e.enabled, e.name, e.origin, e.category, e.params.getString("k"), e.valueName));
    }

    @Test
    public void trackerReportsActivityPause() throws Exception {
        // Setting up and pausing a plain Activity sends started, resumed and paused calls with no
        // task executed.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().pause().get();
        assertEquals(30, next().get(0)); // started
        assertEquals(26, next().get(0)); // resumed
        // subList skips the trailing timestamp.
        assertEquals(asList(25, activity), next().subList(0, 2)); // paused
    }

    /**
     * Stands for the measurement service: reads each call's arguments off its parcel by the code's
     * signature (S string, L long, I int, W wrapped value, R receiver, answered with a Bundle) and
     * records them, then fails if the code is in failing. Its interface methods are never called.
     */
    class Service extends AppMeasurementDynamiteServiceStub {
        final List<Integer> failing = new ArrayList<>();
        /**
         * Each letter gives, in parcel order, how one argument of that code is read; for a code
         * missing here, get returns null and the loop throws.
         */
        final Map<Integer, String> signatures = Map.of(24, "SL", 15, "WSSL", 33, "ISWWW", 19, "R", 21, "R", 25, "WL", 26, "WL", 30, "WL");

        @Override
        public boolean handleCustomTransact(int code, Parcel in, Parcel out, int flags) {
            List<Object> call = new ArrayList<>(Collections.singletonList(code));
            IBinder receiver = null;
            for (char c : signatures.get(code).toCharArray()) {
                // W and R both read a binder; W keeps the wrapped value, and R keeps the binder to
                // answer on.
                IBinder b = c == 'W' || c == 'R' ? in.readStrongBinder() : null;
                if (c == 'R') receiver = b;
                call.add(c == 'S' ? in.readString() : c == 'L' ? in.readLong() : c == 'I' ? in.readInt() : c == 'W' ? ((ObjectWrapperImpl<?>) b).value : b);
            }
            // The call is recorded before any failure, so a failing call still shows up in calls.
            calls.add(call);
            if (failing.contains(code)) throw new IllegalStateException("refused");
            if (receiver != null) try {
                // Answers the receiver with a code 1 call carrying the Bundle, which reaches
                // callback.onResult.
                BinderProxy back = new BinderProxy(receiver, "com.google.android.gms.measurement.api.internal.IBundleReceiver");
                Bundle answer = new Bundle();
                answer.putString("id", "id-1");
                Parcel p = back.obtainRequestParcel();
                ParcelUtils.writeParcelable(p, answer);
                back.transact(1, p).recycle();
            } catch (Exception e) { throw new RuntimeException(e); }
            out.writeNoException();
            return true;
        }

        public void getAppInstanceId(BundleReceiver r) {}
        public void getCachedAppInstanceId(BundleReceiver r) {}
        public void getConditionalUserProperties(String o, String n, BundleReceiver r) {}
        public void getCurrentScreenClass(BundleReceiver r) {}
        public void getGmpAppId(BundleReceiver r) {}
        public void getMaxUserProperties(String k, BundleReceiver r) {}
        public void getSessionId(BundleReceiver r) {}
        public void getUserProperties(String o, String n, boolean i, BundleReceiver r) {}
        public void logEventWithParams(String o, String n, Bundle b, boolean a, boolean m, long t) {}
        public void logEventWithTimestamp(wrapper.ObjectWrapper w, EventParcel e, long t) {}
        public void logHealthData(int l, String t, wrapper.ObjectWrapper a, wrapper.ObjectWrapper b, wrapper.ObjectWrapper c) {}
        public void onActivityCreated(wrapper.ObjectWrapper w, Bundle b, long t) {}
        public void onActivityDestroyed(wrapper.ObjectWrapper w, long t) {}
        public void onActivityPaused(wrapper.ObjectWrapper w, long t) {}
        public void onActivityResumed(wrapper.ObjectWrapper w, long t) {}
        public void onActivitySaveInstanceState(wrapper.ObjectWrapper w, BundleReceiver r, long t) {}
        public void onActivityStarted(wrapper.ObjectWrapper w, long t) {}
        public void onActivityStopped(wrapper.ObjectWrapper w, long t) {}
        public void performAction(Bundle b, BundleReceiver r, long t) {}
        public void registerEventListener(String o, String n, wrapper.ObjectWrapper w, boolean e, long t) {}
        public void resetAnalyticsData(String k, long t) {}
        public void setConditionalProperty(Bundle b, long t) {}
        public void setCurrentScreen(wrapper.ObjectWrapper w, String n, String c, long t) {}
        public void setDefaultEventParameters(Bundle b, long t) {}
        public void setEventDefaults(String o, String n, Bundle b) {}
        public void setUserId(String u, long t) {}
    }
}
