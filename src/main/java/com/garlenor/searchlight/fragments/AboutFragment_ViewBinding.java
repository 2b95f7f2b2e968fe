/*
 * Connects AboutFragment's @BindView fields to views in an inflated layout and later clears them.
 * The constructor finds each id inside the given root view and casts the result to the field's
 * type. unbind sets the same fields to null so the fragment stops holding the discarded view tree.
 * Each instance is single-use: after unbind its target is null.
 */
package com.garlenor.searchlight.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlenor.searchlight.R;
import com.garlenor.searchlight.views.MuseoSansTextView;

public class AboutFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields were set. It becomes null after unbind, which is how a repeated unbind
     * is detected.
     */
    private AboutFragment target;

    /**
     * Must run on the UI thread. findRequiredViewAsType throws an IllegalStateException naming the
     * field, using the description string, when an id is missing from source or the view has
     * another type. Every id bound here must therefore exist in the fragment's layout.
     */
    @UiThread
    public AboutFragment_ViewBinding(AboutFragment target, View source) {
        this.target = target;

        target.company_info_title = Utils.findRequiredViewAsType(source, R.id.company_info_title, "field 'company_info_title'", MuseoSansTextView.class);
        target.txtCompanyNoInfoAvaliableLabel = Utils.findRequiredViewAsType(source, R.id.txtCompanyNoInfoAvaliableLabel, "field 'txtCompanyNoInfoAvaliableLabel'", MuseoSansTextView.class);
        target.company_basics_detail = Utils.findRequiredViewAsType(source, R.id.company_basics_detail, "field 'company_basics_detail'", LinearLayout.class);
        target.main_company_basics_detail = Utils.findRequiredViewAsType(source, R.id.main_company_basics_detail, "field 'main_company_basics_detail'", LinearLayout.class);
        target.txtCompanyDescriptionLabel = Utils.findRequiredViewAsType(source, R.id.txtCompanyDescriptionLabel, "field 'txtCompanyDescriptionLabel'", MuseoSansTextView.class);
        target.txtCompanyDescriptionValue = Utils.findRequiredViewAsType(source, R.id.txtCompanyDescriptionValue, "field 'txtCompanyDescriptionValue'", MuseoSansTextView.class);
        target.company_description = Utils.findRequiredViewAsType(source, R.id.company_description, "field 'company_description'", LinearLayout.class);
        target.txtCompanyMainCompetitorsLabel = Utils.findRequiredViewAsType(source, R.id.txtCompanyMainCompetitorsLabel, "field 'txtCompanyMainCompetitorsLabel'", MuseoSansTextView.class);
        target.mainCompititorsList = Utils.findRequiredViewAsType(source, R.id.mainCompititorsList, "field 'mainCompititorsList'", LinearLayout.class);
        target.company_main_competotors = Utils.findRequiredViewAsType(source, R.id.company_main_competotors, "field 'company_main_competotors'", LinearLayout.class);
        target.txtCompanyKeyPeopleLabel = Utils.findRequiredViewAsType(source, R.id.txtCompanyKeyPeopleLabel, "field 'txtCompanyKeyPeopleLabel'", MuseoSansTextView.class);
        target.companyPeopleList = Utils.findRequiredViewAsType(source, R.id.companyPeopleList, "field 'companyPeopleList'", LinearLayout.class);
        target.company_people = Utils.findRequiredViewAsType(source, R.id.company_people, "field 'company_people'", LinearLayout.class);

        target.zoominfologo = Utils.findRequiredViewAsType(source, R.id.zoominfologo, "field 'zoominfologo'", ImageView.class);

        target.mbottomZoomInfo = Utils.findRequiredViewAsType(source, R.id.mbottomZoomInfo, "field 'mbottomZoomInfo'", RelativeLayout.class);
        target.scrollMain = Utils.findRequiredViewAsType(source, R.id.scrollMain, "field 'scrollMain'", ScrollView.class);

    }

    /**
     * Subclasses that override this must call super. The target is cleared before the fields, so a
     * second call fails at once with IllegalStateException instead of nulling the fields again.
     */
    @Override
    @CallSuper
    public void unbind() {
        AboutFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, any fragment method that touches these fields, such as the
        // AboutContract.View callbacks, would throw a NullPointerException until the view is bound
        // again.
        target.company_info_title = null;
        target.txtCompanyNoInfoAvaliableLabel = null;
        target.company_basics_detail = null;
        target.main_company_basics_detail = null;
        target.txtCompanyDescriptionLabel = null;
        target.txtCompanyDescriptionValue = null;
        target.company_description = null;
        target.txtCompanyMainCompetitorsLabel = null;
        target.mainCompititorsList = null;
        target.company_main_competotors = null;
        target.txtCompanyKeyPeopleLabel = null;
        target.companyPeopleList = null;
        target.company_people = null;


        target.zoominfologo = null;

        target.mbottomZoomInfo = null;
        target.scrollMain = null;
    }
}
