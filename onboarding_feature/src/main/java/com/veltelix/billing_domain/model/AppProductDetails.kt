package com.veltelix.billing_domain.model

import com.android.vending.billing.PlayBilling

/** A subscription as the paywalls show it, read from the billing service's product details. */
data class AppProductDetails(
    val productId: String,
    val price: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val isTrial: Boolean,
    /** Length of one billing period in weeks; a month is 52 / 12 weeks. */
    val weeks: Float,
    /** The billing period as the price reads it: "per week", "per 3 months". */
    val subPeriodString: String,
) {
    companion object {
        private val PERIOD = Regex("P(\\d+)([WMY])")
        private val UNITS = mapOf("W" to "week", "M" to "month", "Y" to "year")

        fun from(details: PlayBilling.SkuDetails): AppProductDetails {
            val (count, unit) = PERIOD.matchEntire(details.subscriptionPeriod)?.destructured
                ?: error("Unsupported subscription period ${details.subscriptionPeriod}")
            val n = count.toInt()
            val weeks = when (unit) {
                "W" -> n.toFloat()
                "M" -> n * 52f / 12
                else -> n * 52f
            }
            val name = UNITS.getValue(unit)
            return AppProductDetails(
                details.sku,
                details.price,
                details.priceAmountMicros,
                details.priceCurrencyCode,
                details.freeTrialPeriod.isNotEmpty(),
                weeks,
                if (n == 1) "per $name" else "per $n ${name}s",
            )
        }
    }
}
