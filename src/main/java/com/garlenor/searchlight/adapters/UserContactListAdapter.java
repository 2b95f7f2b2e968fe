/*
 * Supplies contact rows showing a formatted name, a job title and company line, and email and call
 * icons that appear only when the contact has that detail. getView inflates or reuses a row and
 * fills it from the contact at that position, and tapping an icon passes that contact to the
 * registered listener. populateLayout reuses getView to place every row straight into a
 * LinearLayout instead of a list view. The storage manager that supplies the name format is
 * injected in the constructor, before any row can be built.
 */
package com.garlenor.searchlight.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager;
import com.garlenor.searchlight.dto.UserContact;
import com.garlenor.searchlight.utils.StringUtils;
import com.garlenor.searchlight.views.MuseoSansTextView;

/**
 * A list adapter for displaying a list of user contacts
 */
public class UserContactListAdapter extends ArrayAdapter<UserContact> {

   private Activity activity = null;
   private OnAdapterInteractionListener interactionListener = null;

   /**
    * Package-private so the generated members injector can assign it; it stays null until the
    * inject call in the constructor.
    */
   LocalStorageManager localStorageManager;

   /**
    * Creates a new user contact list adapter.
    * @param activity The activity
    * @param data The contacts list
    */
   public UserContactListAdapter(Activity activity, UserContact[] data) {
      // The list_content layout given to the superclass is not used by the getView override below,
      // which inflates its own row layout.
      super(activity, android.R.layout.list_content, data);

      SearchlightApplication.appComponent.inject(this);
      this.activity = activity;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      final UserContact contact = getItem(position);

      ViewHolder viewHolder;

      if (convertView == null) {
         LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         convertView = inflater.inflate(R.layout.oppo_user_contact, null);

         viewHolder = new ViewHolder(convertView);
         convertView.setTag(viewHolder);
      } else {
         viewHolder = (ViewHolder) convertView.getTag();
      }

      SearchlightApplication application = (SearchlightApplication) activity.getApplication();
      // The display name is built from the first and last name through a format string read from
      // local storage.
      String contactName = StringUtils.buildDisplayName(contact.getFirstName(), contact.getLastName(),
              localStorageManager.getStringAt(R.string.contact_name_format)
      );

      viewHolder.contactNameView.setText(contactName);
      viewHolder.contactDetailsView.setText(StringUtils.combineElements(contact.getJobTitle(), contact.getCompanyName(), " / "));

      // Only a null email or phone hides its icon. GONE keeps no space for the hidden icon, and an
      // empty string still shows it.
      viewHolder.actionEmailImage.setVisibility(contact.getEmail() != null ? View.VISIBLE : View.GONE);
      viewHolder.actionPhoneImage.setVisibility(contact.getPhoneNumber() != null ? View.VISIBLE : View.GONE);

      // Click handlers are rebuilt on every call so a recycled row reports its current contact.
      // The listener field is read at click time, so setInteractionListener can be called after
      // rows exist.
      viewHolder.actionEmailImage.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (interactionListener != null) {
               interactionListener.onEmailClick(contact);
            }
         }
      });

      viewHolder.actionPhoneImage.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (interactionListener != null) {
               interactionListener.onPhoneClick(contact);
            }
         }
      });

      return convertView;
   }

   public void setInteractionListener(OnAdapterInteractionListener interactionListener) {
      this.interactionListener = interactionListener;
   }

   /**
    * The holder for the list items and views
    */
   static class ViewHolder {

      @BindView(R.id.contact_name_view)
      MuseoSansTextView contactNameView;

      @BindView(R.id.contact_details_view)
      MuseoSansTextView contactDetailsView;

      @BindView(R.id.action_email_image)
      ImageView actionEmailImage;

      @BindView(R.id.action_call_image)
      ImageView actionPhoneImage;

      /**
       * Instantiates a new View holder.
       *
       * @param view the view
       */
      ViewHolder(View view) {
         ButterKnife.bind(this, view);
      }
   }

   /**
    * Passing null as convertView makes getView inflate a new row for each item. Rows are appended
    * without clearing the layout first, so a second call adds every contact again; any divider
    * view in a row is hidden.
    */
   public void populateLayout(LinearLayout linearLayout) {
      for (int i =0; i < this.getCount(); i++) {
         View listItem = this.getView(i, null, linearLayout);
         linearLayout.addView(listItem);

         View divider = listItem.findViewById(R.id.divider);
         if (divider != null)  divider.setVisibility(View.GONE);
      }
   }

   public interface OnAdapterInteractionListener {
      void onEmailClick(UserContact userContact);
      void onPhoneClick(UserContact userContact);
   }
}
