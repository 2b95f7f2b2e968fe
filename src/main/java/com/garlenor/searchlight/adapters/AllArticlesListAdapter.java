/*
 * Lists Article items in a RecyclerView, each row showing a title, an image loaded with Picasso,
 * an arrow glyph and up to two media glyphs. The constructor loads the icon typeface once.
 * onBindViewHolder classifies the article as audio or video from its type string and combines that
 * with whether it has an attachment to choose what imgvideo and imgdoc show. A row tap records an
 * analytics event carrying the title and then passes the article to OnArticleClickEvent, and both
 * setArticles overloads swap the list and redraw every row.
 */
package com.garlenor.searchlight.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.dto.Article;
import com.garlenor.searchlight.utils.FontAwesomeManager;
import com.garlenor.searchlight.views.MuseoSansTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllArticlesListAdapter extends RecyclerView.Adapter<AllArticlesListAdapter.ViewHolder> {

    private List<Article> articles;
    /**
     * Icon typeface shared by every row for the arrow and media glyphs.
     */
    Typeface typeface;
    private Activity activity;
    private OnArticleClickEvent listener;

    public interface OnArticleClickEvent {
        public void onArticleClick(Article article);
    }

    public  AllArticlesListAdapter(Activity activity, List<Article> articles, OnArticleClickEvent mListener) {
        this.activity = activity;
        this.articles = articles;
        typeface = FontAwesomeManager.getTypeface(activity);
        this.listener = mListener;
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    /**
     * Overload picked for ArrayList arguments; it does the same as the List version below.
     */
    public void setArticles(ArrayList<Article> articles) {

        this.articles = articles;
        // The whole list is replaced, so every row is redrawn.
        this.notifyDataSetChanged();
    }

    @Override
    public AllArticlesListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.articles_list_row, viewGroup, false);

        return new ViewHolder(view);
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(AllArticlesListAdapter.ViewHolder viewHolder, final int i) {

        viewHolder.tv_android.setText(articles.get(i).getTitle());

        Picasso.with(activity).load(articles.get(i).getImageURL()).into(viewHolder.img_android);

        viewHolder.arrow.setTypeface(typeface);
        viewHolder.arrow.setText(activity.getResources().getString(R.string.fa_angle_right));

        viewHolder.imgdoc.setTextColor(ContextCompat.getColor(activity, R.color.articles_icon_color));
        viewHolder.imgvideo.setTextColor(ContextCompat.getColor(activity, R.color.articles_icon_color));
        viewHolder.imgdoc.setTypeface(typeface);
        viewHolder.imgvideo.setTypeface(typeface);
        viewHolder.arrow.setTextColor(ContextCompat.getColor(activity, R.color.articles_icon_color));

        // Neither flag is set when the type is null or is not one of the four recognised values.
        boolean isVideo = false, isAudio = false;

        // Matching is case-sensitive: "audio" and "podcast" mark audio, and "video" and "webinar"
        // mark video.
        if (articles.get(i).getType() != null) {
            if (articles.get(i).getType().equals("audio") || articles.get(i).getType().equals("podcast")
            ) {
                isVideo = false;
                isAudio = true;
            } else if (articles.get(i).getType().equals("video") || articles.get(i).getType().equals("webinar")
            ) {
                isVideo = true;
                isAudio = false;
            }
        }
        // Both glyphs are cleared first so a reused holder keeps no text from an earlier row.
        viewHolder.imgvideo.setText("");
        viewHolder.imgdoc.setText("");

        // The branches are tested in order and cover every combination. Audio or video with an
        // attachment shows the media glyph in imgvideo and a download glyph in imgdoc. A plain
        // article without an attachment hides both. Audio or video without an attachment shows
        // only imgdoc, and a plain article with an attachment shows only the download glyph in
        // imgdoc. For example, type "webinar" without an attachment reaches the isVideo branch,
        // where imgdoc shows the camera glyph and imgvideo is invisible.
        if (isVideo && articles.get(i).isHasAttachment()) {
            viewHolder.imgvideo.setText(activity.getResources().getString(R.string.fa_video_camera));
            viewHolder.imgvideo.setVisibility(View.VISIBLE);
            viewHolder.imgdoc.setText(activity.getResources().getString(R.string.fa_cloud_download));
            viewHolder.imgdoc.setVisibility(View.VISIBLE);
        } else if (isAudio && articles.get(i).isHasAttachment()) {
            viewHolder.imgvideo.setText(activity.getResources().getString(R.string.fa_headphones));
            viewHolder.imgvideo.setVisibility(View.VISIBLE);
            viewHolder.imgdoc.setText(activity.getResources().getString(R.string.fa_cloud_download));
            viewHolder.imgdoc.setVisibility(View.VISIBLE);
        } else if (!isAudio && !isVideo && !articles.get(i).isHasAttachment()) {
            viewHolder.imgdoc.setText(activity.getResources().getString(R.string.fa_headphones));
            viewHolder.imgvideo.setVisibility(View.INVISIBLE);
            viewHolder.imgvideo.setText(activity.getResources().getString(R.string.fa_headphones));
            viewHolder.imgdoc.setVisibility(View.INVISIBLE);
        } else if (isAudio) {
            viewHolder.imgdoc.setText(activity.getResources().getString(R.string.fa_headphones));
            viewHolder.imgvideo.setVisibility(View.INVISIBLE);
            viewHolder.imgvideo.setText(activity.getResources().getString(R.string.fa_headphones));
            viewHolder.imgdoc.setVisibility(View.VISIBLE);
        } else if (isVideo) {
            viewHolder.imgdoc.setText(activity.getResources().getString(R.string.fa_video_camera));
            viewHolder.imgvideo.setVisibility(View.INVISIBLE);
            viewHolder.imgdoc.setVisibility(View.VISIBLE);
            viewHolder.imgvideo.setText(activity.getResources().getString(R.string.fa_video_camera));
        } else if (articles.get(i).isHasAttachment()) {
            viewHolder.imgdoc.setText(activity.getResources().getString(R.string.fa_cloud_download));
            viewHolder.imgdoc.setVisibility(View.VISIBLE);
            viewHolder.imgvideo.setVisibility(View.INVISIBLE);
            viewHolder.imgvideo.setText(activity.getResources().getString(R.string.fa_cloud_download));
        }

        viewHolder.mainArticlesContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map holds the title with each whitespace character replaced by an
                // underscore, e.g. "Sales Tips" becomes "Sales_Tips"; with a null article or title
                // the map stays empty.
                HashMap<String, String> params = new HashMap<>();
                if(articles.get(i)!=null && articles.get(i).getTitle()!=null){
                    String eventLabel = articles.get(i).getTitle().replaceAll("\\s","_");
                    params.put("Content_Title", eventLabel);
                }
                ((SearchlightApplication) activity.getApplication()).getAppComponent().getFirebaseTracking().trackEventWithParams(
                        "Coaching_Content",
                        "CC_Content_Viewed",
                        "CC_Content_Viewed", params);
                // The tracking event is sent first, then the listener gets the article at the
                // position captured when this row was bound.
                listener.onArticleClick(articles.get(i));
            }
        });

    }

    /**
     * Static nested, so it holds no reference to the adapter; its fields are filled by view
     * binding rather than by findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder  {

        @BindView(R.id.img_android)
        ImageView img_android;
        @BindView(R.id.tv_android)
        MuseoSansTextView tv_android;
        @BindView(R.id.imgvideo)
        TextView imgvideo;
        @BindView(R.id.imgdoc)
        TextView imgdoc;
        @BindView(R.id.arrow)
        MuseoSansTextView arrow;
        @BindView(R.id.mainArticlesContainer)
        LinearLayout mainArticlesContainer;

        ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through AllArticlesListAdapter$ViewHolder_ViewBinding,
            // which ButterKnife finds by the holder's class name.
            ButterKnife.bind(this,view);
        }
    }
}
