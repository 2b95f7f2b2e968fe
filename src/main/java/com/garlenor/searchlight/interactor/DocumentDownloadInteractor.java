/*
 * Streams a Retrofit response body to a file in the app's external downloads directory on a
 * background thread, reporting progress to a presenter. The presenter is refreshed before the copy
 * starts and gets each new whole-number percentage while bytes arrive. When the task ends it loads
 * more documents and then hears success or failure. Only the first response passed to execute is
 * read.
 */
package com.garlenor.searchlight.interactor;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.garlenor.searchlight.contract.DocumentListContract;
import com.garlenor.searchlight.dto.Document;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class DocumentDownloadInteractor extends AsyncTask<Response<ResponseBody>, Integer, Boolean> {

    private final DocumentListContract.Presenter presenter;
    private final Document document;
    private Context context;


    public DocumentDownloadInteractor(Context context, Document document,
                                      DocumentListContract.Presenter presenter) {
        this.presenter = presenter;
        this.document = document;
        this.context = context;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        presenter.loadMoreDocuments();

        if(result) { presenter.onDocumentDownloaded(document); }
        else { presenter.onDocumentDownloadFailed(document); }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        presenter.refreshDocuments();
    }

    @Override
    protected void onProgressUpdate(Integer ... values) {
        super.onProgressUpdate(values);
        presenter.loadDocumentPage("", values[0]);

    }

    /**
     * Returns false on any IOException or RuntimeException, including a name rejected by
     * resolveInside, and true once the copy and the closes succeed.
     */
    @Override
    protected Boolean doInBackground(Response<ResponseBody>... downloads) {

        InputStream input = null;
        OutputStream output = null;
        try {
            byte data[] = new byte[4096];
            long total = 0;
            int progress = 0;

            long fileSize = 0;
            if (downloads[0].body() != null) {
                fileSize = downloads[0].body().contentLength();
            }
            input = new BufferedInputStream(downloads[0].body().byteStream(), 8192);
            File f = resolveInside(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    document.getOriginalName());

            boolean fileWritten = false;
            int count;
            output = new FileOutputStream(f);
            while ((count = input.read(data)) != -1) {

                total += count;

                // Percentage of bytes received so far; e.g. 2048 of 8192 bytes gives
                // (2048*100)/8192 = 25. Only a change in that integer is published, so a chunk
                // that jumps several percent still publishes once.
                int progress_temp = (int) ((double)(total * 100)/fileSize);

                if (progress != progress_temp){
                    progress = progress_temp;
                    publishProgress(progress);
                }

            	fileWritten = true;
                output.write(data, 0, count);
            }
            // 100 is published only when at least one chunk was read, so an empty body reports no
            // progress at all.
            if(fileWritten){
                publishProgress(100);
            }
            output.flush();

            input.close();
            output.close();


        } catch (IOException | RuntimeException ignored) {
            return false;
        } finally {
            // Closes again in case an exception skipped the closes above; a failure here turns the
            // result into false, even after a finished copy.
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (Exception e) {
                return false;
            }
        }

        return true;
    }

    /**
     * Builds base/name and throws IOException unless its canonical path lies inside base's
     * canonical path. For example, "../report.pdf" resolves one level above base and is rejected.
     * A null base makes the working directory the root.
     */
    private static File resolveInside(File base, String name) throws IOException {
        File f = new File(base, name);
        String root = (base != null ? base : new File("")).getCanonicalPath();
        String target = f.getCanonicalPath();
        // Appending the separator keeps a sibling such as .../Download2 from passing a prefix test
        // against .../Download.
        String prefix = root.endsWith(File.separator) ? root : root + File.separator;
        if (!target.startsWith(prefix)) {
            throw new IOException("Invalid file name: " + name);
        }
        return f;
    }


}
