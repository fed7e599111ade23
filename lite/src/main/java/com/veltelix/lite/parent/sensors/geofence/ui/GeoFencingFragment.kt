/*
 * Shows a swipe-to-refresh list of geofence areas for one account and one fence type, and opens an
 * events screen when an area is tapped. The companion factory stores the account ref and fence
 * type in the arguments; onCreate reads them back and initializes a view model shared across the
 * host activity. onViewCreated then binds the views and observes the view model's loading flag and
 * area list to drive the spinner, list and empty placeholder. onCreate must run before
 * onViewCreated, because the list observer needs geoFenceType.
 */
package com.veltelix.lite.parent.sensors.geofence.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife

import com.veltelix.lite.R
import com.veltelix.lite.common.analytics.Analytics
import com.veltelix.lite.common.ui.ForegroundActionActivity
import com.veltelix.lite.parent.model.entity.GeoArea
import com.veltelix.lite.parent.model.enums.GeoFenceType
import com.veltelix.lite.parent.sensors.geofence.model.GeoFencingListViewModel
import com.veltelix.lite.parent.sensors.geofence.ui.adapters.GeoFencingListAdapter
import com.veltelix.lite.parent.ui.custom.DividerDecoration
import com.veltelix.lite.parent.ui.custom.EmptyPlaceholder

class GeoFencingFragment: Fragment() {

    @BindView(R.id.swipe_refresh)
    lateinit var swipeRefresh: SwipeRefreshLayout
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView
    @BindView(android.R.id.empty)
    lateinit var emptyView: EmptyPlaceholder

    private val adapter: GeoFencingListAdapter by lazy { GeoFencingListAdapter() }
    /**
     * Scoped to the activity rather than the fragment, so every fragment in the same activity gets
     * one shared instance; activity!! throws if this is first read before attach.
     */
    private val viewModel: GeoFencingListViewModel by lazy { ViewModelProviders.of(activity!!).get(GeoFencingListViewModel::class.java) }

    private lateinit var accountRef: String
    lateinit var geoFenceType: GeoFenceType
        private set

    override fun onAttach(context: Context?) {
        super.onAttach(context)

        // Rejects any other host at attach time, since onViewCreated later casts activity to
        // ForegroundActionActivity.
        if (context !is ForegroundActionActivity) {
            throw RuntimeException("${context!!} must implement ForegroundActionActivity")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are expected to come from newInstance, and the keys read here must match the
        // ones it writes.
        if (arguments == null) {
            throw IllegalArgumentException("You must provide account ref and geo fence type in order to use this fragment")
        }
        accountRef = arguments!!.getString("ACCOUNT_REF")
        // The cast throws if the stored value is missing or is not a GeoFenceType.
        geoFenceType = arguments!!.getSerializable("GEO_FENCE_TYPE") as GeoFenceType

        viewModel.initialize(accountRef)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.geo_fencing_fragment_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ButterKnife.bind(this, view)
        recyclerView.setHasFixedSize(true)
        val context = activity as ForegroundActionActivity
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(DividerDecoration(context, R.drawable.recycler_view_divider))
        adapter.setListener(object : GeoFencingListAdapter.OnGeoFenceClickListener {
            override fun onGeoFenceClick(geoArea: GeoArea) {
                // Passes the account ref and the tapped area's ref to the events screen.
                GeoFencingEventsActivity.start(this@GeoFencingFragment.context!!, accountRef, geoArea.ref)
                Analytics.AnalyticsTracker.getInstance().track("Geofence info click")
            }
        })
        recyclerView.adapter = adapter

        val colors = resources.getIntArray(R.array.swipe_refresh_colors)
        swipeRefresh.setColorSchemeColors(*colors)
        swipeRefresh.setOnRefreshListener({ viewModel.refresh() })

        // Observers are bound to this fragment's lifecycle; a null loading value counts as not
        // refreshing.
        viewModel.loadingLiveData.observe(this, Observer {
            swipeRefresh.isRefreshing = it ?: false
        })

        // The !! throws if the view model returns no LiveData for this type; a null or empty list
        // shows the placeholder and hands the adapter an empty list.
        viewModel.getGeoFences(geoFenceType)!!
                .observe(this, Observer {
                    showEmptyView(it == null || it.isEmpty())
                    adapter.setItems(it ?: emptyList())
                })
    }

    private fun showEmptyView(show: Boolean) {
        emptyView.visibility = if (show) View.VISIBLE else View.GONE
    }

    companion object Factory {
        /**
         * Writes the ACCOUNT_REF and GEO_FENCE_TYPE keys that onCreate requires.
         */
        fun newInstance(accountRef: String, geoFenceType: GeoFenceType): GeoFencingFragment {
            val fragment = GeoFencingFragment()
            fragment.arguments = Bundle().apply {
                putString("ACCOUNT_REF", accountRef)
                putSerializable("GEO_FENCE_TYPE", geoFenceType)
            }
            return fragment
        }
    }
}
