/*
 * RecyclerView adapter that shows each string of the given list as one TextView row, in list
 * order. The row layout's root must be a TextView, because the holder is built by casting it.
 */
package mellero.monish.stationwisematerialissue.mungiengineers.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import mellero.monish.stationwisematerialissue.R;

/**
 * Lists the assembly stations of one line, one row a station showing its name.
 */
public class ConsumerAdapter extends RecyclerView.Adapter<ConsumerAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied, so changes made to the list later appear only after the
     * adapter is notified of them.
     */
    private List<String> mStations;
    private Context mContext;

    public ConsumerAdapter(List<String> stations, Context context) {
        mStations = stations;
        mContext = context;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtStation;

        public MyViewHolder(TextView view) {
            super(view);
            txtStation = view;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so RecyclerView can add the row itself. The cast throws
        // ClassCastException if station_row's root is not a TextView.
        return new MyViewHolder((TextView) LayoutInflater.from(mContext).inflate(R.layout.station_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.txtStation.setText(mStations.get(position));
    }

    @Override
    public int getItemCount() {
        return mStations.size();
    }
}
