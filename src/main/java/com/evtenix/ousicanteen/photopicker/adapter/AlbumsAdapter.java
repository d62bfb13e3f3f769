/*
 * Adapts a list of albums for a grid. The caller supplies the list through setArrayList, and
 * getCount treats a null list as empty. getView inflates item_albums once per recycled cell and
 * keeps its three views in a ViewHolder tag. It then fills in the name, a "N张" count and a
 * centre-cropped cover from the album's first picture.
 */
package com.evtenix.ousicanteen.photopicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.photopicker.bean.PhotoUpImageBucket;

import java.io.File;
import java.util.List;

/**
 * Grid of the gallery's albums: the first picture as cover, the album name and its picture count.
 */
public class AlbumsAdapter extends BaseAdapter {

    private final Context context;
    /**
     * setArrayList replaces the reference without copying it. BaseAdapter does not refresh by
     * itself, so the caller must call notifyDataSetChanged afterwards.
     */
    private List<PhotoUpImageBucket> arrayList;

    public AlbumsAdapter(Context context) {
        this.context = context;
    }

    public void setArrayList(List<PhotoUpImageBucket> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid can be attached before the albums have loaded.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Has no null guard, unlike getCount; the grid only asks for positions below getCount.
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_albums, parent, false);
            holder = new ViewHolder();
            holder.ivCover = convertView.findViewById(R.id.iv_album_cover);
            holder.tvName = convertView.findViewById(R.id.tv_album_name);
            holder.tvCount = convertView.findViewById(R.id.tv_album_count);
            // The holder is stored in the tag so a recycled cell skips the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PhotoUpImageBucket bucket = arrayList.get(position);
        holder.tvName.setText(bucket.getBucketName());
        // Uses the stored count, not the list size. For example, a count of 12 shows "12张".
        holder.tvCount.setText(bucket.getCount() + "张");
        // The cover is the first list item. Albums built by PhotoUpAlbumHelper list the most
        // recently modified picture first.
        if (bucket.getImageList() != null && !bucket.getImageList().isEmpty()) {
            Glide.with(context).load(new File(bucket.getImageList().get(0).getImagePath())).centerCrop().into(holder.ivCover);
        } else {
            // Clears the cover so a recycled cell does not keep the previous album's image.
            holder.ivCover.setImageDrawable(null);
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView ivCover;
        TextView tvName;
        TextView tvCount;
    }
}
