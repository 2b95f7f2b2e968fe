/*
 * A RecyclerView that, once it has an adapter and an empty view, hides itself and shows the empty
 * view whenever the adapter reports a full data change with zero items, and does the reverse when
 * items exist. Only onChanged is handled, so item-range notifications do not switch the views, and
 * nothing switches before the adapter's first full change notification.
 */
package com.garlenor.searchlight.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.searchlight.utils.LogUtils;

/**
 * RecyclerView that swaps itself with an empty view depending on the adapter's item count.
 */
public class RecyclerViewEmptyExtdener extends RecyclerView {


    public RecyclerViewEmptyExtdener(Context context) {
        super(context);
    }

    public RecyclerViewEmptyExtdener(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewEmptyExtdener(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View emptyView;

    @Override
    public void setAdapter(@Nullable final Adapter adapter) {
        super.setAdapter(adapter);
        // A null adapter gets no observer, so the current visibility stays as it is.
        if (adapter == null) {
            return;
        }
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                LogUtils.Companion.debug("item count:", adapter.getItemCount() + "");
                if (adapter.getItemCount() == 0) {
                    // Without an empty view the list keeps its visibility either way, so
                    // setEmptyView may be called before or after setAdapter.
                    if (emptyView != null) {
                        setVisibility(GONE);
                        emptyView.setVisibility(VISIBLE);
                    }
                } else {
                    if (emptyView != null) {
                        emptyView.setVisibility(GONE);
                        setVisibility(VISIBLE);
                    }
                }
            }
        });
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }
}
