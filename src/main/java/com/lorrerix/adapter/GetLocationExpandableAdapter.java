/*
 * Expandable list adapter whose groups are the header strings and whose children are the
 * NewLocationModel stores filed under each header in the map. Children are looked up by header
 * text on every call, so every header needs an entry in the map. A tapped store opens
 * LocationStoresActivity with its merchant id and address.
 */
package com.lorrerix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lorrerix.LocationStoresActivity;
import com.lorrerix.R;
import com.lorrerix.model.NewLocationModel;

import java.util.HashMap;
import java.util.List;

/**
 * Stores grouped by operation type. A tap on a store opens its deals.
 */
public class GetLocationExpandableAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<String> listDataHeader;
    /**
     * Keyed by the same strings as listDataHeader, so two equal headers share one child list.
     */
    private HashMap<String, List<NewLocationModel>> listDataChild;
    private LayoutInflater li;

    public GetLocationExpandableAdapter(Context context, List<String> listDataHeader,
                                        HashMap<String, List<NewLocationModel>> listDataChild) {
        this.mContext = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listDataChild;
        li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Resolves the header text first and then its map entry; the map must hold a list for
        // every header, because that list's size is read directly.
        return listDataChild.get(listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, and hasStableIds reports false, so the list does not
        // rely on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = li.inflate(R.layout.location_group_row, parent, false);
        }
        TextView title = (TextView) v.findViewById(R.id.grouptitle);
        title.setText(listDataHeader.get(groupPosition));
        return v;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = li.inflate(R.layout.location_child_row, parent, false);
        }
        // Goes through getChild, so rows use the same header-to-list lookup as the counts.
        final NewLocationModel store = (NewLocationModel) getChild(groupPosition, childPosition);
        ((TextView) v.findViewById(R.id.storename)).setText(store.getMerchantName());
        ((TextView) v.findViewById(R.id.storelocation)).setText(store.getLocation());
        ((TextView) v.findViewById(R.id.storeaddress)).setText(store.getAddress());
        // Rebound on each call, so a recycled row opens the store it now shows. No new-task flag
        // is added here as it is in GameListAdapter, so the context given to the adapter has to be
        // able to start activities itself, such as an activity.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(mContext, LocationStoresActivity.class);
                in.putExtra("MerchantId", store.getMerchantID());
                in.putExtra("MerchantAddress", store.getAddress());
                mContext.startActivity(in);
            }
        });
        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
