/*
 * Shows one geofence area and its list of events, using the account and area refs passed in the
 * launch intent. In onCreate the injected DAO supplies two live streams: the area stream fills the
 * header, records whether cleanup should be skipped and registers the area if needed, and the
 * events stream fills the list. In onDestroy, GeoFenceCleaner runs unless the latest area asked to
 * skip it. The companion builds the only intents that carry both extras.
 */
package com.veltelix.lite.parent.sensors.geofence.ui

import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.app.PendingIntent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.veltelix.lite.ParentalApplication
import com.veltelix.lite.R
import com.veltelix.lite.common.analytics.Analytics
import com.veltelix.lite.common.ui.ForegroundActionActivity
import com.veltelix.lite.parent.model.dao.GeoFenceDao
import com.veltelix.lite.parent.sensors.geofence.model.GeoFenceCleaner
import com.veltelix.lite.parent.sensors.geofence.model.GeoFenceManager
import com.veltelix.lite.parent.sensors.geofence.ui.adapters.GeoFencingEventsAdapter
import com.veltelix.lite.parent.ui.custom.EmptyPlaceholder
import com.veltelix.lite.parent.ui.menu.OptionsMenuHandler

import javax.inject.Inject

class GeoFencingEventsActivity : ForegroundActionActivity() {

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.empty_placeholder)
    lateinit var emptyPlaceholder: EmptyPlaceholder
    @BindView(R.id.area_name)
    lateinit var areaName: TextView
    @BindView(R.id.area_address)
    lateinit var areaAddress: TextView

    @Inject
    lateinit var dao: GeoFenceDao

    private lateinit var accountRef: String
    private lateinit var areaRef: String
    // Taken from the area; when set, no cleanup is done on destroy
    private var skipCleanup: Boolean = false

    /**
     * Created lazily on its first use in onCreate; the events observer then keeps feeding new
     * lists to this same instance.
     */
    private val adapter: GeoFencingEventsAdapter by lazy { GeoFencingEventsAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_geo_fencing_events)

        // Both extras are required, and a missing one makes error() throw, so build the intent
        // only through start() or createPendingIntent().
        accountRef = intent.getStringExtra("ACCOUNT_REF") ?: error("You must provide account ref in order to use this activity")
        areaRef = intent.getStringExtra("AREA_REF") ?: error("You must provide area ref in order to use this activity")

        // Injection must come before the dao is read below; reading an unset lateinit property
        // throws.
        ParentalApplication.getParentComponent().inject(this)
        // Binding must come after setContentView and before any bound view is used, because the
        // views come from the inflated layout.
        ButterKnife.bind(this)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.arrow_back)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // This runs on every emission of the area. If the area is missing or deleted the screen
        // closes, so deleting it elsewhere also closes this view.
        dao.getArea(accountRef, areaRef).observe(this, Observer { area ->
            if (area == null || area.isDeleted) {
                finish()
            } else {
                title = area.name
                areaName.text = area.name
                areaAddress.text = area.getAddress(this)
                // The last value seen decides onDestroy. If no area ever arrived it stays false,
                // so cleanup still runs.
                skipCleanup = area.skipCleanup
                // This re-registers on each emission while the area is still unregistered.
                if (!area.isRegistered) {
                    GeoFenceManager.register(accountRef, areaRef)
                }
            }
        })

        dao.loadEvents(accountRef, areaRef).observe(this, Observer { events ->
            emptyPlaceholder.visibility = if (events == null || events.isEmpty()) View.VISIBLE else View.GONE
            adapter.setEvents(events ?: emptyList())
        })
    }

    override fun onDestroy() {
        if (!skipCleanup) {
            // This runs before super.onDestroy() and depends on both refs having been set in
            // onCreate.
            GeoFenceCleaner.cleanUp(accountRef, areaRef)
        }
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Returning true makes the inflated menu appear.
        menuInflater.inflate(R.menu.geogence_options_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // This item is handled here and consumes the click; other items go to menuHandler
            // first, and the superclass sees them only if menuHandler returns false.
            R.id.edit_area -> {
                Analytics.AnalyticsTracker.getInstance().track("Geofence info click edit")
                GeoFencingEditActivity.start(this, accountRef, areaRef)
                true
            }
            else -> menuHandler.handle(item, this) || super.onOptionsItemSelected(item)
        }
    }

    /**
     * Although declared after the methods, this is set during construction, so it exists before
     * any menu callback runs.
     */
    private val menuHandler = OptionsMenuHandler()

    companion object {

        fun start(context: Context, accountRef: String, areaRef: String) = context.startActivity(createIntent(context, accountRef, areaRef))

        // JvmStatic lets Java callers call this on the activity class itself without going through
        // the companion.
        @JvmStatic
        fun createPendingIntent(context: Context, accountRef: String, areaRef: String): PendingIntent =
                PendingIntent.getActivity(context, 0, createIntent(context, accountRef, areaRef), PendingIntent.FLAG_UPDATE_CURRENT)

        // The extra keys here must match the ones read in onCreate; if a key does not match, that
        // activity throws at launch.
        private fun createIntent(context: Context, accountRef: String, areaRef: String): Intent =
                Intent(context, GeoFencingEventsActivity::class.java)
                        .putExtra("ACCOUNT_REF", accountRef)
                        .putExtra("AREA_REF", areaRef)
    }
}
