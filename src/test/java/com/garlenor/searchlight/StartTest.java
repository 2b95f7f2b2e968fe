package com.garlenor.searchlight;

import com.garlenor.searchlight.activities.MainActivity;
import com.garlenor.searchlight.fragments.DashBoardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** From the launcher, the stand-in's user signs in and lands in the main shell on the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void signingInFromTheLauncherOpensTheDashboard() {
        MainActivity main = signIn();
        waitUntil("the dashboard", () -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof DashBoardFragment);
        assertTrue(main.findViewById(R.id.recyclerView).isShown());
    }
}
