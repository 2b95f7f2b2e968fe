/*
 * Builds one chat-style row per sent mail. The constructor injects localStorageManager, creates a
 * reused date formatter from the configured sent-message pattern and loads the icon typeface once.
 * getView then joins subject, body and resume note into a single text block before setting the
 * date and the caret icon. Items are addressed by array position, which also serves as the item
 * id.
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
import com.garlenor.searchlight.dto.Mail;
import com.garlenor.searchlight.utils.FontAwesomeManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

/**
 * List adapter for the messages the user has sent, drawn like the user's side of the coach chat
 * (see MessagesListAdapter): the subject, then the body, with the sent date below. A message that
 * carried the user's resume says so.
 */
public class SentMessagesAdapter extends BaseAdapter {

    @Inject
    LocalStorageManager localStorageManager;

    private final Context context;
    private final Mail[] mails;
    private final SimpleDateFormat dateFormat;
    private final Typeface iconTypeface;

    public SentMessagesAdapter(Context context, Mail[] mails) {
        this.context = context;
        this.mails = mails;
        SearchlightApplication application = (SearchlightApplication) context.getApplicationContext();
        application.getAppComponent().inject(this);
        this.dateFormat = new SimpleDateFormat(application.getConfigurationBundle().getDateFormatConfig().getMobSentMessageDateFormat());
        this.iconTypeface = FontAwesomeManager.getTypeface(context);
    }

    @Override
    public int getCount() {
        return mails.length;
    }

    @Override
    public Object getItem(int position) {
        return mails[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so a mail placed at another index gets a different id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.coach_chat_right, parent, false);
            // The article list is hidden once, at inflation; recycled rows stay hidden because
            // nothing here shows it again.
            row.findViewById(R.id.article_list).setVisibility(View.GONE);
        }
        Mail mail = mails[position];
        // Example: subject "Hi", body "Thanks" and a resume give "Hi", a blank line, "Thanks", a
        // blank line, then the include-resume text; a null subject starts the block with the body.
        StringBuilder content = new StringBuilder();
        if (mail.getSubject() != null) {
            content.append(mail.getSubject()).append("\n\n");
        }
        if (mail.getBody() != null) {
            content.append(mail.getBody());
        }
        if (mail.isResume()) {
            content.append("\n\n").append(localStorageManager.getStringAt(R.string.include_resume));
        }
        ((TextView) row.findViewById(R.id.message_content)).setText(content);
        ((TextView) row.findViewById(R.id.message_date)).setText(dateFormat.format(new Date(mail.getSentDate())));
        // The caret is a glyph of the icon font, so it needs iconTypeface to draw as an arrow;
        // both are set on every bind.
        TextView arrow = row.findViewById(R.id.leftArrow);
        arrow.setTypeface(iconTypeface);
        arrow.setText(context.getResources().getString(R.string.fa_caret_right));
        return row;
    }
}
