/*
 * Runs an onboarding funnel built from a four-page non-swipeable slide pager, a radio-group
 * indicator, and a continue button that steps through the pages and, on the last one, starts the
 * free-subscription purchase through the BaseIabActivity hooks. Page selection and indicator
 * checks drive each other, and the close button appears only on the fourth page. After a
 * successful purchase at initial purchase the user moves on to UpgradePurchaseActivity; if a
 * subscription is already owned, profile selection opens instead. reloadSubscriptions and
 * updatePrices share notFoundPending to show a one-time toast after a reload.
 */
package com.veltelix.lite.funnel.october.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.view.ViewPager
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import com.veltelix.lite.R
import com.veltelix.lite.common.util.setVisible
import com.veltelix.lite.common.entity.DeviceType
import com.veltelix.lite.common.ui.DemoActivity
import com.veltelix.lite.common.ui.SelectProfileActivity
import com.veltelix.lite.funnel.october.ui.adapter.SlidesAdapter
import com.veltelix.lite.funnel.october.ui.viewpager.NonSwipeableViewPager
import com.veltelix.lite.parent.iab.BaseIabActivity
import com.veltelix.lite.parent.iab.PurchaseData
import com.veltelix.lite.parent.iab.PurchaseResult
import com.veltelix.lite.parent.ui.menu.OptionsMenuHandler

class WelcomeActivity : BaseIabActivity() {

    /**
     * True whenever the activity is started through launch or start, since launch always puts
     * "initial_purchase". The flag selects the routing in onPurchaseResult, onOwnedSubsChecked and
     * onBackPressed.
     */
    private var initialPurchase = false

    companion object {
        @JvmStatic
        fun start(context: Context) =
            launch(context)

        fun launch(
            context: Context,
            eventAction: String = "classic_purchase_successful"
        ) {
            context.startActivity(
                Intent(context, WelcomeActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("purchase_event", eventAction)
                    .putExtra("initial_purchase", true)
            )
        }
    }

    // Set while subscriptions are reloaded; a toast is shown once prices arrive.
    private var notFoundPending = false
    private val optionsMenuHandler = OptionsMenuHandler()
    private lateinit var slidesAdapter: SlidesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome_funnel_october)

        initialPurchase = intent.getBooleanExtra("initial_purchase", false)

        // launch puts no "account_ref" extra, so this is null unless another caller adds one.
        val accountRef = intent.getStringExtra("account_ref")
        val purchaseEvent = requireNotNull(intent.getStringExtra("purchase_event"))

