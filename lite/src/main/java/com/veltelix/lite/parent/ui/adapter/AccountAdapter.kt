/*
 * Shows a list of accounts, one row each, with a type icon, name, status line, purchase hint and a
 * change counter or highlight animation. updateAccounts diffs the new list against a snapshot of
 * the shown one and applies the result to accountItems. onBindViewHolder, getItemCount, getItemId
 * and the row click all read accountItems. Stable ids come from account.id, so RecyclerView
 * matches rows by account. The two schedulers are injected in init, so the parent component must
 * be available when the adapter is built.
 */
package com.veltelix.lite.parent.ui.adapter

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindColor
import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife
import butterknife.OnClick
import com.veltelix.lite.ParentalApplication
import com.veltelix.lite.R
import com.veltelix.lite.common.util.TimeUtils
import com.veltelix.lite.parent.model.entity.Account
import com.veltelix.lite.parent.model.enums.AccountType
import com.veltelix.lite.parent.ui.accounts.AccountListItem
import com.veltelix.lite.parent.ui.custom.ChangesCounter
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named

class AccountAdapter : RecyclerView.Adapter<AccountAdapter.ViewHolder>() {

    /**
     * Read by every adapter callback and by row clicks; changed only inside updateAccounts's
     * subscriber on uiScheduler.
     */
    private val accountItems: MutableList<AccountListItem> = mutableListOf()
    /**
     * Counts updateAccounts calls. If calls 1 and 2 overlap, call 2 sets this to 2, so call 1's
     * result, tagged 1, is dropped even if it arrives last.
     */
    private var updates = 0
    /**
     * When null, taps on rows do nothing.
     */
    var itemClickListener: ((Account) -> Unit)? = null

    /**
     * Stays lateinit until the inject call in init fills it; updateAccounts subscribes on it.
     */
    @Inject @field:Named("bg") lateinit var bgScheduler: Scheduler
    @Inject @field:Named("ui") lateinit var uiScheduler: Scheduler

    init {
        // With stable ids, getItemId returns account.id, so ids are expected to be unique within
        // one list for rows to be matched correctly.
        setHasStableIds(true)
        // Must run in the constructor, before any updateAccounts call reads bgScheduler or
        // uiScheduler.
        ParentalApplication.getParentComponent().inject(this)
    }

    fun updateAccounts(accounts: List<AccountListItem>) {
        // The diff runs on bgScheduler against a copy of the current list, and the list is
        // replaced only on uiScheduler. Only the latest call's result is applied, since a diff
        // from an earlier call no longer matches the list.
        val oldItems = accountItems.toList()
        // Incremented before subscribing, so a later call always carries a larger number than any
        // pending one.
        val update = ++updates
        Single.just(accounts)
                .subscribeOn(bgScheduler)
                .map { DiffUtil.calculateDiff(DiffCallback(oldItems, it)) to it }
                .observeOn(uiScheduler)
                .subscribe { res ->
                    if (update != updates) return@subscribe
                    // The list is replaced before dispatching, so rows that RecyclerView rebinds
                    // during the dispatch read the new items.
                    this.accountItems.run {
                        clear()
                        addAll(res.second)
                    }
                    // Sends only the insertions, removals, moves and changes the diff found,
                    // instead of refreshing the whole list.
                    res.first.dispatchUpdatesTo(this@AccountAdapter)
                }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.accounts_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(accountItems[position])
    }

    override fun getItemCount() = accountItems.size

    override fun getItemId(position: Int) = accountItems[position].account.id

