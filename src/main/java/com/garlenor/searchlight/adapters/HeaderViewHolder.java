/*
 * Header row for a group in an expandable event list, showing the group title and a Font Awesome
 * caret. bindHeader sets the starting caret from the number of groups and from the group's
 * getIsUpcomingOrPast value. After that, expand turns the caret up and collapse turns it down as
 * the group toggles.
 */
package com.garlenor.searchlight.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.dto.HeaderWithEvents;
import com.garlenor.searchlight.utils.FontAwesomeManager;
import com.garlenor.searchlight.views.MuseoSansTextView;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public class HeaderViewHolder extends GroupViewHolder {

  /**
   * Loaded once per holder from the constructor's context and reused for every caret change.
   */
  Typeface iconTypeface;
  private MuseoSansTextView titleView;
  private TextView caretView;
  private Context context;

  public HeaderViewHolder(View itemView, Context c) {
    super(itemView);
    titleView = itemView.findViewById(2131296817);
    caretView = itemView.findViewById(R.id.caret_icon);
    context = c;
    iconTypeface = FontAwesomeManager.getTypeface(c);
  }

  /**
   * Sets the icon typeface together with the text so the caret string draws as a glyph.
   */
  private void showCaretDown() {
    caretView.setTypeface(iconTypeface);
    caretView.setText(context.getResources().getString(R.string.fa_caret_down));
  }

  private void showCaretUp() {
    caretView.setTypeface(iconTypeface);
    caretView.setText(context.getResources().getString(R.string.fa_caret_up));
  }

  /**
   * Non-HeaderWithEvents groups, group counts other than one or two, and values other than 1 or 2
   * leave the caret as it was. Example: with two groups, 1 gives the caret down and 2 gives it up;
   * with one group, both give it up.
   */
  public void bindHeader(ExpandableGroup group, List<? extends ExpandableGroup> groupList) {
    if (group instanceof HeaderWithEvents) {
      titleView.setText(group.getTitle());

      if (groupList.size() == 2) {
        HeaderWithEvents headerWithEvents = (HeaderWithEvents) group;
        if (headerWithEvents.getIsUpcomingOrPast() == 2)
          showCaretUp();
        else if (headerWithEvents.getIsUpcomingOrPast() == 1)
          showCaretDown();
      }
      else if (groupList.size() == 1 && (((HeaderWithEvents) group).getIsUpcomingOrPast() == 2))
        showCaretUp();
      else if (groupList.size() == 1 && (((HeaderWithEvents) group).getIsUpcomingOrPast() == 1))
        showCaretUp();
    }
  }

  @Override
  public void expand() {
    showCaretUp();
  }

  @Override
  public void collapse() {
    showCaretDown();
  }
}
