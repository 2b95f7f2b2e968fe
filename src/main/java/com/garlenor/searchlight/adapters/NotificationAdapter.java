/*
 * Binds each notification to a two-line platform row. The constructor injects localStorageManager
 * through the application's component and builds one date formatter from the configured message
 * date pattern, and getView uses both on every row. getCount, getItem and getItemId read the
 * shared list at call time, so positions follow whatever the list holds when the view asks.
 */
package com.garlenor.searchlight.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.NotificationsList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * List adapter for opportunity notifications. Each row names the kind of opportunity (handpicked
 * or automated job matches) and the date it was created; unread rows are bold. The list is held by
 * reference, so the fragment's updates show after notifyDataSetChanged.
 */
public class NotificationAdapter extends BaseAdapter {

    /**
     * Filled by the component's inject call in the constructor; getView reads it for every title
     * string.
     */
    @Inject
    LocalStorageManager localStorageManager;

    private final Context context;
    private final List<NotificationsList> notifications;
    private final SimpleDateFormat dateFormat;

    public NotificationAdapter(Context context, List<NotificationsList> notifications) {
        this.context = context;
        this.notifications = notifications;
        SearchlightApplication application = (SearchlightApplication) context.getApplicationContext();
        application.getAppComponent().inject(this);
        // One formatter is built per adapter and reused by every getView call, not created per
        // row.
        this.dateFormat = new SimpleDateFormat(application.getConfigurationBundle().getDateFormatConfig().getMobMessageDateFormat());
    }

    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public Object getItem(int position) {
        return notifications.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the notifications themselves rather than their positions, so a row keeps
        // its id when the list shifts.
        return notifications.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A row is inflated only when no recycled view is offered; a recycled row has its title,
        // style and date all reset below, so nothing stale carries over.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        NotificationsList notification = notifications.get(position);
        TextView title = row.findViewById(android.R.id.text1);
        // Only the exact type HANDPICKED_JOBS picks the handpicked text; any other value, null
        // included, gets the automated text, since equals is called on the literal.
        title.setText(localStorageManager.getStringAt("HANDPICKED_JOBS".equals(notification.getNotificationType())
                ? R.string.notification_new_handpicked_opportunities
                : R.string.notification_new_automated_opportunities));
        // The style is set both ways because a recycled row may still be bold from an unread item
        // it showed before.
        title.setTypeface(null, notification.isRead() ? Typeface.NORMAL : Typeface.BOLD);
        ((TextView) row.findViewById(android.R.id.text2)).setText(
                dateFormat.format(new Date(notification.getCreatedTimestamp())));
        return row;
    }
}
