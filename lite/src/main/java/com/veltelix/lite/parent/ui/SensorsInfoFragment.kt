/*
 * Shows per-sensor counts for one account whose ref is read from the fragment arguments. The
 * account is loaded from AccountDao and counts are observed from EventDao, and both are fed to the
 * list adapter. Pulling to refresh asks SensorService to refresh that ref, and the observer stops
 * the spinner when new counts arrive. A sensor click is routed by the account's CP, trial,
 * subscription, panic and lock state to a sensor screen, a dialog, or the host activity through
 * AccountRefListener. Instances are built with newInstance so the ref argument is present.
 */
package com.veltelix.lite.parent.ui

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife

import com.google.firebase.analytics.FirebaseAnalytics
import com.veltelix.lite.ParentalApplication
import com.veltelix.lite.R
import com.veltelix.lite.common.analytics.Analytics
import com.veltelix.lite.common.log.Logger
import com.veltelix.lite.common.model.enums.SensorType
import com.veltelix.lite.parent.model.entity.Account
import com.veltelix.lite.parent.model.entity.SensorCount
import com.veltelix.lite.parent.model.dao.AccountDao
import com.veltelix.lite.parent.model.dao.EventDao
import com.veltelix.lite.parent.sensors.SensorService
import com.veltelix.lite.parent.sensors.geofence.ui.GeoFencingViewActivity
import com.veltelix.lite.parent.sensors.panic.ui.PanicActivity
import com.veltelix.lite.parent.ui.accounts.AccountsViewActivity
import com.veltelix.lite.parent.ui.adapter.SensorsInfoListAdapter
import com.veltelix.lite.parent.ui.custom.DividerDecoration
import com.veltelix.lite.parent.ui.dialog.LogsDetailsInCpDialog
import com.veltelix.lite.parent.ui.sensors.SensorInfoActivity

import javax.inject.Inject

class SensorsInfoFragment : BaseAccountFragment(), SensorsInfoListAdapter.OnSensorClickListener {

    /**
     * The host activity must implement this, because notifyListener casts the activity to it
     * without a check.
     */
    interface AccountRefListener {
        fun onAccountRef(accountRef: String)
    }

    @BindView(R.id.recycler_view) lateinit var recyclerView: RecyclerView
    @BindView(R.id.swipe_refresh) lateinit var swipeToRefresh: SwipeRefreshLayout

    /**
     * Stays null until onViewCreated finds the account. getAccountRef and the click handling use
     * !!, so they throw if the lookup found nothing.
     */
    private var account: Account? = null

    private val adapter: SensorsInfoListAdapter by lazy { SensorsInfoListAdapter(this) }

    @Inject
    lateinit var countsDao: EventDao

    @Inject
    lateinit var dao: AccountDao

    override fun getAccountRef(): String{
        return account!!.ref
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, before onViewCreated reads either dao.
        ParentalApplication.getParentComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sensors_details_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the ref the fragment cannot load anything, so it fails at once. newInstance is
        // what puts the ref in place.
        val accountRef = arguments?.getString(KEY_ACCOUNT_REF)
                ?: throw IllegalStateException("AccountRef shouldn't be null!")
        ButterKnife.bind(this, view)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.addItemDecoration(DividerDecoration(activity, R.drawable.recycler_view_divider))
        recyclerView.adapter = adapter
        resources.getIntArray(R.array.swipe_refresh_colors).run { swipeToRefresh.setColorSchemeColors(*this) }
        // The listener only starts a refresh. It never clears the spinner itself, and relies on
        // the counts observer below to do that.
        swipeToRefresh.setOnRefreshListener(RefreshListener(accountRef))
        account = dao.getByRef(accountRef)
        // With no account for this ref, the accounts screen is opened and counts are never
        // observed, so the list stays empty.
        if (account == null) {
            AccountsViewActivity.launch(activity!!)
            return
        }
        // Every emission, including a null list, ends the refresh spinner. The view is the
        // lifecycle owner here, so a recreated view does not add a second observer.
        countsDao.getCounts(accountRef).observe(viewLifecycleOwner) { counts: List<SensorCount>? ->
            swipeToRefresh.isRefreshing = false
            adapter.update(account, counts)
        }
    }