        slidesAdapter = SlidesAdapter(supportFragmentManager)
        val slides = findViewById<NonSwipeableViewPager>(R.id.slides)
        slides.adapter = slidesAdapter
        // Keeps the indicator in step with the pager; for example, selecting page 2 checks
        // slide_3. Positions outside 0 to 3 leave the indicator unchanged.
        slides.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> findViewById<RadioGroup>(R.id.indicator).check(R.id.slide_1)
                    1 -> findViewById<RadioGroup>(R.id.indicator).check(R.id.slide_2)
                    2 -> findViewById<RadioGroup>(R.id.indicator).check(R.id.slide_3)
                    3 -> findViewById<RadioGroup>(R.id.indicator).check(R.id.slide_4)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })

        // Works in the reverse direction of the page listener. Checking a radio button from
        // onPageSelected fires this listener too, but setCurrentItem on the page already shown
        // raises no new page event, so the two listeners do not loop. The close button is hidden
        // first and shown again only for slide_4.
        findViewById<RadioGroup>(R.id.indicator).setOnCheckedChangeListener { _, checkedId ->
            findViewById<ImageButton>(R.id.close_btn).setVisible(false)
            when (checkedId) {
                R.id.slide_1 -> findViewById<NonSwipeableViewPager>(R.id.slides).setCurrentItem(0)
                R.id.slide_2 -> findViewById<NonSwipeableViewPager>(R.id.slides).setCurrentItem(1)
                R.id.slide_3 -> findViewById<NonSwipeableViewPager>(R.id.slides).setCurrentItem(2)
                R.id.slide_4 -> {
                    findViewById<NonSwipeableViewPager>(R.id.slides).setCurrentItem(3)
                    findViewById<ImageButton>(R.id.close_btn).setVisible(true)
                }
            }
        }

        findViewById<Button>(R.id.switch_to_child_btn).setOnClickListener {
            SelectProfileActivity.start(this, DeviceType.CHILD)
        }

        findViewById<ImageButton>(R.id.close_btn).setOnClickListener {
            DemoActivity.start(this)
        }

        findViewById<Button>(R.id.continue_btn).setOnClickListener {
            // Pages 0 and 1 just advance. From page 2, moving to the last page also reveals the
            // close button. On page 3, the free subscription SKU from mPrefHelper is bought with
            // the event and account ref taken from the intent.
            when (findViewById<NonSwipeableViewPager>(R.id.slides).currentItem) {
                0, 1 -> {
                    findViewById<NonSwipeableViewPager>(R.id.slides).setCurrentItem(
                        findViewById<NonSwipeableViewPager>(R.id.slides).currentItem + 1
                    )
                }
                2 -> {
                    findViewById<NonSwipeableViewPager>(R.id.slides).setCurrentItem(
                        findViewById<NonSwipeableViewPager>(R.id.slides).currentItem + 1
                    )
                    findViewById<ImageButton>(R.id.close_btn).setVisible(true)
                }
                3 -> {
                    startPurchase(accountRef, purchaseEvent, listOf(mPrefHelper.freeSubSku))
                }
            }
        }
    }

    /**
     * Marks a pending reload, shows the progress overlay and asks the base class to query
     * inventory again; the next updatePrices consumes the flag.
     */
    fun reloadSubscriptions() {
        notFoundPending = true

        findViewById<View>(R.id.progress_layout).setVisible(true)
        queryInventory(false)
    }

    override fun onPurchaseResult(result: PurchaseResult, purchaseData: PurchaseData?) {
        super.onPurchaseResult(result, purchaseData)
        if (result.isSuccess) {
            // At initial purchase, success moves on to the upgrade offer with its own event name
            // and no account ref; otherwise this screen simply closes.
            if (initialPurchase) {
                UpgradePurchaseActivity.launch(this, "manage_renew_successful")
            } else {
                finish()
            }
        }
    }

    override fun onOwnedSubsChecked() {
        // An existing subscription at initial purchase bypasses the slides: profile selection
        // opens and this screen finishes.
        if (initialPurchase && mOwnedSubs.isNotEmpty()) {
            SelectProfileActivity.start(this)
            finish()
        } else {
            queryPurchases()
        }
    }

    override fun updatePrices() {
        // Prices the paid tiles the same way as UpgradePurchaseActivity and adds the free tile,
        // whose description is filled from the free-trial SKU's price. Each tile is hidden when
        // its details are missing from skuDetailsById.
        val product3MonthsDetails = threeMonthSkus[0]?.let { sku -> skuDetailsById[sku] }
        findViewById<ConstraintLayout>(R.id.three_months_layout).setVisible(product3MonthsDetails != null, {
            findViewById<TextView>(R.id.three_months_price).text = product3MonthsDetails!!.price
        })

        val productYearDetails = twelveMonthSkus[0]?.let { sku -> skuDetailsById[sku] }
        findViewById<ConstraintLayout>(R.id.twelve_months_layout).setVisible(productYearDetails != null, {
            findViewById<TextView>(R.id.twelve_months_price).text = productYearDetails!!.price
        })

        val freeTrialSku = mPrefHelper.freeSubSku
        val freeSubDetails = skuDetailsById[freeTrialSku]
        findViewById<ConstraintLayout>(R.id.free_sub_layout).setVisible(freeSubDetails != null, {
            findViewById<TextView>(R.id.free_desc).text =
                getString(R.string.three_day_free_trial_desc, freeSubDetails!!.price)
        })
        findViewById<View>(R.id.progress_layout).setVisible(false)

        // The flag is cleared before the toast, so the toast appears once per reloadSubscriptions
        // call and later price updates stay silent.
        if (notFoundPending) {
            notFoundPending = false
            Toast.makeText(this, R.string.subscription_could_not_be_found, Toast.LENGTH_LONG).show()
        }
    }

    override fun hideProgress() {
        findViewById<View>(R.id.progress_layout).setVisible(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return optionsMenuHandler.handle(item, this) || super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // At initial purchase, back opens the demo instead of leaving, and this activity is not
        // finished.
        if (initialPurchase) {
            DemoActivity.start(this)
        } else {
            super.onBackPressed()
        }
    }
}
