/*
 * Robolectric tests of the intent service that turns a latitude and longitude into an address and
 * broadcasts it back. Each run creates the service, sets answers on its geocoder shadow and
 * handles the intent, then picks up the newest broadcast sent during that run. The caller's
 * metadata keys come back with the result. A geocoder that cannot be reached makes the service
 * schedule a network-bound job that restarts it with the same request.
 */
package com.veltelix.lite.parent.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;

import com.veltelix.lite.common.controller.NetworkAvailabilityService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LocationAddressesLoaderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the intent the loader expects: the coordinates, the action to broadcast the result
     * under, and a panic location id, all inside one arguments bundle.
     */
    private static Intent request(double latitude, double longitude) {
        Bundle arguments = new Bundle();
        arguments.putDouble("latitude", latitude);
        arguments.putDouble("longitude", longitude);
        arguments.putString("result_broadcast_action", PanicLocationAddressReceiver.ACTION_RESULT);
        arguments.putLong("panic_location_id", 7);
        return new Intent(LocationAddressesLoader.ACTION_LOAD).putExtra("arguments", arguments);
    }

    /** Fails as an unreachable geocoding service does. */
    private static final List<Address> UNREACHABLE = new AbstractList<Address>() {
        @Override
        public Address get(int index) {
            return null;
        }

        @Override
        public int size() {
            // Any call to size() throws the checked IOException without declaring it, the same
            // failure an unreachable geocoder raises.
            return LocationAddressesLoaderTest.<RuntimeException>fail(new IOException("offline"));
        }
    };

    /**
     * The cast to E is erased, so the IOException propagates unchecked. The int return type only
     * lets the call stand in a return statement; it never returns.
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> int fail(Throwable error) throws E {
        throw (E) error;
    }

    /** Runs the loader on the intent with the geocoder answering the given addresses. */
    private Intent load(Intent intent, List<Address> addresses) {
        // Broadcast count before this run, so only a broadcast sent during it is returned.
        int sent = shadowOf(app).getBroadcastIntents().size();
        IntentServiceController<LocationAddressesLoader> loader =
                Robolectric.buildIntentService(LocationAddressesLoader.class, intent).create();
        // The geocoder is read from the service's private field after create, so its answers must
        // be set between create and handleIntent.
        shadowOf((Geocoder) ReflectionHelpers.getField(loader.get(), "geocoder")).setFromLocation(addresses);
        loader.handleIntent();
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // Null when the run sent no broadcast.
        return broadcasts.size() > sent ? broadcasts.get(broadcasts.size() - 1) : null;
    }

    /** One address with the given lines. */
    private static List<Address> found(String... lines) {
        Address address = new Address(Locale.US);
        // Lines go in at indices 0 to n-1, blank ones included.
        for (int i = 0; i < lines.length; i++) {
            address.setAddressLine(i, lines[i]);
        }
        return Collections.singletonList(address);
    }

    private String address(double latitude, List<Address> addresses) {
        return load(request(latitude, 13.4), addresses).getStringExtra("result_address");
    }

    @Test
    public void addressIsJoinedFromLinesAndCallerKeysComeBack() {
        // The blank middle line is skipped when joining: "1 Main St", "", "Springfield" gives "1
        // Main St, Springfield". The result is limited to the app's package, and its metadata
        // holds only panic_location_id.
        Intent result = load(request(52.5, 13.4), found("1 Main St", "", "Springfield"));
        assertEquals(PanicLocationAddressReceiver.ACTION_RESULT, result.getAction());
        assertEquals(app.getPackageName(), result.getPackage());
        assertEquals("1 Main St, Springfield", result.getStringExtra("result_address"));
        Bundle metadata = result.getBundleExtra("metadata");
        assertEquals(Collections.singleton("panic_location_id"), metadata.keySet());
        assertEquals(7L, metadata.getLong("panic_location_id"));
    }

    @Test
    public void noAddressNoGeocoderOrInvalidLocationGiveUnavailable() {
        // An empty result, latitude 120 (outside -90 to 90) and a missing geocoder all give the
        // same fallback text.
        assertEquals("Address unavailable", address(52.5, Collections.emptyList()));
        assertEquals("Address unavailable", address(120, found("x")));
        // The geocoder is marked absent only after the other cases, so it affects the last call
        // alone.
        ShadowGeocoder.setIsPresent(false);
        assertEquals("Address unavailable", address(52.5, found("x")));
    }

    @Test
    public void unreachableGeocoderRetriesWhenOnline() {
        // The IOException sends nothing back and schedules a job that waits for any network.
        assertNull(load(request(52.5, 13.4), UNREACHABLE));
        List<JobInfo> jobs = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        assertEquals(JobInfo.NETWORK_TYPE_ANY, jobs.get(0).getNetworkType());

        JobInfo job = jobs.get(0);
        // Runs the network job by hand with the scheduled job's id and extras; the nulls and
        // falses fill JobParameters fields this test leaves empty.
        Robolectric.buildService(NetworkAvailabilityService.class).create().get().onStartJob(new JobParameters(
                null, null, job.getId(), job.getExtras(), null, null, 0, false, false, false, null, null, null));
        // The job restarts the loader with the original arguments, so the retried result still
        // carries id 7.
        Intent retry = shadowOf(app).getNextStartedService();
        assertEquals(LocationAddressesLoader.class.getName(), retry.getComponent().getClassName());

        Intent result = load(retry, found("2 High St"));
        assertEquals("2 High St", result.getStringExtra("result_address"));
        assertEquals(7L, result.getBundleExtra("metadata").getLong("panic_location_id"));
    }
}
