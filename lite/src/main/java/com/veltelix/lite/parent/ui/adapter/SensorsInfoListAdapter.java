/*
 * Shows one row per SensorType for the selected account, each with the summed change count for
 * that type. update zeroes and refills a count array indexed by enum ordinal, so row position,
 * SENSORS index and count index all line up. Until an account is given there are no rows. A tap on
 * a row reports its sensor type to the listener passed in the constructor.
 */
package com.veltelix.lite.parent.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltelix.lite.R;
import com.veltelix.lite.common.model.enums.SensorType;
import com.veltelix.lite.parent.model.entity.Account;
import com.veltelix.lite.parent.model.entity.SensorCount;

import java.util.Arrays;
import java.util.List;

/** One row per sensor type of a loaded account: the sensor's title and its change count. */
public class SensorsInfoListAdapter extends BaseRecyclerAdapter<SensorsInfoListAdapter.ViewHolder> {

    public interface OnSensorClickListener {
        void onSensorClicked(SensorType sensor);
    }

    /**
     * Cached once; the row count and the array size both follow the number of enum constants.
     */
    private static final SensorType[] SENSORS = SensorType.values();

    private final OnSensorClickListener listener;
    private final int[] counts = new int[SENSORS.length];
    private boolean loaded;

    public SensorsInfoListAdapter(OnSensorClickListener listener) {
        this.listener = listener;
    }

    /** Shows no rows until an account is given; counts of one type are summed. */
    public void update(Account account, List<SensorCount> sensorCounts) {
        loaded = account != null;
        // Cleared first so counts from an earlier account or update never carry over.
        Arrays.fill(counts, 0);
        if (sensorCounts != null) {
            for (SensorCount count : sensorCounts) {
                // Two entries of one type with counts 3 and 4 give that row 7.
                counts[SensorType.Companion.fromCode(count.getType()).ordinal()] += count.getCount();
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sensor_info_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(SENSORS[position].getTitleRes());
        holder.count.setText(String.valueOf(counts[position]));
    }

    @Override
    public int getItemCount() {
        return loaded ? SENSORS.length : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView count;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.sensor_title);
            count = view.findViewById(R.id.sensor_count);
            view.setOnClickListener(v -> {
                // The position is NO_POSITION while the holder is being removed or the data awaits
                // layout; indexing SENSORS with it would throw.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.onSensorClicked(SENSORS[position]);
                }
            });
        }
    }
}
