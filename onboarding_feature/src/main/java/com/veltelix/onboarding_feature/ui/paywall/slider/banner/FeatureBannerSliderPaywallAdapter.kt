/*
 * Feeds the paywall's pager one page per BannerSliderItem, in enum order, filling each page's
 * image and two texts from the entry's resources. Each holder finds its three views once when
 * created, and binding only sets their content and a click listener.
 */
package com.veltelix.onboarding_feature.ui.paywall.slider.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.veltelix.onboarding_feature.R

/** One page per feature banner; a tap on a page hands its item to [onClick]. */
class FeatureBannerSliderPaywallAdapter(
    private val onClick: (BannerSliderItem) -> Unit,
) : RecyclerView.Adapter<FeatureBannerSliderPaywallAdapter.BannerViewHolder>() {

    private val items = BannerSliderItem.values()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BannerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_banner_slider, parent, false))

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val item = items[position]
        holder.image.setImageResource(item.image)
        holder.title.setText(item.title)
        holder.subtitle.setText(item.subtitle)
        // The listener is replaced on each bind, so a recycled holder reports the item now at its
        // position.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws IllegalArgumentException if item_banner_slider lacks the id.
         */
        val image: ImageView = ViewCompat.requireViewById(view, R.id.ivBanner)
        val title: TextView = ViewCompat.requireViewById(view, R.id.tvBannerTitle)
        val subtitle: TextView = ViewCompat.requireViewById(view, R.id.tvBannerSubtitle)
    }
}
