/*
 * Shows a list of panic history entries, one text row each, filled from the entry's time as a date
 * and a time. Each row reports a click only as its adapter position. The shared itemClickHandler
 * turns that position back into an entry from the current list and passes it to the constructor's
 * listener. setHistories replaces the whole list and redraws every row.
 */
package com.veltelix.lite.parent.sensors.panic.ui.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.veltelix.lite.R
import com.veltelix.lite.common.util.formatDate
import com.veltelix.lite.common.util.formatTime
import com.veltelix.lite.parent.model.entity.PanicHistory
import com.veltelix.lite.parent.ui.adapter.BaseRecyclerAdapter

class PanicHistoryRecyclerAdapter(
        val listener: (PanicHistory) -> Unit
) : BaseRecyclerAdapter<PanicHistoryRecyclerAdapter.HistoryViewHolder>() {

    private val histories = mutableListOf<PanicHistory>()
    /**
     * The position is looked up when the click happens, so after setHistories a click reaches
     * whatever entry now sits at that index.
     */
    private val itemClickHandler: (Int) -> Unit = { position ->
        listener(histories[position])
    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * show only after another call. notifyDataSetChanged rebinds all rows because no finer change
     * is known.
     */
    fun setHistories(histories: List<PanicHistory>) {
        this.histories.clear()
        this.histories.addAll(histories)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.panic_history_item, parent, false)
        // Each holder gets the handler as soon as it is created. Its listener is lateinit, so a
        // click before this assignment would throw.
        return HistoryViewHolder(view).apply { listener = itemClickHandler }
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        holder.bind(histories[position])
    }

    override fun getItemCount(): Int = histories.size

    class HistoryViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.activated)
        lateinit var activated: TextView
        lateinit var listener: (Int) -> Unit

        init {
            ButterKnife.bind(this, view)
        }

        fun bind(panicHistory: PanicHistory) {
            val time = panicHistory.time
            // The same time value fills both format arguments of the string resource, the date
            // first and the time second.
            activated.text = view.context.getString(
                    R.string.panic_was_activated,
                    formatDate(time),
                    formatTime(time))
        }

        // Bound to the whole item view
        @OnClick
        fun onClick() {
            // adapterPosition is NO_POSITION while the item is being removed or laid out. Those
            // clicks are dropped so histories is never indexed with it.
            adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let {
                listener.invoke(it)
            }
        }
    }
}
