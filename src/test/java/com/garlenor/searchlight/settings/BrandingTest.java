package com.garlenor.searchlight.settings;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenor.searchlight.AppTestSupport;
import com.garlenor.searchlight.R;
import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.documents.BrandingFragment;
import com.garlenor.searchlight.fragments.DocumentListFragment;
import com.garlenor.searchlight.fragments.PVPFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import static com.garlenor.searchlight.settings.Screens.findText;
import static com.garlenor.searchlight.settings.Screens.idle;
import static com.garlenor.searchlight.settings.Screens.idleFor;
import static com.garlenor.searchlight.settings.Screens.openDrawerItem;
import static com.garlenor.searchlight.settings.Screens.shown;
import static com.garlenor.searchlight.settings.Screens.tourOverlay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer's Branding: the user's documents, downloaded from the stand-in and opened
 * or shared through the app's FileProvider, and the personal value proposition with its tour.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandingTest extends AppTestSupport {

    private static final String RESUME = "alex-morgan-resume.txt";
    private static final Uri RESUME_URI = Uri.parse("content://com.garlenor.searchlight.fileprovider/downloads/" + RESUME);

    /** FileProvider keeps the folders it serves for the whole run; each test has its own files folder. */
    @Before
    public void forgetTheFoldersOfEarlierTests() throws ReflectiveOperationException {
        Field folders = FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
    }

    /**
     * The list holds the user's documents but the research requests; a tap downloads the
     * document and opens it in a viewer, and the options share it or download it again. Where no
     * app can open it the user is told so, and a document gone from the stand-in gives an error.
     */
    @Test
    public void documentsAreListedDownloadedOpenedAndShared() throws IOException {
        MainActivity main = signIn();
        RecyclerView list = openDocuments(main);

        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(RESUME, ((TextView) row.findViewById(R.id.document_name)).getText().toString());

        // No app on the phone opens text files yet.
        row.findViewById(R.id.document_list_container).performClick();
        waitUntil("the notice", () -> main.getString(R.string.no_compatible_app_installed).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
        String content = server.user(EMAIL).getAsJsonArray("documents").get(0).getAsJsonObject().get("_content").getAsString();
        assertEquals(content, new String(Files.readAllBytes(downloaded(main).toPath()), StandardCharsets.UTF_8));

        installApp(main, "viewer", Intent.ACTION_VIEW);
        installApp(main, "mail", Intent.ACTION_SEND);
        row.findViewById(R.id.document_list_container).performClick();
        Intent view = startedFrom(main);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(RESUME_URI, view.getData());
        assertEquals("text/plain", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = main.getContentResolver().openInputStream(view.getData())) {
            assertEquals(content, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }

        option(main, row, R.string.share);
        Intent chooser = startedFrom(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(RESUME_URI, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("text/plain", share.getType());

        ShadowToast.reset();
        option(main, row, R.string.download);
        waitUntil("the download", () -> main.getString(R.string.document_downloading_complete).equals(ShadowToast.getTextOfLatestToast()));

        // Gone from the stand-in: the download fails and nothing opens.
        server.changeUser(EMAIL, u -> u.add("documents", new JsonArray()));
        assertTrue(downloaded(main).delete());
        row.findViewById(R.id.document_list_container).performClick();
        waitUntil("the error", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(main.getString(R.string.profile_not_saved_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(downloaded(main).exists());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The second tab shows the user's value proposition, with its tour the first time. */
    @Test
    public void valuePropositionIsShownWithItsTour() {
        MainActivity main = signIn();
        PVPFragment pvp = openPvp(main);
        TextView content = pvp.requireView().findViewById(R.id.pvpContent);
        assertEquals(server.user(EMAIL).getAsJsonObject("pvp").get("pvpContent").getAsString(), content.getText().toString());
        assertEquals(View.GONE, pvp.requireView().findViewById(R.id.ll_no_content).getVisibility());
        // The list under the text is only laid out, for the tour: none of its rows is seen.
        assertNull(findText(pvp.requireView(), "test"));

        // The tour points at the text, then at the menu.
        idleFor(600);
        View tip = findText(main.getWindow().getDecorView(), main.getString(R.string.tool_tip_pvp));
        assertNotNull(tip);
        // Seen once, it is not shown again, even when the list is laid out anew.
        assertFalse(main.getSharedPreferences("tutorial", 0).getBoolean("showPVPTutorial", true));
        tourOverlay(tip).performClick();
        idle();
        tourOverlay(findText(main.getWindow().getDecorView(), main.getString(R.string.tool_tip_menu))).performClick();
        idle();
        View list = pvp.requireView().findViewById(R.id.rvPVP);
        list.layout(0, 0, list.getWidth() + 10, list.getHeight() + 10);
        idleFor(600);
        assertNull(findText(main.getWindow().getDecorView(), main.getString(R.string.tool_tip_pvp)));
    }

    /**
     * The tour replayed on the value proposition shows that tab's tour again, on the same two
     * tabs.
     */
    @Test
    public void tourReplayedOnTheValuePropositionShowsItAgain() {
        MainActivity main = signIn();
        openPvp(main);
        idleFor(600);
        // Through both steps of the tour: the text, then the menu.
        tourOverlay(findText(main.getWindow().getDecorView(), main.getString(R.string.tool_tip_pvp))).performClick();
        idle();
        tourOverlay(findText(main.getWindow().getDecorView(), main.getString(R.string.tool_tip_menu))).performClick();
        idle();
        assertNull(findText(main.getWindow().getDecorView(), main.getString(R.string.tool_tip_menu)));

        main.findViewById(R.id.tutorial_option).performClick();
        idle();
        BrandingFragment branding = shown(main, BrandingFragment.class);
        TabLayout tabs = branding.requireView().findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        tabs.getTabAt(0).select();
        tabs.getTabAt(1).select();
        idleFor(600);
        assertNotNull(findText(main.getWindow().getDecorView(), main.getString(R.string.tool_tip_pvp)));
    }

    /** Without a value proposition the tab says so and links to the web app, where it is written. */
    @Test
    public void missingValuePropositionLinksToTheWebApp() {
        String written = server.user(EMAIL).getAsJsonObject("pvp").get("pvpContent").getAsString();
        server.changeUser(EMAIL, u -> u.getAsJsonObject("pvp").addProperty("pvpContent", ""));
        try {
            showsTheLinkToTheWebApp();
        } finally {
            server.changeUser(EMAIL, u -> u.getAsJsonObject("pvp").addProperty("pvpContent", written));
        }
    }

    private static void showsTheLinkToTheWebApp() {
        MainActivity main = signIn();
        PVPFragment pvp = openPvp(main);
        View empty = pvp.requireView().findViewById(R.id.ll_no_content);
        assertEquals(main.getString(R.string.no_pvp_text1),
                ((TextView) empty.findViewById(R.id.no_pvp_text_1)).getText().toString());
        TextView link = empty.findViewById(R.id.no_pvp_text_2);
        assertEquals(main.getString(R.string.server_url), link.getText().toString());
        link.performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse(main.getString(R.string.server_url)), web.getData());
    }

    // ---- helpers ----

    private static BrandingFragment openBranding(MainActivity main) {
        openDrawerItem(main, R.string.branding);
        return shown(main, BrandingFragment.class);
    }

    private static RecyclerView openDocuments(MainActivity main) {
        BrandingFragment branding = openBranding(main);
        DocumentListFragment documents = (DocumentListFragment) branding.getFragments().get(0);
        waitUntil("the documents", () -> documents.getView() != null
                && ((RecyclerView) documents.requireView().findViewById(R.id.document_list)).getAdapter() != null);
        RecyclerView list = documents.requireView().findViewById(R.id.document_list);
        list.measure(0, 0);
        list.layout(0, 0, 600, 1200);
        return list;
    }

    /** The second tab, once what it shows has loaded. */
    private static PVPFragment openPvp(MainActivity main) {
        BrandingFragment branding = openBranding(main);
        PVPFragment pvp = (PVPFragment) branding.getFragments().get(1);
        waitUntil("the value proposition", () -> pvp.isContentLoaded() || (pvp.getView() != null
                && pvp.requireView().findViewById(R.id.ll_no_content).getVisibility() == View.VISIBLE));
        TabLayout tabs = branding.requireView().findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        idle();
        return pvp;
    }

    /** The row's options sheet, and one of its options. */
    private static void option(MainActivity main, View row, int title) {
        row.findViewById(R.id.document_options).performClick();
        idle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView option = findText(sheet, main.getString(title));
        ((View) option.getParent()).performClick();
        idle();
    }

    private static Intent startedFrom(MainActivity main) {
        Intent[] started = new Intent[1];
        waitUntil("an app to open", () -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        return started[0];
    }

    private static File downloaded(MainActivity main) {
        return new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), RESUME);
    }

    /** An app on the phone that takes text files with this action. */
    private static void installApp(MainActivity main, String name, String action) {
        ComponentName app = new ComponentName("com.example." + name, "com.example." + name + ".Main");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(app, filter);
    }
}
