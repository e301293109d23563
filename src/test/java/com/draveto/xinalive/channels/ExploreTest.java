/*
 * Robolectric tests for the Explore tab of MainActivity, the saint's sangh panel it opens,
 * ChannelSearchActivity, and JDLTvActivity, which lists the broadcasts of the list named in its
 * "for" extra. openExplore keeps the started MainActivity in the main field, which tests then use
 * to read the intent the next tap started; assertOpens checks that intent's target class and one
 * string extra. The counts, row texts and channel ids asserted come from the test server's data
 * for the signed-in user. Two tests set the xinalive.api system property to a path the server does
 * not serve, to see what the screens show after a failed answer.
 */
package com.draveto.xinalive.channels;

import static com.draveto.xinalive.channels.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.AppTestBase;
import com.draveto.xinalive.R;
import com.draveto.xinalive.adapter.Explorer_Adapter;
import com.draveto.xinalive.ux.activities.ChannelProfileActivity;
import com.draveto.xinalive.ux.activities.ChannelSearchActivity;
import com.draveto.xinalive.ux.activities.JDLTvActivity;
import com.draveto.xinalive.ux.activities.LiveTvActivity;
import com.draveto.xinalive.ux.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 18-20 and 57: the Explore tab, a saint's sangh, channel search and the offline TV lists. */
public class ExploreTest extends AppTestBase {

    /**
     * Set by openExplore or directly by a test; nextStarted(main) needs it to hold the activity
     * whose views were tapped.
     */
    private MainActivity main;

    private View openExplore() {
        main = start(MainActivity.class, new Intent());
        View root = Ui.tab(main, R.id.navigation_explore).getView();
        // The saints section only turns visible once Explore's data has loaded, so it marks the
        // tab as ready.
        waitFor(() -> root.findViewById(R.id.view_saints).getVisibility() == View.VISIBLE);
        return root;
    }

