/*
 * Shows a person target's detail screen: name, title and company from the Target, a contact photo
 * loaded in the background, a canvassed label, and email and phone buttons. Each button is shown
 * only when its field is non-empty. The email button passes the target to the parent's callbacks,
 * and the phone button opens a TalkingPointsFragment for the same target. Views are filled in
 * bindViews, which onCreateView calls, while bindTargetDetail handles the parent's detail record.
 */
package com.garlenor.searchlight.fragments;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.SearchlightApplication;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.dto.Target;
import com.garlenor.searchlight.dto.TargetContact;
import com.garlenor.searchlight.utils.PhotoUtils;
import com.garlenor.searchlight.utils.StringUtils;
import com.garlenor.searchlight.views.RobotoTextView;

public class TargetContactDetailFragment extends TargetDetailFragment {

    private ImageView photoView;
    private RobotoTextView canvassedText;

    public static TargetContactDetailFragment newInstance(Target target) {
        TargetContactDetailFragment frag = new TargetContactDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("target", target);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ((SearchlightApplication)getActivity().getApplication()).getAppComponent().getFirebaseTracking().trackScreen(getActivity(), "Target Contact Detail Screen");

        View root = inflater.inflate(R.layout.fragment_target_contact_detail, container, false);
        bindViews(root);

        // Tells MainActivity that this fragment is visible and hides the tutorial; the cast
        // requires a MainActivity host.
        MainActivity.isArticleDetailVisible(this);
        ((MainActivity) getActivity()).setTutorialVisible(false);
        return root;
    }

    @Override
    protected void bindTargetDetail() {
        super.bindTargetDetail();

        // The cast expects the parent's detail record to be a TargetContact on this screen; any
        // other type throws a ClassCastException.
        final TargetContact contact = (TargetContact) targetDetail;
        // The photo is made off the main thread in doInBackground, and onPostExecute sets it on
        // the main thread; a null bitmap leaves the current image unchanged.
        AsyncTask<Void, Void, Bitmap> task = new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... voids) {
                return PhotoUtils.getPhotoBitmap(contact);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    photoView.setImageBitmap(bitmap);
                }
            }
        };

        task.execute();

        // Only the canvassed case is handled; otherwise the label keeps its layout visibility.
        if (target.isCanvassed()) {
            canvassedText.setVisibility(View.VISIBLE);
            canvassedText.setText(localStorageManager.getStringAt(R.string.canvassed));
        }
    }


    @Override
    protected void bindViews(View view) {
        super.bindViews(view);

        app();
        photoView = view.findViewById(R.id.imageview_contact_thumb);
        canvassedText = view.findViewById(R.id.canvassed);

        TextView name = view.findViewById(R.id.textview_contact_name);
        // The display name is built from the first and last names using the localized
        // contact_name_format.
        name.setText(StringUtils.buildDisplayName(target.getContactFName(), target.getContactLName(),
                localStorageManager.getStringAt(R.string.contact_name_format)));

        TextView title = view.findViewById(R.id.textview_contact_title);
        title.setText(target.getContactTitle());

        TextView company = view.findViewById(R.id.textview_contact_company);
        company.setText(target.getContactCompany());

        ImageView emailButton = view.findViewById(R.id.button_contact_email);
        // Shown only when the email is non-empty; a tap passes the whole target to the parent's
        // callbacks when they are set.
        if (!StringUtils.isNullOrEmpty(target.getContactEmail())) {
            emailButton.setVisibility(View.VISIBLE);
            emailButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (callbacks != null) {
                        callbacks.onTargetUpdated(target);
                    }
                }
            });
        } else {
            emailButton.setVisibility(View.GONE);
        }

        ImageView phoneButton = view.findViewById(R.id.button_contact_phone);
        if (!StringUtils.isNullOrEmpty(target.getContactPhone())) {
            phoneButton.setVisibility(View.VISIBLE);
            phoneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The Target is passed as the Contactable, so TalkingPointsFragment takes the
                    // company and phone from the Target branch of its setupViews.
                    TalkingPointsFragment fragment = TalkingPointsFragment.newInstance(target);
                    showFragment(fragment);

                }
            });
        } else {
            phoneButton.setVisibility(View.GONE);
        }
    }
}
