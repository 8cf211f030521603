/*
 * Keeps two parallel lists, names and links, where index i of each belongs to the same row. update
 * appends to both and notifies only the new position. Binding reads names by position, and a tap
 * maps the tapped view back to its position to read the link at that same index. The RecyclerView
 * is held so the click handler can find that position, and the context both inflates rows and
 * starts the viewer.
 */
package com.zalravan.sahilappstudios.allclearfe;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of file names, filled one entry at a time by update(). A tap opens the entry's link in
 * PDFViewerD over the list, so Back returns to it.
 */
public class MySAadapter extends RecyclerView.Adapter<MySAadapter.ViewHolder> {
    RecyclerView recyclerView;
    Context context;
    /**
     * Row names. This list must stay the same length as urls, since a tap reads urls at the index
     * of the tapped name.
     */
    ArrayList<String> items;
    ArrayList<String> urls;

    public MySAadapter(RecyclerView recyclerView, Context context, ArrayList<String> items, ArrayList<String> urls) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.items = items;
        this.urls = urls;
    }

    public void update(String name, String url) {
        items.add(name);
        urls.add(url);
        // Notifies only the inserted slot: with 3 rows already present, the new row lands at index
        // 3 and only that row is bound.
        notifyItemInserted(items.size() - 1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.file_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.nameOfFile.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameOfFile;

        public ViewHolder(View itemView) {
            super(itemView);
            nameOfFile = itemView.findViewById(R.id.nameOfFile);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, not at binding time, because holders are
                    // reused for other rows as the list scrolls.
                    int position = recyclerView.getChildLayoutPosition(view);
                    // Started from context without finishing anything, so the list stays behind
                    // the viewer.
                    Intent intent = new Intent(context, PDFViewerD.class);
                    intent.putExtra("LOAD_URL", urls.get(position));
                    context.startActivity(intent);
                }
            });
        }
    }
}
