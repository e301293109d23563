/*
 * Checks that the channel profile and the live player both send a channel's details to the map
 * screen. It also checks that the local database returns a stored map channel under the name
 * passed to insert. The directions helper finds the Directions view, taps it, asserts that the
 * next started intent targets the map screen and returns its CHANNEL-DETAILS extra as a string
 * map. Its flag chooses how the view is matched: by content description on the profile, by visible
 * text on the player.
 */
package com.draveto.xinalive.channels;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.draveto.xinalive.AppTestBase;
import com.draveto.xinalive.R;
import com.draveto.xinalive.db.DBHelper;
import com.draveto.xinalive.ux.activities.ChannelProfileActivity;
import com.draveto.xinalive.ux.activities.PlayerChannelActivity;
import com.draveto.xinalive.ux.activities.ShowOnMapChannelActivity;
import com.draveto.xinalive.ux.models.ChannelLocationResponseModel;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Map;

/**
 * Job 27 up to the map: Google's map needs Google Play services, which these machines lack, so the map screen
 * itself stops where it looks up the map's my-location button.
 */
public class MapTest extends AppTestBase {

    /** Taps the screen's "Directions" view (its layout's android:onClick) and returns the CHANNEL-DETAILS it sends. */
    @SuppressWarnings("unchecked")
    private static Map<String, String> directions(Activity screen, int flag) {
        ArrayList<View> found = new ArrayList<>();
        // found.get(0) below throws IndexOutOfBoundsException when nothing matched, so a missing
        // Directions view fails here rather than later.
        screen.getWindow().getDecorView().findViewsWithText(found, "Directions", flag);
        tap(found.get(0));
        Intent map = nextStarted(screen);
        assertEquals(ShowOnMapChannelActivity.class.getName(), map.getComponent().getClassName());
        return (Map<String, String>) map.getSerializableExtra("CHANNEL-DETAILS");
    }

    @Test
    public void directionsFromTheProfileAndThePlayerSendTheChannelToTheMap() {
        signIn("1");
        ChannelProfileActivity profile = start(ChannelProfileActivity.class, new Intent().putExtra("CHANNEL-ID", "1"));
        // Waits until the profile has filled its header text, so the details sent come from the
        // loaded channel.
        waitFor(() -> Ui.text(profile.getWindow().getDecorView(), R.id.textView77).length() > 0);
        Map<String, String> sent = directions(profile, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Joining the six fields with " | " lets one assertion compare them all and show every
        // mismatched field in one failure message.
        assertEquals("1 | Acharya Shantisagar Sangh | Kundalpur, Madhya Pradesh | 23.9870 | 79.3420 | "
                + image("pin.png?pin-saints"), sent.get("id") + " | " + sent.get("name") + " | "
                + sent.get("address") + " | " + sent.get("latitude") + " | " + sent.get("longitude") + " | " + sent.get("icon"));

        PlayerChannelActivity player = start(PlayerChannelActivity.class,
                new Intent().putExtra("CHANNEL-ID", "1").putExtra("BROADCAST-ID", "5"));
        // The broadcast title appearing shows the player has loaded before Directions is tapped.
        waitFor(() -> texts(player.getWindow().getDecorView()).contains("Samayik Path"));
        sent = directions(player, View.FIND_VIEWS_WITH_TEXT);
        assertEquals("Acharya Shantisagar Sangh", sent.get("name"));
        assertEquals("23.9870,79.3420", sent.get("latitude") + "," + sent.get("longitude"));
    }

    @Test
    public void aChannelStoredUnderAGivenNameIsReadBackByThatName() {
        DBHelper db = new DBHelper(ApplicationProvider.getApplicationContext());
        db.insert(new Gson().fromJson("{\"id\":\"1\",\"name\":\"Acharya Shantisagar Sangh\"}",
                ChannelLocationResponseModel.DataBean.class), "Kundalpur Sangh");
        // Reads the first row, so it relies on this insert being the only map channel stored; the
        // name read back is the one passed to insert, not the one in the JSON.
        assertEquals("Kundalpur Sangh", db.fetchMapChannelAll().get(0).getName());
    }
}
