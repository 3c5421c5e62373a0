/*
 * Binds each free class to a row with its title and a thumbnail loaded by
 * Tools.displayImageOriginal, and on a tap hands the whole model to the listener's fetchVimeoUrls.
 * The list is held by reference, not copied, so changes the caller makes show after the adapter is
 * notified.
 */
package com.tornevo.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.listener.VimeoFreeLiveListener;
import com.tornevo.core.model.FreeClassModel;
import com.tornevo.core.utils.Tools;

import java.util.List;

/**
 * Rows of live and upcoming free classes; a tap asks the listener for the class's video links.
 */
public class FreeClassLiveAndUpcomingAdapter extends RecyclerView.Adapter<FreeClassLiveAndUpcomingAdapter.ViewHolder> {

    private final Context context;
    /**
     * Shared with the caller; the adapter only reads it.
     */
    private final List<FreeClassModel> list;
    private final VimeoFreeLiveListener listener;

    public FreeClassLiveAndUpcomingAdapter(Context context, List<FreeClassModel> list, VimeoFreeLiveListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_free_class, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FreeClassModel model = list.get(position);
        holder.title.setText(model.getTitle());
        // The image load uses the context given to the adapter, not the row's.
        Tools.displayImageOriginal(context, holder.thumbnail, model.getThumbnail());
        // The tap passes the model bound at this position; loading the video is left to the
        // listener.
        holder.itemView.setOnClickListener(v -> listener.fetchVimeoUrls(model));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView thumbnail;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            title = itemView.findViewById(R.id.title);
        }
    }
}
