/*
 * Edits one stored geofence area of an account: it shows the area's name and address, lets the
 * user change the radius with a seek bar or a text field, lets them pick a notification type, and
 * saves or removes the area. onCreate reads both refs from the launching intent and injects the
 * DAO. It then observes two live queries: the area itself and the account's other areas. Radius
 * and notification are seeded from the area only while they are still unset, so later emissions
 * leave user edits alone. Radius changes rerun checkIntersection, which disables the save item
 * while the area overlaps a neighbour. Saving or deleting writes the marked area back, requests a
 * sync and closes the screen.
 */
package com.veltelix.lite.parent.sensors.geofence.ui

import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.PopupMenu
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import butterknife.BindInt
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.veltelix.lite.ParentalApplication
import com.veltelix.lite.R
import com.veltelix.lite.common.analytics.Analytics
import com.veltelix.lite.common.ui.BaseActivity
import com.veltelix.lite.parent.model.entity.GeoArea
import com.veltelix.lite.parent.model.dao.GeoFenceDao
import com.veltelix.lite.parent.model.dao.GeoFenceNotificationMapper
import com.veltelix.lite.parent.model.enums.GeoFenceNotification
import com.veltelix.lite.parent.model.enums.SyncOperation
import com.veltelix.lite.parent.sensors.geofence.model.GeoFenceManager
import com.veltelix.lite.parent.ui.menu.OptionsMenuHandler

import javax.inject.Inject

class GeoFencingEditActivity : BaseActivity() {

    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar
    @BindView(R.id.area_name) lateinit var areaName: TextView
    @BindView(R.id.area_address) lateinit var areaAddress: TextView
    @BindView(R.id.radius_text) lateinit var radiusText: EditText
    @BindView(R.id.radius_seek_bar) lateinit var seekBar: SeekBar
    @BindView(R.id.notification_subtitle) lateinit var notificationSubtitle: TextView
    /**
     * Offset between seek bar progress and radius: progress 0 stands for minRadius. It is also the
     * lower bound applied when checking and saving.
     */
    @JvmField @BindInt(R.integer.min_zone_radius) var minRadius: Int = 0

    @Inject lateinit var geoFenceDao: GeoFenceDao

    private val menuHandler = OptionsMenuHandler()
    private lateinit var accountRef: String
    private lateinit var areaRef: String
    private var geoFence: GeoArea? = null
    /**
     * Last intersection result, kept so the menu is rebuilt and the toast is shown only when the
     * result flips.
     */
    private var intersecting: Boolean = false
    /**
     * True while the user drags the seek bar; it defers intersection checks from text changes and
     * blocks saving.
     */
    private var tracking: Boolean = false
    /**
     * -1 marks a radius not yet seeded from the stored area.
     */
    private var radius: Int = -1
    /**
     * UNKNOWN marks a notification not yet seeded from the stored area.
     */
    private var notification: GeoFenceNotification = GeoFenceNotification.UNKNOWN
    /**
     * The account's other areas, replaced wholesale on each emission of the query.
     */
    private val areaGeoFences = ArrayList<GeoArea>()

