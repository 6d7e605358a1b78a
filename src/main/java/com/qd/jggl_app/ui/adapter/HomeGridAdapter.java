/*
 * Feeds a GridView from a list of HomeGridBean items, inflating home_grid_item only for cells the
 * grid has no view for yet and caching the two child views in a ViewHolder kept as the view's tag,
 * so rebinding a reused cell only sets its text and icon.
 */
package com.qd.jggl_app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.home.model.HomeGridBean;

import java.util.List;

/**
 * Shortcut grid for a GridView: icon and label of each HomeGridBean (layout home_grid_item).
 * The list is read live, so changes to it show after notifyDataSetChanged.
 */
public class HomeGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<HomeGridBean> list;

    public HomeGridAdapter(Context context, List<HomeGridBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells and never calls getItem on it.
        return list == null ? 0 : list.size();
    }

    @Override
    public HomeGridBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions and change when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled cell already carries its ViewHolder tag, so findViewById runs only for newly
        // inflated cells.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_grid_item, parent, false);
            holder = new ViewHolder();
            holder.tvItem = convertView.findViewById(R.id.tv_item);
            holder.ivItem = convertView.findViewById(R.id.iv_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeGridBean bean = getItem(position);
        holder.tvItem.setText(bean.getName());
        // getIcon must return a drawable resource id, since it is passed to setImageResource.
        holder.ivItem.setImageResource(bean.getIcon());
        return convertView;
    }

    private static class ViewHolder {
        TextView tvItem;
        ImageView ivItem;
    }
}
