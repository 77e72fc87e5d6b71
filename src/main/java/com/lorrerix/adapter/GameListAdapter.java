/*
 * List adapter that turns a list of GamesModel into rows showing a title and a Picasso-loaded
 * cover, reusing recycled row views. Each row opens SpinPlayActivity with the game's detail image,
 * description, conditions and id as extras. The list is held by reference, not copied, so later
 * changes to it show once the adapter is notified.
 */
package com.lorrerix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrerix.R;
import com.lorrerix.SpinPlayActivity;
import com.lorrerix.model.GamesModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Rows of the games list: cover image and title. A tap opens the game's play screen.
 */
public class GameListAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<GamesModel> games;
    private LayoutInflater li;

    public GameListAdapter(Context context, ArrayList<GamesModel> list) {
        this.mContext = context;
        this.games = list;
        li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view never asks for a row from it.
        if (games != null)
            return games.size();
        else return 0;
    }

    @Override
    public Object getItem(int position) {
        return games.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = li.inflate(R.layout.game_list_row, parent, false);
        }
        // Declared final so the click listener below can read the game for this position.
        final GamesModel game = games.get(position);
        ImageView cover = (ImageView) v.findViewById(R.id.gameimage);
        TextView title = (TextView) v.findViewById(R.id.gametitle);
        title.setText(game.gameTitle);
        // Shows the placeholder while loading and the app icon if loading fails. Loading into a
        // recycled view replaces the request the view's earlier row made.
        Picasso.with(mContext)
                .load(game.gameImage)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.app_icon).into(cover);
        // A new listener is set on every bind, replacing the one a recycled view carried, so a tap
        // always opens the game that row now shows.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, SpinPlayActivity.class);
                i.putExtra("image", game.detailGameImage);
                i.putExtra("description", game.gameDescription);
                i.putExtra("conditions", game.gameConditions);
                i.putExtra("dealid", game.gameId);
                // the list may be built on the application context
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i);
            }
        });
        return v;
    }
}
