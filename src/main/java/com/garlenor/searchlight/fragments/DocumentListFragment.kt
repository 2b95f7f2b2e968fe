/*
 * Shows a list of documents in a RecyclerView, loaded by an injected presenter, and lets the user
 * open, share or download each one. The fragment attaches itself to the presenter in
 * onActivityCreated and starts a load. The presenter then calls back through the contract's view
 * methods to show the list, download progress, errors and the saved result. A row tap or
 * bottom-sheet option stores the document in selectedDocument and sets its docViewAction, which
 * showDocumentSaved later reads to choose sharing, viewing or a completion toast. Files are looked
 * up by original name in the app's external Downloads directory and handed to other apps through a
 * FileProvider content URI.
 */
package com.garlenor.searchlight.fragments

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.garlenor.searchlight.R
import com.garlenor.searchlight.SearchlightApplication
import com.garlenor.searchlight.activities.MainActivity
import com.garlenor.searchlight.adapters.DocumentListAdpater
import com.garlenor.searchlight.adapters.DocumentOptionsAdapter
import com.garlenor.searchlight.contract.DocumentListContract
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.dto.Document
import com.garlenor.searchlight.dto.DocumentOptionObject
import com.garlenor.searchlight.presenter.DocumentListPresenter
import com.garlenor.searchlight.views.RobotoTextView

import java.io.File

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.Response