    /**
     * An account is the same item when its id matches, and its row changes only when the listed
     * fields differ.
     */
    inner class DiffCallback constructor(private val oldItems: List<AccountListItem>, private val newItems: List<AccountListItem>) : DiffUtil.Callback() {
        override fun getOldListSize() = oldItems.size

        override fun getNewListSize() = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                if (oldItems.size > oldItemPosition && newItems.size > newItemPosition) {
                    oldItems[oldItemPosition].account.id == newItems[newItemPosition].account.id
                } else {
                    false
                }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                if (oldItems.size > oldItemPosition && newItems.size > newItemPosition) {
                    val oldItem = oldItems[oldItemPosition]
                    val newItem = newItems[newItemPosition]
                    // Only these fields count as content: those the row shows, and email, phone
                    // and trialUsed.
                    oldItem.account.name == newItem.account.name
                            && oldItem.account.type == newItem.account.type
                            && oldItem.account.isDisabled == newItem.account.isDisabled
                            && oldItem.account.email == newItem.account.email
                            && oldItem.account.phone == newItem.account.phone
                            && oldItem.account.isGooglePlay == newItem.account.isGooglePlay
                            && oldItem.account.trialUsed == newItem.account.trialUsed
                            && oldItem.account.isHighlighted == newItem.account.isHighlighted
                            && oldItem.account.hasSubscription == newItem.account.hasSubscription
                            && oldItem.account.isExpired == newItem.account.isExpired
                            && oldItem.account.isFreemium == newItem.account.isFreemium
                            && oldItem.account.isProcessing == newItem.account.isProcessing
                            && oldItem.account.isLinked == newItem.account.isLinked
                            && oldItem.account.expirationDate == newItem.account.expirationDate
                            && oldItem.changesCount == newItem.changesCount
                } else {
                    false
                }
    }

    /**
     * Holds one row's views and fills them from an AccountListItem in bind; a recycled holder is
     * rebound, so bind resets every view it touches.
     */
    inner class ViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

        @BindView(R.id.account_type_icon) lateinit var accountType: ImageView
        @BindView(R.id.expired_icon) lateinit var expiredIcon: ImageView
        @BindView(R.id.account_name) lateinit var accountName: TextView
        @BindView(R.id.expiration_info) lateinit var statusInfo: TextView
        @BindView(R.id.expiration_sub_info) lateinit var purchaseInfo: TextView
        @BindView(R.id.changes_counter_view) lateinit var changesCounter: ChangesCounter
        @BindView(R.id.list_item_layout) lateinit var mainLayout: View
        @BindView(R.id.highlight_view) lateinit var highLightView: View

        /**
         * These six views fade together for disabled accounts; mainLayout and highLightView keep
         * their alpha.
         */
        @BindViews(
                R.id.account_type_icon,
                R.id.expired_icon,
                R.id.account_name,
                R.id.expiration_info,
                R.id.expiration_sub_info,
                R.id.changes_counter_view
        ) lateinit var viewsList: List<@JvmSuppressWildcards View>

        /**
         * Stay 0 until ButterKnife.bind fills them in init.
         */
        @BindColor(R.color.account_subtitle_text) @JvmField var normalStateColor = 0
        @BindColor(R.color.green_btn) @JvmField var freeFeatureColor = 0
        @BindColor(R.color.expired_color) @JvmField var expiredStateColor = 0
        @BindColor(R.color.upgrade_sub_color) @JvmField var upgradeStateColor = 0

        private lateinit var context: Context

        /**
         * Created on this holder's first bind, since both highlight branches use it; context must
         * already be set.
         */
        private val animator by lazy {
            AnimatorInflater.loadAnimator(context, R.animator.panic_highlight_animation).apply { setTarget(highLightView) }
        }

        init {
            // Binds the views and colors first; context is set next, before the animator can be
            // loaded.
            ButterKnife.bind(this, rootView)
            context = rootView.context
        }