    companion object Launcher {
        private const val ACCOUNT_REF_EXTRA = "ACCOUNT_REF"
        private const val AREA_REF_EXTRA = "AREA_REF"

        // Both extras are required; onCreate throws if either is missing.
        fun start(context: Context, accountRef: String, areaRef: String) = context.startActivity(
                Intent(context, GeoFencingEditActivity::class.java)
                        .putExtra(ACCOUNT_REF_EXTRA, accountRef)
                        .putExtra(AREA_REF_EXTRA, areaRef))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_geo_fencing_edit)
        accountRef = intent.getStringExtra(ACCOUNT_REF_EXTRA) ?:
                throw IllegalStateException("You must provide account ref in order to use this activity")
        areaRef = intent.getStringExtra(AREA_REF_EXTRA) ?:
                throw IllegalStateException("You must provide area ref in order to use this activity")
        // Injection must come before the DAO queries below.
        ParentalApplication.getParentComponent().inject(this)
        ButterKnife.bind(this)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.arrow_back)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags write the text, because setProgress from onAfterTextChanged
                // reports fromUser false, so the two widgets do not loop. For example, progress 20
                // with minRadius 50 shows "70".
                if (fromUser) {
                    radiusText.setText((progress + minRadius).toString())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                tracking = true
            }

            // Commits the radius and runs the single deferred check once the drag ends.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                radius = seekBar.progress + minRadius
                checkIntersection()
                tracking = false
            }
        })
        geoFenceDao.getArea(accountRef, areaRef).observe(this, object : Observer<GeoArea> {
            override fun onChanged(geoFence: GeoArea?) {
                // A missing or deleted area closes the screen.
                if (geoFence != null && !geoFence.isDeleted) {
                    this@GeoFencingEditActivity.geoFence = geoFence
                    areaName.text = geoFence.name
                    areaAddress.text = geoFence.getAddress(this@GeoFencingEditActivity)
                    if (notification == GeoFenceNotification.UNKNOWN) {
                        // Assumes a stored area always carries a notification and a radius.
                        notification = geoFence.notification!!
                        notificationSubtitle.setText(notification.labelRes)
                    }
                    if (radius == -1) {
                        radius = geoFence.radius!!
                        // This setText fires onAfterTextChanged, which runs the first intersection
                        // check once the area is known.
                        radiusText.setText(radius.toString())
                    }
                } else {
                    finish()
                }
            }
        })
        // Neighbours may arrive before the area; checkIntersection then returns early until the
        // area is set.
        geoFenceDao.getOtherAreas(accountRef, areaRef).observe(this, object : Observer<List<GeoArea>> {
            override fun onChanged(geoFences: List<GeoArea>?) {
                areaGeoFences.clear()
                areaGeoFences.addAll(geoFences ?: emptyList())
                checkIntersection()
            }
        })
    }

    @OnTextChanged(R.id.radius_text, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun onAfterTextChanged(editable: Editable) {
        if (!TextUtils.isEmpty(editable)) {
            radius = editable.toString().toInt()
            // Progress is clamped at 0, so a typed radius of 30 with minRadius 50 puts the bar at
            // its start.
            seekBar.setProgress(Math.max(0, radius - minRadius))
            // While dragging, onStopTrackingTouch does the check instead.
            if (!tracking) {
                checkIntersection()
            }
        }
    }

    @OnClick(R.id.remove_area)
    fun onDeleteClicked() {
        Analytics.AnalyticsTracker.getInstance().track("Geofence info click delete")
        saveOrDelete(delete = true)
    }

    /**
     * Mutates the observed area object in place. A save raises a radius below minRadius to
     * minRadius before writing.
     */
    private fun saveOrDelete(delete: Boolean) {
        val area = geoFence ?: return
        if (delete) {
            area.syncOperation = SyncOperation.REMOVE
        } else {
            area.radius = Math.max(radius, minRadius)
            area.notification = notification
            area.syncOperation = SyncOperation.UPDATE
        }
        geoFenceDao.update(area)
        // The local row is written first; the sync then picks up the marked operation.
        GeoFenceManager.requestSync()
        finish()
    }

    @OnClick(R.id.notification)
    fun showNotificationTypePopup() {
        // Item ids are the enum codes, which the listener maps back; the order follows the enum
        // order, and UNKNOWN is left out.
        val popup = PopupMenu(this, notificationSubtitle)
        val notifications = GeoFenceNotification.values()
        for (i in notifications.indices) {
            val option = notifications[i]
            if (option != GeoFenceNotification.UNKNOWN) {
                popup.menu.add(Menu.NONE, option.code, i, option.labelRes)
            }
        }
        popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                val option = GeoFenceNotificationMapper().toGeoFenceNotification(item.itemId)
                // Unmapped ids return false, leaving the click unhandled.
                if (option != null && option != GeoFenceNotification.UNKNOWN) {
                    notification = option
                    notificationSubtitle.setText(notification.labelRes)
                    return true
                }
                return false
            }
        })
        popup.show()
    }

    private fun checkIntersection() {
        val area = geoFence ?: return
        var intersects = false
        // Two circles overlap when the distance between their centres is at most the sum of their
        // radii. With a neighbour radius of 100 and a current radius of 50, any neighbour within
        // 150 metres counts.
        for (neighbour in areaGeoFences) {
            // check whether another area with specified radius intersects current area
            if (SphericalUtil.computeDistanceBetween(
                            LatLng(neighbour.latitude!!, neighbour.longitude!!),
                            LatLng(area.latitude!!, area.longitude!!)) <= neighbour.radius!! + Math.max(radius, minRadius)) {
                intersects = true
                break
            }
        }
        // The toast fires only when the result changes into intersecting.
        if (intersecting != intersects) {
            intersecting = intersects
            invalidateOptionsMenu()
            if (intersecting) {
                Toast.makeText(this, R.string.intersection_located_text, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.geogence_edit_options_menu, menu)
        // Rebuilt after invalidateOptionsMenu, so the enabled state follows the latest check.
        menu.findItem(R.id.save_area)?.isEnabled = !intersecting
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.save_area -> {
                // Saving is refused mid-drag, since the radius is committed only when the drag
                // ends.
                if (!tracking) {
                    saveOrDelete(delete = false)
                    true
                } else {
                    false
                }
            }
            else -> menuHandler.handle(item, this) || super.onOptionsItemSelected(item)
        }
    }
}
