/*
 * Shows a paid-upgrade screen with a three-month tile and a twelve-month tile, each starting a
 * purchase of its SKU list through the BaseIabActivity billing flow, and sends the user on to the
 * registration or login screen. onCreate wires the tiles to the intent extras, and the overridden
 * base hooks fill in prices and hide the progress overlay. A successful purchase, an owned
 * subscription at initial purchase, or the back key each lead to openRegistration.
 */
package com.veltelix.lite.funnel.october.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.veltelix.lite.ParentalApplication
import com.veltelix.lite.R
import com.veltelix.lite.common.analytics.Analytics
import com.veltelix.lite.common.util.AppUtils
import com.veltelix.lite.common.util.setVisible
import com.veltelix.lite.common.entity.DeviceType
import com.veltelix.lite.parent.iab.BaseIabActivity
import com.veltelix.lite.parent.iab.PurchaseData
import com.veltelix.lite.parent.iab.PurchaseResult
import com.veltelix.lite.parent.ui.RegisterOrLoginActivity
import com.veltelix.lite.parent.ui.menu.OptionsMenuHandler

class UpgradePurchaseActivity : BaseIabActivity() {

    /**
     * Read from the "initial_purchase" extra. launch never puts that extra, so the flag stays
     * false when this screen is opened through launch, and onOwnedSubsChecked then goes to
     * queryPurchases.
     */
    private var initialPurchase = false

    private val optionsMenuHandler = OptionsMenuHandler()

    companion object {
        // accountRef may be null; it travels in the "account_ref" extra and is handed unchanged to
        // startPurchase.
        fun launch(
            context: Context,
            eventAction: String,
            accountRef: String? = null
        ) {
            context.startActivity(
                Intent(context, UpgradePurchaseActivity::class.java)
                    .putExtra("purchase_event", eventAction)
                    .putExtra("account_ref", accountRef)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_purchase)

        initialPurchase = intent.getBooleanExtra("initial_purchase", false)

        val accountRef = intent.getStringExtra("account_ref")
        // requireNotNull throws IllegalArgumentException when the extra is absent; launch always
        // supplies it because eventAction is non-null.
        val purchaseEvent = requireNotNull(intent.getStringExtra("purchase_event"))

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setupToolbar(toolbar)

        toolbar.setNavigationIcon(R.drawable.ic_action_close)

        val subtitle = findViewById<TextView>(R.id.sub_title)
        subtitle.text = AppUtils.formatText(
            getString(R.string.upgrade_with_discount_now)
        )

        findViewById<ConstraintLayout>(R.id.three_months_layout).setOnClickListener {
            startPurchase(accountRef, purchaseEvent, threeMonthSkus)
        }

        findViewById<ConstraintLayout>(R.id.twelve_months_layout).setOnClickListener {
            startPurchase(accountRef, purchaseEvent, twelveMonthSkus)
        }

        // Only the two paid tiles are offered here; updatePrices never touches the free tile, so
        // it stays hidden.
        findViewById<ConstraintLayout>(R.id.free_sub_layout).setVisible(false)
        findViewById<Button>(R.id.restore_btn).setVisible(false)

        Analytics.AnalyticsTracker.getInstance().track("Subscription Page Open")
    }

    override fun onPurchaseResult(result: PurchaseResult, purchaseData: PurchaseData?) {
        super.onPurchaseResult(result, purchaseData)
        if (result.isSuccess) {
            openRegistration()
        }
    }

    override fun onOwnedSubsChecked() {
        // An owned subscription at initial purchase skips buying and goes straight to
        // registration, finishing this screen so the user does not come back to it.
        if (initialPurchase && mOwnedSubs.isNotEmpty()) {
            openRegistration()
            finish()
        } else {
            queryPurchases()
        }
    }

    override fun updatePrices() {
        // Only the first SKU of each list is priced. A null first entry or missing details hides
        // the tile, and the !! below would throw if its block ran with null details.
        val product3MonthsDetails = threeMonthSkus[0]?.let { sku -> skuDetailsById[sku] }
        findViewById<ConstraintLayout>(R.id.three_months_layout).setVisible(product3MonthsDetails != null, {
            findViewById<TextView>(R.id.three_months_price).text = product3MonthsDetails!!.price
        })

        val productYearDetails = twelveMonthSkus[0]?.let { sku -> skuDetailsById[sku] }
        findViewById<ConstraintLayout>(R.id.twelve_months_layout).setVisible(productYearDetails != null, {
            findViewById<TextView>(R.id.twelve_months_price).text = productYearDetails!!.price
        })

        findViewById<View>(R.id.progress_layout).setVisible(false)
    }

    override fun hideProgress() {
        findViewById<View>(R.id.progress_layout).setVisible(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return optionsMenuHandler.handle(item, this) || super.onOptionsItemSelected(item)
    }

    /**
     * Back does not close the screen; it forwards to registration and leaves this activity on the
     * stack.
     */
    override fun onBackPressed() {
        openRegistration()
    }

    fun openRegistration() {
        // The device type is written to settings as PARENT before RegisterOrLoginActivity starts.
        ParentalApplication.getCommonComponent().settings.deviceType = DeviceType.PARENT
        startActivity(Intent(this@UpgradePurchaseActivity, RegisterOrLoginActivity::class.java))
    }

}
