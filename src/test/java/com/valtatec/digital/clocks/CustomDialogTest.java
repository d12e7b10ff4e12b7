/*
 * Robolectric tests that press CustomDialog's buttons by their position in the layout and check
 * three results: which intent each click starts, whether the activity finishes, and what is stored
 * in shared preferences. Buttons 0 and 1 open store pages, 2 to 4 open community links, 5 records
 * a dismissal and 6 closes without storing anything.
 */
package com.valtatec.digital.clocks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {

    /**
     * JUnit creates a new instance for each test method, so every test gets a freshly set-up
     * activity and shares no state with the others.
     */
    private final CustomDialog dialog = Robolectric.buildActivity(CustomDialog.class).setup().get();

    private void click(int button) {
        // Buttons are found by index inside the first child of the content frame, so reordering
        // that layout changes which button each test presses.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(button).performClick();
    }

    private void assertOpens(int button, String url) {
        click(button);
        // Reading the started intent removes it from the queue, which lets communityLinks check
        // three clicks one after another.
        Intent intent = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
        assertTrue(dialog.isFinishing());
    }

    private int completed() {
        // Returns 0 when the key is absent, so 0 means nothing has been written.
        return dialog.getSharedPreferences("exampleClocksUpdnxx", 0).getInt("comPleted", 0);
    }

    @Test
    public void launcherStartsDialog() {
        Intent launch = dialog.getPackageManager().getLaunchIntentForPackage(dialog.getPackageName());
        assertEquals(CustomDialog.class.getName(), launch.getComponent().getClassName());
    }

    @Test
    public void lightStorePage() {
        assertOpens(0, "market://details?id=com.example.freshui");
    }

    @Test
    public void darkStorePage() {
        assertOpens(1, "market://details?id=com.example.freshui.dark");
    }

    @Test
    public void storePageWithNoStoreAppOpensInBrowser() {
        // With activity checking enabled, only intents that have resolve info registered can
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String url = "https://play.google.com/store/apps/details?id=com.example.freshui.dark&hl=en";
        // Only this web URL resolves, so the store link fails and the dialog must fall back to
        // exactly this address.
        shadowOf(dialog.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), new ResolveInfo());
        assertOpens(1, url);
    }

    @Test
    public void communityLinks() {
        assertOpens(2, "https://plus.google.com/+ExampleDev");
        assertOpens(3, "https://t.me/exampledev");
        assertOpens(4, "https://forum.xda-developers.com/android/themes/example-thread");
    }

    @Test
    public void communityLinkWithNoAppKeepsDialogOpen() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (int button = 2; button <= 4; button++) {
            click(button);
            assertNull(shadowOf(dialog).getNextStartedActivity());
        }
        assertFalse(dialog.isFinishing());
    }

    @Test
    public void closeRemembersDismissal() {
        click(5);
        assertEquals(1, completed());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void cancelStoresNothing() {
        click(6);
        assertTrue(dialog.isFinishing());
        assertEquals(0, completed());
    }
}
