/*
 * Serves as the group row of the module list. It shows the module heading and a Font Awesome up or
 * down arrow that follows the expandable list library's expand and collapse hooks. The arrow is
 * set only inside those hooks, so until one runs it keeps the text from the module_heading layout.
 */
package com.garlenor.searchlight.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.utils.FontAwesomeManager;
import com.garlenor.searchlight.view.ModuleWithActivity;
import com.garlenor.searchlight.views.MuseoSansTextView;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public class ModuleViewHolder extends GroupViewHolder {
    private MuseoSansTextView headingView;

    private TextView arrowView;
    private Context context;

    Typeface iconTypeface;

    public ModuleViewHolder(View itemView,Context context) {
        super(itemView);
        headingView = (MuseoSansTextView) itemView.findViewById(R.id.moduleHeading);
        arrowView = (TextView) itemView.findViewById(R.id.faUpIcon);
        this.context = context;

        // Loaded once per holder and applied again on every arrow change.
        this.iconTypeface = FontAwesomeManager.getTypeface(context);
    }

    private void showCollapsedIcon() {
        this.arrowView.setTypeface(this.iconTypeface);
        this.arrowView.setText(this.context.getResources().getString(R.string.fa_angle_down));

    }

    private void showExpandedIcon() {
        this.arrowView.setTypeface(this.iconTypeface);
        this.arrowView.setText(context.getResources().getString(R.string.fa_angle_up));
    }

    /**
     * Only ModuleWithActivity groups set the heading; any other group leaves the earlier text in
     * place. The modules list is not read here.
     */
    public void bindHeading(ExpandableGroup module, List<? extends ExpandableGroup> modules) {
       if (module instanceof  ModuleWithActivity) {
           headingView.setText(((ModuleWithActivity) module).getHeading());
       }

    }

    /**
     * Library hook for a group that has opened; it switches the arrow to point up.
     */
    @Override
    public void expand() {
        showExpandedIcon();
    }

    /**
     * Library hook for a group that has closed; it switches the arrow to point down.
     */
    @Override
    public void collapse() {
        showCollapsedIcon();
    }


}
