/*
 * Drives the chat screen through Robolectric, starting from the package's launcher intent so each
 * test sees the activity the app opens with. Helpers read the chat as rows of two-column text
 * cells and send a prompt by setting it as the button text and clicking. They then advance the
 * main looper 800 ms so the delayed reply lands. The interstitial's state is read by reflection,
 * since the tests check when the activity shows it and when it asks for another load.
 */
package com.telrotra.marcnand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.welvirix.hotelchalgame.R;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /**
     * Must match the button's initial text exactly; two tests compare against it and one expects
     * its known reply.
     */
    private static final String FIRST_PROMPT = "Should I give 5 starts for this application ?";

    private HomeActivity home;

    @Before
    public void startFromLauncher() {
        // A missing launcher entry for this package makes this null, so the next line fails with
        // an exception instead of an assertion.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.welvirix.hotelchalgame");
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
    }

    private LinearLayout chat() {
        return home.findViewById(R.id.msgContainer);
    }

    private String rowText(int row, int column) {
        // Column 0 holds the message text; the tests only check that column 1 is non-empty.
        return ((TextView) ((TableRow) chat().getChildAt(row)).getChildAt(column)).getText().toString();
    }

    private void sendAndWaitForReply(String prompt) {
        Button button = home.findViewById(R.id.msgBtn);
        button.setText(prompt);
        button.performClick();
        // Replies are posted with a delay; 800 ms is the shortest wait that shows them, as the 799
        // ms plus 1 ms split below proves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    private boolean interstitialLoaded() throws Exception {
        // Reads the private field by name, so renaming it in HomeActivity breaks this helper only
        // at run time.
        Field ad = HomeActivity.class.getDeclaredField("mInterstitialAd");
        ad.setAccessible(true);
        return ((InterstitialAd) ad.get(home)).isLoaded();
    }

    @Test
    public void startShowsEmptyChatPromptAndLoadedAds() throws Exception {
        assertEquals(0, chat().getChildCount());
        assertEquals(FIRST_PROMPT, ((Button) home.findViewById(R.id.msgBtn)).getText().toString());
        assertNotNull(home.findViewById(R.id.adView));
        assertTrue(interstitialLoaded());
    }

    @Test
    public void tappingThePromptSendsItAndDrawsANewOne() {
        Button button = home.findViewById(R.id.msgBtn);
        button.performClick();

        assertEquals(1, chat().getChildCount());
        assertEquals(FIRST_PROMPT, rowText(0, 0));
        assertFalse(rowText(0, 1).isEmpty());
        assertNotEquals(FIRST_PROMPT, button.getText().toString());
    }

    @Test
    public void botRepliesAfter800msOnlyToTextItKnows() {
        Button button = home.findViewById(R.id.msgBtn);
        button.performClick();
        // At 799 ms only the sent row exists; one more millisecond adds the reply as row 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(799));
        assertEquals(1, chat().getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(2, chat().getChildCount());
        assertEquals("Yes please it will be a great pleasure <3 ... you can try one of my other applications",
                rowText(1, 0));

        sendAndWaitForReply("Good night");
        assertEquals(3, chat().getChildCount());
    }

    @Test
    public void interstitialIsShownWhenLoadedElseLoadedAgain() throws Exception {
        sendAndWaitForReply("How are you ?");
        assertEquals("I am fine , thank you <3", rowText(1, 0));
        // The reply shows the loaded interstitial, and showing it clears its loaded flag.
        assertFalse(interstitialLoaded());

        sendAndWaitForReply("Hi!");
        // With nothing loaded on the next reply, the activity asks for a new load, and that load
        // completes at once.
        assertTrue(interstitialLoaded());
    }

    @Test
    public void likingTheAppOpensTheRateDialog() {
        sendAndWaitForReply("I like this application");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(DialogBox.class.getName(), next.getComponent().getClassName());

        // Separate DialogBox instances built from the same intent keep the yes and no paths
        // independent.
        DialogBox yes = Robolectric.buildActivity(DialogBox.class, next).setup().get();
        yes.findViewById(R.id.yesBtn).performClick();
        Intent store = shadowOf(yes).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"), store.getData());
        assertTrue(yes.isFinishing());

        DialogBox no = Robolectric.buildActivity(DialogBox.class, next).setup().get();
        no.findViewById(R.id.noBtn).performClick();
        assertTrue(no.isFinishing());
        // Tapping no only finishes the dialog, without starting any activity.
        assertEquals(null, shadowOf(no).getNextStartedActivity());
    }
}
