/*
 * Binds a list of SingleApp entries to rows built from the layout it is given. Each row shows the
 * app name and a photo loaded by Picasso. Row clicks go to the clickListener set through
 * setClickListener. add, remove and setItems change the list and send the matching change notice,
 * so RecyclerView redraws only what it must.
 */
package funny.vn.iamsurethiswillwork;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

    /**
     * Holds the row's image, text and button views, so binding does not have to look them up
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView text;
        public Button downloadBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.gma_app_img);
            text = itemView.findViewById(R.id.gma_app_tv);
            downloadBtn = itemView.findViewById(R.id.gma_btn_download);
        }
    }

    private List<SingleApp> items;
    private int itemLayout;

    /**
     * Must be set before any row is clicked, because the listener made in onCreateViewHolder calls
     * it directly.
     */
    private clickListener mClickListener;
    private static final String TAG = "RecyclerAdapter";

    public void setClickListener(clickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SingleApp item = items.get(position);
        holder.text.setText(item.getName());
        // Clears the old bitmap first; otherwise a recycled row shows the previous app's photo
        // until Picasso finishes.
        holder.image.setImageBitmap(null);
    Log.d(TAG, "onBindViewHolder: " +item.getPhotoUrl().substring(2));
        Picasso.with(holder.image.getContext()).load("http:" + item.getPhotoUrl()).into(holder.image);
        holder.itemView.setTag(item);
    }

    public RecyclerAdapter(List<SingleApp> items, int itemLayout) {
        this.items = items;
        this.itemLayout = itemLayout;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.clickEvent(v);
            }
        });
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void add(SingleApp  item) {
        items.add(item);
        // The new item is last in the list, so its index is size minus one.
        notifyItemInserted(items.size() - 1);
    }
    public void setItems(List<SingleApp>  items)
    {
        this.items = items;
        notifyDataSetChanged();
    }
    public void remove(SingleApp item) {
        // The item must be in the list; its index is taken before removal so that the same
        // position can be reported.
        int position = items.indexOf(item);
        items.remove(position);
        notifyItemRemoved(position);
    }
}