    /**
     * Checks run in order: CP disabled shows the dialog first. For example, with CP on, trial
     * expired, subscription active and panic active, PANIC opens the panic screen. With the trial
     * still running, LOCATIONS opens its info screen. With the trial expired and the subscription
     * active, a LOCATIONS click matches neither branch, falls through to the check below, and ends
     * in notifyListener.
     */
    override fun onSensorClicked(sensor: SensorType) {
        if(!account!!.isCpEnabled){
            LogsDetailsInCpDialog().show(fragmentManager, "go_to_cp_dialog")
            return
        }
        when{
            account!!.isTrialExpired() && !account!!.isSubscriptionExpired() && account!!.isPanicActive && sensor == SensorType.PANIC -> {
                Analytics.AnalyticsTracker.getInstance().track("Device panic mode click", getAccountRef())
                account?.panicRef()?.let { PanicActivity.start(activity!!, getAccountRef(), it) }
                return
            }
            // Covers a running trial or an expired subscription. LOCATIONS and PANIC are fully
            // handled here, and every other sensor falls through.
            !account!!.isTrialExpired() || account!!.isSubscriptionExpired() -> when(sensor){
                SensorType.LOCATIONS -> {
                    Analytics.AnalyticsTracker.getInstance().track("Device locations click", getAccountRef())
                    SensorInfoActivity.start(activity!!, sensor, getAccountRef())
                    return
                }
                SensorType.PANIC -> {
                    Analytics.AnalyticsTracker.getInstance().track("Device panic mode click", getAccountRef())
                    if (account!!.isPanicActive) {
                        // If panicRef is null nothing opens, but the return below still skips the
                        // later checks.
                        account?.panicRef()?.let { PanicActivity.start(activity!!, getAccountRef(), it) }
                    } else {
                        SensorInfoActivity.start(activity!!, sensor, getAccountRef())
                    }
                    return
                }
                else -> {
                }
            }
        }
        // Only sensors not handled above reach this check. Geofence, apps and contacts open only
        // while the trial runs and the account is unlocked.
        if (!account!!.isTrialExpired() && !account!!.isLocked) {
            when (sensor) {
                SensorType.GEO_FENCING -> {
                    Analytics.AnalyticsTracker.getInstance().track("Device geofence click", getAccountRef())
                    GeoFencingViewActivity.open(activity!!, getAccountRef())
                }
                SensorType.APPS -> {
                    Analytics.AnalyticsTracker.getInstance().track("Device apps click", getAccountRef())
                    SensorInfoActivity.start(activity!!, sensor, getAccountRef())
                }
                SensorType.CONTACTS -> {
                    Analytics.AnalyticsTracker.getInstance().track("Device contacts click", getAccountRef())
                    SensorInfoActivity.start(activity!!, sensor, getAccountRef())
                }
                else -> {
                    // Any other sensor type gets the same CP dialog as an account with CP
                    // disabled.
                    LogsDetailsInCpDialog().show(fragmentManager, "go_to_cp_dialog")
                }
            }
        } else {
            // An expired trial or a locked account hands the account ref to the host activity
            // instead of opening a screen.
            notifyListener()
        }
    }

    private fun notifyListener() {
        // A click can arrive after the fragment is detached and activity is null. Then the event
        // is logged and nothing else happens.
        val activity = activity
        if (activity == null) {
            Logger.log(TAG, "Fragment detached!")
            return
        }
        if (account!!.needsSevenDaysBanner()) {
            FirebaseAnalytics.getInstance(activity).logEvent("banner_seven_days", null)
        }
        (activity as AccountRefListener).onAccountRef(account!!.ref)
    }

    /**
     * Holds only the ref string, so the refresh call does not depend on the fragment's view or
     * account field.
     */
    private class RefreshListener constructor(private val accountRef: String) : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            SensorService.refresh(accountRef)
        }
    }

    companion object {
        private const val TAG = "SensorsInfoFragment"
        private const val KEY_ACCOUNT_REF = "account_ref"

        @JvmStatic
        fun newInstance(account: Account): SensorsInfoFragment {
            return SensorsInfoFragment().apply {
                // Keeping the ref in the arguments Bundle lets the framework restore it when it
                // recreates the fragment.
                arguments = Bundle().apply { putString(KEY_ACCOUNT_REF, account.ref) }
            }
        }
    }
}
