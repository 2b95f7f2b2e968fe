/*
 * Shows a list of categories with their counts as RecyclerView rows, marks one of them as
 * selected, and announces a row tap on the default EventBus. The adapter keeps its own copy of the
 * list, but the CategoryWithCounter objects inside it are shared with the caller, so selection
 * flags set on a tap are visible outside. Each bind picks the active or normal style from the
 * item's selected flag. A tap clears every flag, sets the tapped one and redraws all rows.
 */
package com.garlenor.searchlight.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.dto.CategoryWithCounter;
import com.garlenor.searchlight.eventbus.OnCategorySelected;
import com.garlenor.searchlight.fragments.CategoryFragment;
import com.garlenor.searchlight.utils.FontAwesomeManager;
import com.garlenor.searchlight.views.MuseoSansTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AllCategoryListAdapter extends RecyclerView.Adapter<AllCategoryListAdapter.ViewHolder> {

    private List<CategoryWithCounter> categories;
    private Context context;

    public AllCategoryListAdapter(Context context, List<CategoryWithCounter> categories, CategoryFragment categoryFragment) {
        this.context = context;
        // Copying the list means later changes to the caller's list do not alter the rows here,
        // though the elements themselves are the same objects.
        this.categories = new ArrayList(categories);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_list_row, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.category_name.setText(categories.get(position).getName());
        // The count is wrapped in parentheses, so a count of 12 reads "(12)".
        viewHolder.category_count.setText("("+categories.get(position).getCount()+")");
        viewHolder.arrow.setTypeface(FontAwesomeManager.getTypeface(context));
        viewHolder.arrow.setText(context.getResources().getString(R.string.fa_angle_right));
        viewHolder.arrow.setTextColor( ContextCompat.getColor(context, R.color.articles_icon_color ));

        // Both branches set the container's selected state and the text style, because a recycled
        // row may still carry the state of the row it showed before.
        if(categories.get(position).isSelected()) {
            viewHolder.category_container.setSelected(true);
            // The two-argument setTextAppearance is used below API 23, where the single-argument
            // form does not exist.
            if (Build.VERSION.SDK_INT < 23) {
                viewHolder.category_name.setTextAppearance(context, R.style.category_header_active);
                viewHolder.category_count.setTextAppearance(context, R.style.category_header_active);

            } else {
                viewHolder.category_name.setTextAppearance(R.style.category_header_active);
                viewHolder.category_count.setTextAppearance(R.style.category_header_active);
            }

        } else {
            viewHolder.category_container.setSelected(false);
            if (Build.VERSION.SDK_INT < 23) {
                viewHolder.category_name.setTextAppearance(context, R.style.category_header);
                viewHolder.category_count.setTextAppearance(context, R.style.category_header);
            }else {
                viewHolder.category_name.setTextAppearance(R.style.category_header);
                viewHolder.category_count.setTextAppearance(R.style.category_header);

            }
        }

        viewHolder.category_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Example: with three categories and row 2 tapped, all three flags are cleared,
                // only index 2 is set, and notifyDataSetChanged rebinds every row so the earlier
                // selection loses its active style.
                for(int i=0;i<categories.size();i++){
                    categories.get(i).setSelected(false);
                }

                categories.get(position).setSelected(true);
                viewHolder.category_container.setSelected(true);
                notifyDataSetChanged();
                // Subscribers on the default EventBus receive the tapped category after the
                // selection flags have been updated.
                EventBus.getDefault().post(new OnCategorySelected(categories.get(position)));

            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.category_name)
        MuseoSansTextView category_name;
        @BindView(R.id.category_count)
        MuseoSansTextView category_count;
        @BindView(R.id.arrow)
        MuseoSansTextView arrow;
        @BindView(R.id.category_container)
        RelativeLayout category_container;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
