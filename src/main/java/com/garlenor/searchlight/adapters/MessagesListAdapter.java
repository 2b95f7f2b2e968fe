/*
 * Shows a career coach chat through a BaseAdapter over a fixed Message array, choosing a left or
 * right bubble layout by sender. Each row hosts a nested RecyclerView whose MessageArticleAdapter
 * lists the message's attachments as HTML link text. Tapping an attachment passes its
 * MessageAttachmentList to the CoachArticleLinkClickFromAdapter given to the constructor. Dates
 * use a pattern read once from the application's configuration bundle when the adapter is built.
 */
package com.garlenor.searchlight.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.dto.Message;
import com.garlenor.searchlight.dto.MessageAttachmentList;
import com.garlenor.searchlight.fragments.CareerCoachFragment;
import com.garlenor.searchlight.utils.FontAwesomeManager;
import com.garlenor.searchlight.views.MuseoSansTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MessagesListAdapter extends BaseAdapter {

	/**
	 * Loaded once per adapter so every row's caret reuses the same Font Awesome typeface.
	 */
	private Typeface iconTypeface;
	private CoachArticleLinkClickFromAdapter articleClickListener;

	public interface CoachArticleLinkClickFromAdapter {
		void onArticleLinkClick(MessageAttachmentList messageAttachmentList);
	}
	/**
	 * Its fields are filled by ButterKnife.bind from the row view, so each layout used here needs
	 * all four ids.
	 */
	static class ViewHolder {
		@BindView(R.id.message_content)
		MuseoSansTextView messageContent;
		@BindView(R.id.article_list)
		RecyclerView mArticleList;
		@BindView(R.id.message_date)
		MuseoSansTextView messageDate;
		@BindView(R.id.leftArrow)
		MuseoSansTextView leftArrow;
		ViewHolder(View messgae) {
			ButterKnife.bind(this, messgae);
		}

	}

	private SimpleDateFormat dateFormat;

	private Message [] messages;

	private Activity activity;

	/**
	 * The Activity's application must be a SearchlightApplication or the cast throws. The
	 * CareerCoachFragment serves as the article click listener.
	 */
	public MessagesListAdapter(Activity context, CareerCoachFragment articleClickListener,
							   Message[] messages) {
		this.activity = context;
		this.messages = messages;
		SearchlightApplication application = (SearchlightApplication) context.getApplication();
		this.articleClickListener = articleClickListener;
		this.dateFormat = new SimpleDateFormat(application.getConfigurationBundle().getDateFormatConfig().getMobMessageDateFormat());
		this.iconTypeface = FontAwesomeManager.getTypeface(activity);
	}

	
	@Override
	public int getCount() {
		return messages.length;
	}

	@Override
	public Object getItem(int position) {
		return messages[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Both branches inflate a fresh row, tag it with its holder, and fill the same views. They
	 * differ only in layout and caret direction: left for coach messages, right for user messages.
	 */
	@Override
	public View getView(int position, View messageConvertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder =null;
		
		final  Message item = (Message) getItem(position);
		
		if(item.isFromCoach()) {
			messageConvertView = inflater.inflate(R.layout.coach_chat_left, null);
			holder = new ViewHolder(messageConvertView);
			messageConvertView.setTag(holder);
			holder.messageContent.setText(item.getNewContent());

			// Each row gets its own nested adapter and LinearLayoutManager for that message's
			// attachment list.
			MessageArticleAdapter adapter = new MessageArticleAdapter(item.getAttachmentList());
			RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this.activity);
			holder.mArticleList.setLayoutManager(mLayoutManager);
			holder.mArticleList.setItemAnimator(new DefaultItemAnimator());
			holder.mArticleList.setAdapter(adapter);

			// LinkMovementMethod makes links inside the message text respond to taps.
			holder.messageContent.setMovementMethod(LinkMovementMethod.getInstance());
			// getSentDate is passed to Date(long), so it is read as epoch milliseconds.
			holder.messageDate.setText(this.dateFormat.format(new Date(item.getSentDate())));
			holder.leftArrow.setTypeface(this.iconTypeface);
			holder.leftArrow.setText(this.activity.getResources().getString(R.string.fa_caret_left));
		}else if(item.isFromUser()) {
			messageConvertView = inflater.inflate(R.layout.coach_chat_right, null);
			holder = new ViewHolder(messageConvertView);
			messageConvertView.setTag(holder);
			holder.messageContent.setText(item.getNewContent());

			MessageArticleAdapter adapter = new MessageArticleAdapter(item.getAttachmentList());
			RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this.activity);
			holder.mArticleList.setLayoutManager(mLayoutManager);
			holder.mArticleList.setItemAnimator(new DefaultItemAnimator());
			holder.mArticleList.setAdapter(adapter);

			holder.messageContent.setMovementMethod(LinkMovementMethod.getInstance());
			holder.messageDate.setText(this.dateFormat.format(new Date(item.getSentDate())));
			holder.leftArrow.setTypeface(this.iconTypeface);
			holder.leftArrow.setText(this.activity.getResources().getString(R.string.fa_caret_right));
		}

		
		return messageConvertView;
	}

	/**
	 * An inner, non-static class, so its click handlers can reach the outer adapter's
	 * articleClickListener.
	 */
	class MessageArticleAdapter extends RecyclerView.Adapter<MessageArticleAdapter.MessageArticleListAdapterHolder> {

		private List<MessageAttachmentList> attachments;

		MessageArticleAdapter(List<MessageAttachmentList> attachments) {
			this.attachments = attachments;
		}

		@Override
		public int getItemCount() {
			return attachments.size();
		}


		@Override
		public void onBindViewHolder(final MessageArticleListAdapterHolder holder, final int position) {

			final MessageAttachmentList messageAttachmentList = this.attachments.get(position);

			// Attachment text is parsed as HTML, so its markup renders as a styled link label.
			holder.article_link.setText(Html.fromHtml(messageAttachmentList.getNameAndLinkText()));
			holder.article_link.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The click reads the attachment at the bound position from the list again
					// rather than using the local captured above.
					articleClickListener.onArticleLinkClick(attachments.get(position));
				}
			});

		}

		@Override
		public MessageArticleListAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.message_article_link_list, parent, false);
			MessageArticleListAdapterHolder vh = new MessageArticleListAdapterHolder(v);
			return vh;
		}

		/**
		 * article_link is filled by the matching ViewBinding class in this package when
		 * ButterKnife.bind runs in the constructor.
		 */
		public class MessageArticleListAdapterHolder extends RecyclerView.ViewHolder {

			@BindView(R.id.article_link)
			MuseoSansTextView article_link;

			MessageArticleListAdapterHolder(View messgae) {
				super(messgae);
				ButterKnife.bind(this, messgae);
			}
		}
	}

}
