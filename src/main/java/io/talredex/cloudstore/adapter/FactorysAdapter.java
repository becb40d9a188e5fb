/*
 * Feeds an AdapterView such as a ListView with factor names, and marks one row with a visible
 * image and the activated state. The marked row is the one whose position equals the index given
 * at construction. Row views are recycled through a ViewHolder kept in the view's tag, so
 * findViewById runs only when a new row is inflated. The selected index cannot change after
 * construction, and an index that matches no position, such as -1, leaves every row unmarked.
 */
package io.talredex.cloudstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import io.talredex.cloudstore.R;
import io.talredex.data.entity.RelatedFactors;

import java.util.List;

public class FactorysAdapter extends BaseAdapter {

    private Context context;
    private List<RelatedFactors.DataBean.FactorDataBean> mFactors;
    private int mIndex;

    public FactorysAdapter(Context context, List<RelatedFactors.DataBean.FactorDataBean> mFactors, int index) {
        this.context = context;
        this.mFactors = mFactors;
        this.mIndex = index;
    }

    @Override
    public int getCount() {
        return mFactors.size();
    }

    @Override
    public Object getItem(int position) {
        return mFactors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View v;
        if (convertView == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_jh_factor, null);
            holder = new ViewHolder();
            holder.nameTv = v.findViewById(R.id.tv_name);
            holder.selectedImg = v.findViewById(R.id.img_selected);
            v.setTag(holder);
        } else {
            v = convertView;
            // A recycled view carries the holder attached when it was first inflated, so this cast
            // holds as long as every row comes from this method.
            holder = (ViewHolder) v.getTag();
        }
        holder.nameTv.setText(this.mFactors.get(position).getFactor_name());
        // Both the image and the activated state are set on every call, so a recycled view that
        // showed the selected row is cleared when it shows another position.
        holder.selectedImg.setVisibility(this.mIndex == position ? View.VISIBLE : View.GONE);
        holder.nameTv.setActivated(this.mIndex == position);
        return v;
    }

    final class ViewHolder {
        TextView nameTv;
        ImageView selectedImg;
    }

}
