/*
 * Shows trending dashboard items as a horizontal RecyclerView row of cards, each with a title and
 * an image loaded by Picasso. A tapped item is passed to the DashBoardFragment given to the
 * constructor. The adapter keeps a reference to the caller's list rather than a copy of it.
 */
package com.garlenor.searchlight.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.dto.DashboardTrendingSubObject;
import com.garlenor.searchlight.fragments.DashBoardFragment;
import com.garlenor.searchlight.views.RobotoTextView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class DashBoardHoriListAdapter extends RecyclerView.Adapter<DashBoardHoriListAdapter.SingleItemRowHolder> {

    private List<DashboardTrendingSubObject> items;
    private Context context;
    private OnDashBoardTrendingItemClick itemClickListener;

    public DashBoardHoriListAdapter(Context context, List<DashboardTrendingSubObject> itemsList, DashBoardFragment dashBoardFragment) {
        this.items = itemsList;
        this.context = context;
        // The fragment is stored as the click listener, so DashBoardFragment must implement
        // OnDashBoardTrendingItemClick.
        this.itemClickListener = dashBoardFragment;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_hori_recview_item, null);
        SingleItemRowHolder mh = new SingleItemRowHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int i) {

        final DashboardTrendingSubObject singleItem = items.get(i);

        holder.tvTitle.setText(singleItem.getTitle());

        // fit sizes the image to the ImageView, and the same placeholder drawable shows both while
        // the image loads and when loading fails.
        RequestCreator picassoRequestCreator = Picasso.with(context).load(singleItem.getImageURL());
        picassoRequestCreator.fit();
        picassoRequestCreator.placeholder(R.drawable.image_back);
        picassoRequestCreator.error(R.drawable.image_back);
        picassoRequestCreator.into(holder.itemImage);

        // singleItem is captured on each bind, so a recycled card reports the item it currently
        // shows.
        holder.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(singleItem);
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no cards and never asks to bind
        // one.
        return (null != items ? items.size() : 0);
    }

    public static class SingleItemRowHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemImage)
        ImageView itemImage;

        @BindView(R.id.tvTitle)
        RobotoTextView tvTitle;

        @BindView(R.id.category_card)
        CardView mCardView;

        SingleItemRowHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Implemented by whatever receives card taps; it is handed the tapped
     * DashboardTrendingSubObject.
     */
    public interface OnDashBoardTrendingItemClick {
        void onItemClick(DashboardTrendingSubObject jsonObject);
    }

}