class DocumentListFragment : BaseFragment(), DocumentListContract.View, DocumentListAdpater.DocAdapterCallbacks,
        DocumentOptionsAdapter.DocumentOptionsCallbacks {
    /**
     * Set in onAttach only when the host is a MainActivity; otherwise it stays null and taps are
     * not forwarded.
     */
    private var callback: DocumentListFragmentCallback? = null

    @Inject
    lateinit var mDocumentPresenter: DocumentListPresenter
    private var documentAdapter: DocumentListAdpater? = null
    private var app: SearchlightApplication? = null
    private var documentList: RecyclerView? = null

    private var optionsAdapter: DocumentOptionsAdapter? = null
    private var optionsList: RecyclerView? = null
    private var optionsDialog: BottomSheetDialog? = null

    /**
     * The document last tapped or whose options sheet was opened, shared by onOptionSelected,
     * showDocumentSaved and viewDocument.
     */
    private var selectedDocument: Document? = null

    private var loadingLayout: RelativeLayout? = null
    private var progressBar: ProgressBar? = null
    private var statusText: RobotoTextView? = null

    @Inject
    lateinit var mLocalStorageManager: LocalStorageManager

    private var cache: HashMap<Any, Any>? = null

    /**
     * Rebuilt on every initViews with ids 1 (share) and 2 (download), the values onOptionSelected
     * compares against.
     */
    private val optionObjects: ArrayList<DocumentOptionObject> = ArrayList()

    /**
     * Builds a fresh dialog on each call and does nothing while the fragment has no context.
     */
    private fun showOptionsSheet() {
        context?.let {
            optionsDialog = BottomSheetDialog(it)
            val contentView = activity?.layoutInflater?.inflate(R.layout.doc_bottom_sheet_dialog, null)
            setupOptionsList(contentView)
            contentView?.let { cv -> optionsDialog?.setContentView(cv) }
            optionsDialog?.show()
        }
    }

    /**
     * Reuses the adapter built in initViews, so initViews must have run before any sheet is shown.
     */
    private fun setupOptionsList(view: View?) {
        optionsList = view?.findViewById(R.id.options_list)
        optionsList?.layoutManager = LinearLayoutManager(activity)
        optionsList?.adapter = optionsAdapter
    }



    override fun showEmptyView() {
        val alertDialog = AlertDialog.Builder(activity)
        alertDialog.setTitle(mLocalStorageManager.getStringAt(R.string.app_name))
        alertDialog.setMessage(mLocalStorageManager.getStringAt(R.string.profile_not_saved_error))
        alertDialog.setPositiveButton(mLocalStorageManager.getStringAt(R.string.ok)) { dialog, _ ->
            dialog.dismiss()
        }
        // Skips showing while the host activity is finishing.
        if (activity == null || activity?.isFinishing == false) {
            alertDialog.create().show()
        }
    }

    fun clearCache() {
        cache?.clear()
    }

    /**
     * True only between showLoadingIndicator and hideRefreshing; before the views exist the null
     * layout compares unequal to VISIBLE, giving false.
     */
    fun isLoading(): Boolean {
        return loadingLayout?.visibility == View.VISIBLE
    }

    override fun getScreenName(): String {
        return mLocalStorageManager.getStringAt(R.string.branding)
    }

    fun initViews(view: View?) {
        (activity as MainActivity).setTutorialVisible(false)
        documentList = view?.findViewById(R.id.document_list)
        loadingLayout = view?.findViewById(R.id.loading_layout)
        progressBar = view?.findViewById(R.id.progress_bar)
        statusText = view?.findViewById(R.id.status)
        // mLocalStorageManager is used below, so injection must happen before onCreateView or the
        // lateinit access throws.
        app = app()
        documentList?.layoutManager = LinearLayoutManager(activity)
        optionObjects.clear()
        optionObjects.add(DocumentOptionObject(1, activity?.resources?.getString(R.string.fa_share_alt), mLocalStorageManager.getStringAt(R.string.share)))
        optionObjects.add(DocumentOptionObject(2, activity?.resources?.getString(R.string.fa_cloud_download), mLocalStorageManager.getStringAt(R.string.download)))
        // The non-null cast throws if the fragment has no activity at this point.
        optionsAdapter = DocumentOptionsAdapter(activity?.layoutInflater as LayoutInflater, context, optionObjects, this)
    }

    override fun onDocumentClicked(document: Document?) {
        // Marks the document so that, after fetching, showDocumentSaved opens it with
        // viewDocument.
        document?.docViewAction = 3
        selectedDocument = document
        document?.let { callback?.onDocumentClicked(it) }
    }

    /**
     * Only remembers the document here; the chosen option is handled later in onOptionSelected.
     */
    override fun onDocumentOptionsClicked(document: Document?) {
        selectedDocument = document
        showOptionsSheet()
    }

    override fun showDocuments(list: ArrayList<Document>?) {
        // A null list skips the placeholder and is passed to the adapter as null.
        list?.apply {
            // An empty list gets a single placeholder entry
            if (this.size == 0) {
                // The incoming list is modified in place, so the caller's list also gains this
                // entry.
                this.add(Document(0, "", "", "", "", 0L, 1))
            }
        }
        // A new adapter replaces the old one on every call rather than updating it.
        documentAdapter = DocumentListAdpater(activity?.layoutInflater, context, list, this, app)
        documentList?.adapter = documentAdapter
    }

    fun shareDocument(document: Document?) {

        try {
            // Only a file already in the external Downloads directory can be shared; a missing
            // file returns with no message.
            val filepath = File(context?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), document?.originalName)
            if (!filepath.exists()) {
                return
            }
            // The authority is the package prefix plus a string resource and must match a provider
            // declared in the manifest, or getUriForFile throws and the catch shows the error
            // toast.
            val uri = context?.let { FileProvider.getUriForFile(it, "com.garlenor.searchlight" + getString(R.string.file_provider), filepath) }
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            val mime = MimeTypeMap.getSingleton()
            // The MIME type is looked up from the extension the presenter extracts; an unknown
            // extension leaves the type null.
            intent.type = mime.getMimeTypeFromExtension(mDocumentPresenter.getFileExtension(document?.originalName))
            if (isIntentResolvable(intent)) {
                startActivity(Intent.createChooser(intent, mLocalStorageManager.getStringAt(R.string.share_via)))
            } else {
                val toast = Toast.makeText(context, mLocalStorageManager.getStringAt(R.string.no_compatible_app_installed), Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                // If the context is gone, the elvis return exits without showing the toast; a
                // toast with no custom view skips the styling.
                toast.view?.background?.setColorFilter(context?.let { ContextCompat.getColor(it, R.color.grey) } ?: return, PorterDuff.Mode.SRC_IN)
                val text = toast.view?.findViewById<TextView>(android.R.id.message)
                text?.setTextColor(context?.let { ContextCompat.getColor(it, R.color.white) } ?: return)
                toast.show()
            }
        } catch (ex: Exception) {
            Toast.makeText(context, mLocalStorageManager.getStringAt(R.string.profile_not_saved_error), Toast.LENGTH_SHORT).show()
        }
    }

    private fun isIntentResolvable(intent: Intent): Boolean {
        val packageManager = context?.packageManager
        // MATCH_DEFAULT_ONLY limits results to activities that accept the default category, which
        // implicit startActivity calls require.
        val list = packageManager?.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return (if (list != null) list.size else 0) > 0
    }


    fun viewDocument(document: Document?) {
        try {
            // The path comes from selectedDocument while the MIME type comes from the argument.
            // With no selection the !! throws and the catch shows the error toast.
            val filepath = File(context?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), selectedDocument?.originalName!!)
            if (!filepath.exists()) {
                return
            }
            val uri = context?.let { FileProvider.getUriForFile(it, "com.garlenor.searchlight" + getString(R.string.file_provider), filepath) }
            val intent = Intent(Intent.ACTION_VIEW)
            val mimeType = MimeTypeMap.getSingleton()
            intent.setDataAndType(uri, mimeType.getMimeTypeFromExtension(mDocumentPresenter.getFileExtension(document?.originalName)))
            // Grants the receiving app read access to the content URI; without it the viewer
            // cannot open the file.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            if (isIntentResolvable(intent)) {
                startActivity(intent)
            } else {
                val toast = Toast.makeText(context, mLocalStorageManager.getStringAt(R.string.no_compatible_app_installed), Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.view?.background?.setColorFilter(context?.let { ContextCompat.getColor(it, R.color.grey) } ?: return, PorterDuff.Mode.SRC_IN)
                val text = toast.view?.findViewById<TextView>(android.R.id.message)
                text?.setTextColor(context?.let { ContextCompat.getColor(it, R.color.white) } ?: return)
                toast.show()
            }
        } catch (ex: Exception) {
            Toast.makeText(context, mLocalStorageManager.getStringAt(R.string.profile_not_saved_error), Toast.LENGTH_SHORT).show()
        }
    }

    override fun hideRefreshing() {
        loadingLayout?.visibility = View.GONE
        progressBar?.progress = 0
    }

    override fun showNetworkError(e: RetrofitException?) {
        // The dialog's action reloads the whole list through the presenter.
        showAlertDialog(mLocalStorageManager.getStringAt(R.string.profile_not_saved_error), Runnable { mDocumentPresenter.loadDocuments() }, null)
    }

    override fun showLoadingIndicator() {
        loadingLayout?.visibility = View.VISIBLE
        // The bar restarts at 0 out of 100 for each download, and showDocumentPage advances it.
        progressBar?.progress = 0
        progressBar?.max = 100
        statusText?.text = mLocalStorageManager.getStringAt(R.string.document_downloading)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        MainActivity.isTrackDetailVisible(this)
        // Attaching before loading ensures the presenter has a view to call back when results
        // arrive.
        mDocumentPresenter.attach(this)
        mDocumentPresenter.loadDocuments()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = context as? MainActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.document_list_layout, container, false)
        initViews(view)
        return view
    }

    /**
     * Detaching here pairs with the attach in onActivityCreated.
     */
    override fun onDestroy() {
        mDocumentPresenter.onDetach()
        super.onDestroy()
    }

    override fun hideProgress() {
        hideActivityProgress()
    }

    /**
     * Action 1 shares the file and 3 opens it. Any other value, such as 2 from the download
     * option, only shows a completion toast.
     */
    override fun showDocumentSaved(document: Document?) {
        if (document?.docViewAction == 1) {
            shareDocument(document)
        } else if (document?.docViewAction == 3) {
            viewDocument(document)
        } else {
            Toast.makeText(activity, mLocalStorageManager.getStringAt(R.string.document_downloading_complete), Toast.LENGTH_SHORT).show()
        }
    }

    fun downloadDocument(document: Document?) {
        mDocumentPresenter.fetchDocument(document)
    }

    /**
     * The action is stored on selectedDocument before branching, so a download started here ends
     * in the matching step of showDocumentSaved.
     */
    override fun onOptionSelected(integer: Int?) {
        if (integer == 1) {
            selectedDocument?.docViewAction = 1
        } else if (integer == 2) {
            selectedDocument?.docViewAction = 2
        }
        // The action is set before the existence check, so a file fetched later still reaches the
        // matching branch in showDocumentSaved.
        val filepath = File(context?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), selectedDocument?.originalName
                ?:"")

        // For example, choosing share (1) when the file exists shares it at once. When the file is
        // missing, any non-null choice goes to the host with docViewAction already 1.
        if (filepath.exists()) {
            if (integer == 1) {
                shareDocument(selectedDocument)
            } else if (integer == 2) {
                callback?.onDocumentOptionsClicked(selectedDocument)
            }
        } else {
            integer?.let { callback?.onDocumentOptionsClicked(selectedDocument) }
        }
        // The sheet closes on every selection, including ids other than 1 and 2.
        optionsDialog?.dismiss()
    }

    override fun showProgress() {
        showActivityProgress()
    }

    override fun showDocumentPage(url: String?, progress: Int?) {
        // A null progress value resets the bar to 0.
        progressBar?.progress = progress ?:0
    }

    override fun showDocumentDownloadFailed(document: Document?) {
        val alertDialog = AlertDialog.Builder(activity)
        alertDialog.setTitle(mLocalStorageManager.getStringAt(R.string.app_name))
        alertDialog.setMessage(mLocalStorageManager.getStringAt(R.string.profile_not_saved_error))
        alertDialog.setPositiveButton(mLocalStorageManager.getStringAt(R.string.ok)) { dialog, _ ->
            dialog.dismiss()
        }
        // Same guard as showEmptyView: the dialog is skipped only while the activity is finishing.
        if (activity == null || !(activity?.isFinishing ?: false)) {
            alertDialog.create().show()
        }
    }

    /**
     * The raw response is passed back into the presenter's downloadDocument along with its
     * document.
     */
    override fun showDocumentDownloadResult(document: Document?, response: Response<ResponseBody>?) {
        mDocumentPresenter.downloadDocument(document, response)
    }

    override fun showDocumentError(document: Document?, e: Exception?) {
        showAlertDialog(mLocalStorageManager.getStringAt(R.string.profile_not_saved_error), Runnable { mDocumentPresenter.loadDocuments() }, null)
    }

    override fun injectComponent(component: AppComponent?) {
        component?.inject(this)
    }

    /**
     * Clears the map as the view is torn down, while the fragment itself may live on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * Implemented by the host MainActivity, which receives row taps and option choices for
     * documents.
     */
    interface DocumentListFragmentCallback {
        fun onDocumentClicked(document: Document?)
        fun onDocumentOptionsClicked(document: Document?)
    }

}