        @OnClick(R.id.list_item_layout)
        fun onItemClick() {
            // A row being removed has no position and is not tapped.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                // Reads the item at the current adapter position, so after list updates it reports
                // the account now in that row.
                itemClickListener?.invoke(accountItems[adapterPosition].account)
            }
        }

        fun bind(accountListItem: AccountListItem) {
            val account = accountListItem.account
            val isEnabled = !account.isDisabled
            mainLayout.isEnabled = isEnabled
            // Example: a disabled account dims the six views to 0.35 alpha and disables
            // mainLayout; an enabled one restores 1.0.
            ButterKnife.apply(viewsList, View.ALPHA, if (isEnabled) 1.0f else 0.35f)

            when (account.type) {
                AccountType.MOBILE -> accountType.setImageResource(R.drawable.icon_phone)
                AccountType.DESKTOP -> accountType.setImageResource(R.drawable.icon_laptop)
                else -> accountType.setImageDrawable(null)
            }

            // The expired icon shows only for an account that has no subscription and is expired.
            if (account.hasSubscription || !account.isExpired) {
                expiredIcon.visibility = View.GONE
            } else {
                expiredIcon.visibility = View.VISIBLE
            }

            accountName.text = account.name

            bindStatus(account)
            bindPurchaseInfo(account)
            // A highlighted row runs the highlight animation and shows the panic list on the
            // counter; otherwise the animation is ended, which also stops one left running on a
            // recycled holder.
            if (account.isHighlighted) {
                animator.start()
                highLightView.visibility = View.VISIBLE
                changesCounter.showPanicList()
            } else {
                animator.end()
                highLightView.visibility = View.GONE

                // Disabled or processing accounts show the processing state; enabled ones show
                // unlinked, or their change count.
                if (isEnabled && !account.isProcessing) {
                    if (!account.isLinked) {
                        changesCounter.showUnlinked()
                    } else {
                        // A null changesCount shows as 0.
                        changesCounter.setChanges(accountListItem.changesCount ?: 0)
                    }
                } else {
                    changesCounter.showProcessing()
                }
            }
        }

        /**
         * With a subscription: unlinked shows waiting for link, freemium or expired shows waiting
         * for purchase, else days left. Without one: processing, then expired, then unlinked, then
         * days left are checked in that order.
         */
        private fun bindStatus(account: Account) {
            val context: Context = mainLayout.context
            // Example: an expiration three days ahead gives 3, which both picks the plural form
            // and fills the number.
            val expirationInDays: Int = TimeUtils.daysUntil(account.expirationDate)
            if (account.hasSubscription) {
                if (!account.isLinked) {
                    statusInfo.setText(R.string.waiting_for_link)
                } else if (account.isFreemium || account.isExpired) {
                    statusInfo.setText(R.string.waiting_for_purchase)
                } else {
                    statusInfo.text = context.resources.getQuantityString(
                            R.plurals.expires_in, expirationInDays,
                            expirationInDays
                    )
                }
            } else {
                if (account.isProcessing) {
                    statusInfo.setText(R.string.processing)
                } else if (account.isExpired) {
                    statusInfo.setText(R.string.expired)
                } else {
                    if (!account.isLinked) {
                        statusInfo.setText(R.string.waiting_for_link)
                    } else {
                        statusInfo.text = context.resources.getQuantityString(
                                R.plurals.expires_in, expirationInDays,
                                expirationInDays
                        )
                    }
                }
            }

            // A Google Play icon or the other one is placed left of the status text; null context
            // theme is passed.
            val drawable: Drawable? = ResourcesCompat.getDrawable(
                    context.resources,
                    if (account.isGooglePlay) R.drawable.icon_google_play else R.drawable.icon_mspy,
                    null)
            statusInfo.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }

        private fun bindPurchaseInfo(account: Account) {
            // The free features color is the default; only the upgrade and renew cases change it.
            var stateColor: Int = freeFeatureColor
            // Reset to visible on each bind because a recycled holder may have hidden it.
            purchaseInfo.visibility = View.VISIBLE
            // With a subscription: freemium shows free features, expired shows the upgrade hint,
            // else the hint is hidden. Without one: expired shows the renew hint, while processing
            // or active hides it.
            if (account.hasSubscription) {
                if (account.isFreemium) {
                    purchaseInfo.setText(R.string.free_features)
                } else if (account.isExpired) {
                    purchaseInfo.setText(R.string.upgrade_freemium_subscription_accounts)
                    stateColor = upgradeStateColor
                } else {
                    purchaseInfo.visibility = View.GONE
                }
            } else {
                if (account.isProcessing) {
                    purchaseInfo.visibility = View.GONE
                } else if (account.isExpired) {
                    purchaseInfo.setText(R.string.renew_subscription_to_use_features_accounts)
                    stateColor = expiredStateColor
                } else {
                    purchaseInfo.visibility = View.GONE
                }
            }

            // The color is set even when the hint is hidden, so the next bind starts from a known
            // color.
            purchaseInfo.setTextColor(stateColor)
        }
    }
}
