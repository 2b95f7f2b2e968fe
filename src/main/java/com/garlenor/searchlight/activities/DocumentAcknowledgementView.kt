/*
 * Shows a pending document acknowledgement screen whose content a presenter drives through the
 * contract's view callbacks. onCreate inflates the layout, attaches this view to the presenter,
 * then initToolbar sets the title and submits the application's configuration bundle. The
 * callbacks rewrite the header, detail text, link and status image. When the activity restarts
 * after being stopped, acceptAcknowledgement is sent, and navigateToNextScreen replaces this
 * screen with MainActivity.
 */
package com.garlenor.searchlight.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.garlenor.searchlight.R
import com.garlenor.searchlight.contract.DocumentAcknowledgementContract
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.views.RobotoTextView
import de.hdodenhof.circleimageview.CircleImageView

class DocumentAcknowledgementView : BaseActivity(), DocumentAcknowledgementContract.View {

    /**
     * initToolbar and onDocLinkClick read strings from this lateinit field, so it must be assigned
     * first (injectComponent's inject call does this here); reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mLocalStorageManager: LocalStorageManager

    override fun showMessage(headerText: String?) {
        findViewById<RobotoTextView>(R.id.ack_pending_header).text = headerText
    }

    override fun showProgressDialog() {
        findViewById<CircleImageView>(R.id.action_pending_image).setImageResource(R.drawable.client_action)
    }

    override fun showAcknowledgeSuccess() {
        findViewById<RobotoTextView>(R.id.ack_pending_link).visibility = View.GONE
    }

    override fun showProgress() {
        findViewById<RelativeLayout>(R.id.progress_bar).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<RelativeLayout>(R.id.progress_bar).visibility = View.GONE
    }

    override fun navigateToNextScreen() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing after starting MainActivity removes this screen from the back stack, so Back
        // does not return here.
        finish()
    }

    override fun isAcknowledgementChecked(): Boolean {
        return hasTwoPanes()
    }

    lateinit var mDocumentAcknowledgementPresenter: DocumentAcknowledgementContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pending_doc_view)
        // The layout is set first so that view callbacks can find their views; attach comes before
        // initToolbar because initToolbar calls the presenter.
        mDocumentAcknowledgementPresenter.attach(this)
        initToolbar()
    }

    override fun onDestroy() {
        if (findViewById<RelativeLayout>(R.id.progress_bar).isShown) {
            hideProgress()
        }
        super.onDestroy()
    }

    fun onDocLinkClick(view: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://login.company.example/login"))
        // resolveActivity returns null when no installed app handles ACTION_VIEW for this URI;
        // checking it avoids the ActivityNotFoundException that startActivity would throw, and a
        // toast is shown instead.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(this, mLocalStorageManager.getStringAt(R.string.no_compatible_app_installed), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart runs only when the activity returns after being stopped, for example when the
        // user comes back from the app opened by onDocLinkClick.
        mDocumentAcknowledgementPresenter.acceptAcknowledgement()
    }

    fun initToolbar() {
        title = mLocalStorageManager.getStringAt(R.string.doc_acknowledgement_pending)
        val toolbar = findViewById<Toolbar>(R.id.tool_bar_home)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        val application = getSearchlightApplication()
        // The safe call passes null to the presenter when getSearchlightApplication returns null.
        mDocumentAcknowledgementPresenter.submitAcknowledgement(application?.configurationBundle)
    }

    override fun showDocumentTitle(content: String?) {
        val spannable = SpannableString(content)
        // The underline covers the whole text, for example 0 to 6 for a six-character title.
        spannable.setSpan(UnderlineSpan(), 0, spannable.length, 0)
        findViewById<RobotoTextView>(R.id.ack_pending_link).text = spannable
        findViewById<RobotoTextView>(R.id.ack_pending_link).visibility = View.VISIBLE
    }

    override fun showEmptyState() {
        findViewById<CircleImageView>(R.id.action_pending_image).setImageResource(R.drawable.hr_action)
    }

    override fun showErrorDialog(detailText: String?) {
        findViewById<RobotoTextView>(R.id.ack_pending_text).text = detailText
    }

    override fun showProgressDialogWithMessage(exceptionString: String?) {
        showToast(exceptionString)

    }

    override fun injectComponent(component: AppComponent?) {
        component?.inject(this)
    }
}
