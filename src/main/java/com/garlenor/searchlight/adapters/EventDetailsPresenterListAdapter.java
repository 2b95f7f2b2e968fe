/*
 * Shows presenters in a RecyclerView with two row kinds: a photo row when a presenter has document
 * data or an image URL, and a text-icon row when it has neither. getItemViewType picks the kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder reruns the same rule to
 * cast the holder. A photo comes from decoded document data or from a Picasso load of the URL. A
 * failed load clears both fields and rebinds the row as a text-icon row.
 */
package com.garlenor.searchlight.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.dto.PresenterDtoList;
import com.garlenor.searchlight.utils.FontAwesomeManager;
import com.garlenor.searchlight.utils.PhotoUtils;
import com.garlenor.searchlight.utils.StringUtils;
import com.garlenor.searchlight.views.MuseoSansTextView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class EventDetailsPresenterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    //Presenter data set
    private List<PresenterDtoList> presenters;
    private Context context;
    //Constructor


    public EventDetailsPresenterListAdapter(Context context,List<PresenterDtoList> myDataset) {
        // Holds the caller's list itself, and onError edits presenters in it; a null list makes
        // getItemCount throw.
        presenters = myDataset;
        this.context = context;
    }

    // Returns the number of presenters
    @Override
    public int getItemCount() {
        return presenters.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 needs null document data and a null or empty URL. Non-null data, even empty,
        // gives type 1; with an empty URL that row then falls to the blank-image branch during
        // binding.
        if((presenters.get(position).getDocumentData() == null)&&(StringUtils.isNullOrEmpty(presenters.get(position).getImageUrl()))) {
            return 2;
        } else {
            return 1;
        }
    }

    // Sets the data of list row view
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Uses the same rule that chose the holder, so the casts below hold as long as the adapter
        // is notified whenever a presenter's fields change.
        int type = getItemViewType(position);
        if(type == 2){
            MyViewHolderTextView vh = (MyViewHolderTextView) viewHolder;
            TextView name =  vh.name;
            TextView image = vh.image;
            name.setText(presenters.get(position).getFullName());
            image.setTypeface(FontAwesomeManager.getTypeface(context));
            image.setText(context.getResources().getString(R.string.fa_user));
            image.invalidate();
        }else if (type == 1){
            MyViewHolder vh = (MyViewHolder) viewHolder;
            TextView name = vh.name;
            ImageView image = vh.image;
            name.setText(presenters.get(position).getFullName());
            // Decoded data is used only when the stock image option is 0; otherwise a non-empty
            // URL is loaded.
            if (!StringUtils.isNullOrEmpty(presenters.get(position).getDocumentData())&&(presenters.get(position).getStockImageOption() == 0)) {

                Bitmap bitmapImage = PhotoUtils.decodePhotoBitmap(presenters.get(position).getDocumentData());
                // Cancels any Picasso load still aimed at this recycled view so it cannot
                // overwrite the bitmap set next.
                Picasso.with(context).cancelRequest(image);
                image.setImageBitmap(bitmapImage);
            } else if(!StringUtils.isNullOrEmpty(presenters.get(position).getImageUrl()))
            {
                // The shared Picasso instance loads the image; a failed load falls back to the
                // text icon of this row.
                Picasso.with(context).load(presenters.get(position).getImageUrl())
                        .into(image, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError() {
                                // Reads the holder's position at failure time because the row may
                                // have moved; NO_POSITION means it has left the list, so nothing
                                // changes.
                                int row = vh.getAdapterPosition();
                                if (row != RecyclerView.NO_POSITION) {
                                    // With both fields cleared, getItemViewType returns 2 for this
                                    // presenter, so the rebind shows the text icon and the URL is
                                    // not retried.
                                    presenters.get(row).setDocumentData(null);
                                    presenters.get(row).setImageUrl("");
                                    notifyItemChanged(row);
                                }
                            }
                        });
            } else {
                // Cancels and blanks the view so a recycled row does not show another presenter's
                // photo.
                Picasso.with(context).cancelRequest(image);
                image.setImageDrawable(null);
            }
        }

    }

    // Inflate a row layout from the recycler view and return the holder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any type other than 1 or 2, and getItemViewType returns only those two.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                View imageView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.event_details_presenter_row, parent, false);

                holder = new MyViewHolder(imageView);
                break;
            case 2:
                View textView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.event_details_presenter_row_textview, parent, false);
                holder = new MyViewHolderTextView(textView);
                break;
        }
        return holder;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.persnser_overview_presenter_item_image)
        CircleImageView image;

        @BindView(R.id.persnser_overview_presenter_item_name)
        MuseoSansTextView name;

        MyViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Uses the same ids as MyViewHolder, but the image slot is a text view that shows the user
     * glyph.
     */
    public static class MyViewHolderTextView extends RecyclerView.ViewHolder {

        @BindView(R.id.persnser_overview_presenter_item_image)
        MuseoSansTextView image;

        @BindView(R.id.persnser_overview_presenter_item_name)
        MuseoSansTextView name;

        MyViewHolderTextView(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