    private static void assertOpens(Intent intent, Class<?> screen, String key, String value) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(key));
    }

    @Test
    public void exploreShowsEachSectionWithItsCountAndAnItemOpensTheChannel() {
        signIn("1");
        View root = openExplore();
        // Each section title carries its item count for user 1.
        assertEquals("Your TV (2)", text(root, R.id.count_followed));
        assertEquals("Tirthankar (2)", text(root, R.id.count_trithankar));
        assertEquals("Saints and Sangh (2)", text(root, R.id.count_saints));
        assertEquals("JDL Channels (2)", text(root, R.id.count_pathshala));
        assertEquals("Jain Temples (2)", text(root, R.id.count_jain_temples));
        RecyclerView temples = root.findViewById(R.id.recycler_view_jain_temples);
        // Row 1 of the temples list, with an empty second text, opens channel 8.
        assertEquals("Shri Parshvanath Jain Mandir Sagar | ", rowText(temples, 1));
        tap(row(temples, 1).findViewById(R.id.avatar));
        assertOpens(nextStarted(main), ChannelProfileActivity.class, "CHANNEL-ID", "8");
    }

    @Test
    public void sectionWithNothingInItIsHidden() {
        signIn("0");
        View root = openExplore();
        // A guest follows nothing, so Your TV is hidden while the Tirthankar section still shows.
        assertEquals(View.GONE, root.findViewById(R.id.view_followed).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.view_trithankar).getVisibility());
    }

    @Test
    public void saintOpensHisSanghAGroupListsItsMembersAndAMemberOpensHisChannel() {
        signIn("1");
        View root = openExplore();
        RecyclerView saints = root.findViewById(R.id.recycler_view_saints);
        tap(row(saints, 0).findViewById(R.id.avatar));
        View sangh = root.findViewById(R.id.sub_saint_layout);
        // Tapping the first saint fills sub_saint_layout with his sangh.
        waitFor(() -> text(sangh, R.id.name).equals("Acharya Shantisagar Sangh"));
        assertEquals(View.VISIBLE, sangh.getVisibility());
        // The six group counts come in the order of the view ids: muni, mataji, alak, chullak,
        // chullika, ellkani.
        assertEquals("2 2 1 1 1 1", text(root, R.id.muni_count) + " " + text(root, R.id.mataji_count) + " "
                + text(root, R.id.alak_count) + " " + text(root, R.id.chullak_count) + " "
                + text(root, R.id.chullika_count) + " " + text(root, R.id.ellkani_count));
        // each group shows its own member's picture (member 17 is the chullikani, 18 the ellkani)
        assertTrue(glideModel(root, R.id.chullika_image).contains("?channel17"));
        assertTrue(glideModel(root, R.id.ellkani_image).contains("?channel18"));

        tap(root.findViewById(R.id.muni_layout));
        RecyclerView members = root.findViewById(R.id.recycler_view_saints_sub);
        // Members come with Pranamsagar first and Abhaysagar second; the first opens channel 11.
        waitFor(() -> rowText(members, 1).equals("Muni Abhaysagar Ji | "));
        assertEquals("Muni Pranamsagar Ji | ", rowText(members, 0));
        tap(row(members, 0).findViewById(R.id.avatar));
        assertOpens(nextStarted(main), ChannelProfileActivity.class, "CHANNEL-ID", "11");
        // The sangh's own avatar opens the saint's channel, 1.
        tap(sangh.findViewById(R.id.avatar));
        assertOpens(nextStarted(main), ChannelProfileActivity.class, "CHANNEL-ID", "1");
    }

    @Test
    public void aGroupsMembersFilteredByNameAllComeBackWhenTheFilterIsCleared() {
        signIn("1");
        View root = openExplore();
        tap(row(root.findViewById(R.id.recycler_view_saints), 0).findViewById(R.id.avatar));
        waitFor(() -> text(root.findViewById(R.id.sub_saint_layout), R.id.name).equals("Acharya Shantisagar Sangh"));
        tap(root.findViewById(R.id.muni_layout));
        RecyclerView members = root.findViewById(R.id.recycler_view_saints_sub);
        waitFor(() -> members.getAdapter() != null && members.getAdapter().getItemCount() == 2);
        Explorer_Adapter adapter = (Explorer_Adapter) members.getAdapter();
        // channel_filter narrows the two munis to the one matching "abhay", and an empty filter
        // must restore both; the counts are awaited, not read at once.
        adapter.channel_filter.filter("abhay");
        waitFor(() -> adapter.getItemCount() == 1);
        adapter.channel_filter.filter("");
        waitFor(() -> adapter.getItemCount() == 2);
    }

    @Test
    public void groupAnsweredWithAnErrorStatusListsNothing() {
        signIn("1");
        View root = openExplore();
        tap(row(root.findViewById(R.id.recycler_view_saints), 0).findViewById(R.id.avatar));
        waitFor(() -> text(root.findViewById(R.id.sub_saint_layout), R.id.name).equals("Acharya Shantisagar Sangh"));
        // a path the server doesn't serve: answered 404 without a body
        System.setProperty("xinalive.api", "http://127.0.0.1:" + server.port() + "/missing/");
        tap(root.findViewById(R.id.muni_layout));
        settle();
        assertEquals(View.GONE, root.findViewById(R.id.sub_saint_layout_2).getVisibility());
    }

    @Test
    public void emptyGroupSaysNoDataAndASecondTapOnTheSaintClosesHisSangh() {
        signIn("1");
        View root = openExplore();
        RecyclerView saints = root.findViewById(R.id.recycler_view_saints);
        tap(row(saints, 1).findViewById(R.id.avatar));
        waitFor(() -> text(root.findViewById(R.id.sub_saint_layout), R.id.name).equals("Acharya Vimalsagar Sangh"));
        // The second saint's sangh has no alak members, so the count reads 0 and opening the group
        // shows the no-data toast and no member panel.
        assertEquals("0", text(root, R.id.alak_count));
        tap(root.findViewById(R.id.alak_layout));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.toast_no_data), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, root.findViewById(R.id.sub_saint_layout_2).getVisibility());
        // Tapping the same saint again must close his sangh panel.
        tap(row(saints, 1).findViewById(R.id.avatar));
        assertEquals(View.GONE, root.findViewById(R.id.sub_saint_layout).getVisibility());
    }

    private static String glideModel(View root, int imageId) {
        // String form of what Glide tagged on the image view; tests look in it for a channel's
        // image query, and a missing tag reads "null".
        return String.valueOf(root.findViewById(imageId).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    @Test
    public void searchFromEachTabListsWhatMatchesEachChangeAndARowOpensTheChannel() {
        signIn("1");
        main = start(MainActivity.class, new Intent());
        for (int tab : new int[]{R.id.navigation_jdl, R.id.navigation_news, R.id.navigation_explore, R.id.navigation_gallery}) {
            // Each of the four tabs has its own search icon, R.id.imageView77, and every one must
            // open ChannelSearchActivity.
            tap(Ui.tab(main, tab).getView().findViewById(R.id.imageView77));
            assertEquals(ChannelSearchActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        }
        ChannelSearchActivity search = start(ChannelSearchActivity.class, new Intent());
        EditText box = search.findViewById(R.id.search);
        RecyclerView list = search.findViewById(R.id.recycler_view);
        // Results follow each text change: "sagar" lists eight channels, "sagar sangh" only two,
        // the second of which opens channel 2.
        box.setText("sagar");
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        box.setText("sagar sangh");
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Acharya Vimalsagar Sangh | ", rowText(list, 1));
        tap(row(list, 1));
        assertOpens(nextStarted(search), ChannelProfileActivity.class, "CHANNEL-ID", "2");
    }

    @Test
    public void emptiedSearchTextClearsTheListWithoutAskingTheServer() {
        signIn("1");
        ChannelSearchActivity search = start(ChannelSearchActivity.class, new Intent());
        EditText box = search.findViewById(R.id.search);
        RecyclerView list = search.findViewById(R.id.recycler_view);
        box.setText("mandir");
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Clearing the box empties the list locally; a single hit on getSerachChannel, the one for
        // "mandir", shows the empty text sent no request.
        box.setText("");
        settle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(1, server.hits("/api/getSerachChannel"));
    }

    @Test
    public void sectionTitlesOpenTheOfflineListsAndARowPlaysItsBroadcast() {
        signIn("1");
        View root = openExplore();
        // Each section title opens JDLTvActivity with its own list key: yourtv, saint or 24tirth.
        tap(root.findViewById(R.id.count_followed));
        assertOpens(nextStarted(main), JDLTvActivity.class, "for", "yourtv");
        tap(root.findViewById(R.id.count_saints));
        assertOpens(nextStarted(main), JDLTvActivity.class, "for", "saint");
        tap(root.findViewById(R.id.count_trithankar));
        Intent tirthankar = nextStarted(main);
        assertOpens(tirthankar, JDLTvActivity.class, "for", "24tirth");

        JDLTvActivity list = start(JDLTvActivity.class, tirthankar);
        RecyclerView rows = list.findViewById(R.id.aryan_recycler);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // The tirthankar list is titled Tirthankar, and its second row plays broadcast 6 in
        // LiveTvActivity through the id extra.
        assertEquals("Tirthankar", text(list.getWindow().getDecorView(), R.id.offline_tv_title));
        assertEquals("Bhagwan Rishabhdev | ", rowText(rows, 0));
        tap(row(rows, 1));
        assertOpens(nextStarted(list), LiveTvActivity.class, "id", "6");
    }

    @Test
    public void offlineListPagesTenAtATimeAndStopsAtTheEnd() {
        // Adds eleven broadcasts, i from 10 to 20, to channel 4 so the tirthankar list runs past
        // one page.
        for (int i = 10; i < 21; i++) server.addBroadcast("4", "Pravachan " + i, "2024-06-" + i + " 08:00:00");
        signIn("1");
        JDLTvActivity list = start(JDLTvActivity.class, new Intent().putExtra("for", "24tirth"));
        RecyclerView rows = list.findViewById(R.id.aryan_recycler);
        waitFor(() -> rows.getAdapter().getItemCount() == 11); // ten rows and the loading row
        // Scrolling to the loading row fetches the next page, which brings the count to 13.
        rows.scrollToPosition(10);
        waitFor(() -> rows.getAdapter().getItemCount() == 13);
        rows.scrollToPosition(12);
        settle();
        // Still 13 after scrolling to the last row, so no page is fetched once the end is reached;
        // that last row belongs to Bhagwan Mahavir.
        assertEquals(13, rows.getAdapter().getItemCount());
        assertEquals("Bhagwan Mahavir | ", rowText(rows, 12));
    }

    @Test
    public void emptyOfflineListShowsItsMessage() {
        // user 2 follows only the Delhi temple, whose one broadcast is live now
        signIn("2");
        JDLTvActivity list = start(JDLTvActivity.class, new Intent().putExtra("for", "yourtv"));
        View message = list.findViewById(R.id.textView27);
        // The message view textView27 must show while the list holds no rows.
        waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.aryan_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void offlineListsAnsweredWithAnErrorStayEmpty() {
        signIn("1");
        System.setProperty("xinalive.api", "http://127.0.0.1:" + server.port() + "/nowhere/");
        // With the API base on an unserved path, each of the four list kinds must end with an
        // empty adapter.
        for (String list : new String[]{"yourtv", "jdltv", "24tirth", "saint"}) {
            JDLTvActivity screen = start(JDLTvActivity.class, new Intent().putExtra("for", list));
            settle();
            assertEquals(0, ((RecyclerView) screen.findViewById(R.id.aryan_recycler)).getAdapter().getItemCount());
        }
    }
}
