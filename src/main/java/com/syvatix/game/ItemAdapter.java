package com.syvatix.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Adapter that shows one image per entry of images. The row count always equals the array length.
 */
public class ItemAdapter extends BaseAdapter
{
     Context mContext;
     public  int images[];
     private LayoutInflater inflater;

    public ItemAdapter(Context c, int images[])
    {
        mContext = c;
         this.images = images;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return images.length;
    }

    /**
     * The position serves as both item and id, so ids stay stable only while the array order is
     * unchanged.
     */
    public Object getItem(int position) {

        return position;

    }

    public long getItemId(int position)
    {

        return position;

    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows inflate the layout and look up the ImageView once. Recycled rows reuse the
        // holder stored in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.itemadeptor, null);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.background_color);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // recycled views must be rebound to the image of the current position
        Glide.with(mContext).load(images[position]).into(holder.image);
        return convertView;

    }

    /**
     * Only image is bound in getView; the other fields are never set here.
     */
    static class ViewHolder
    {
          TextView Level_name;
          ImageView image;
          ImageView fstar;
          ImageView sstar;
          ImageView tstar;

    }
}
