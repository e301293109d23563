/*
 * Checks the drawer's info entries. Disclaimer, terms and privacy each open a web page fragment
 * with its title and asset URL, and the shipped asset holds the expected heading. The main screen
 * survives being recreated with a page open. Rating opens the store app's link, or the store's web
 * page when only a browser can take it, and sharing wraps the app link in a chooser.
 */
package com.draveto.xinalive.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.draveto.xinalive.R;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.ux.activities.MainActivity;
import com.draveto.xinalive.ux.fragments.WebViewFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Jobs 53-55: the drawer's pages, rating and sharing the app. */
public class InfoPagesTest extends DrawerScreens {

    @Test
    public void disclaimerTermsAndPrivacyShowTheShippedPages() throws Exception {
        // The four arrays are read at the same index, so entry i of each describes one page.
        int[] items = {R.id.nav_disclaimer, R.id.nav_terms_condition, R.id.nav_privacy_policy};
        String[] urls = {Constant.Urls.DISCLAIMER, Constant.Urls.TERMS_CONDITION, Constant.Urls.PRIVACY_POLICY};
        String[] titles = {"Disclaimer", "Terms and Conditions", "Privacy Policy"};
        String[] headings = {"<h2>Disclaimer", "<h2>Terms &amp; Conditions", "<h2>Privacy Policy"};
        for (int i = 0; i < items.length; i++) {
            assertTrue(pick(items[i]) instanceof WebViewFragment);
            assertEquals(titles[i], ((TextView) view(R.id.title)).getText().toString());
            assertEquals(urls[i], shadowOf((WebView) view(R.id.webView)).getLastLoadedUrl());
            try (InputStream page = main.getAssets().open(urls[i].replace("file:///android_asset/", ""))) {
                // The headings are written as they appear in the HTML, with & escaped as &amp;.
                assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains(headings[i]));
            }
        }
    }

    @Test
    public void aPageStaysOpenWhenTheScreenIsRecreated() {
        signIn("1");
        // Built through a controller rather than start so that the same activity can be recreated
        // below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        main = controller.get();
        pick(R.id.nav_privacy_policy);
        main = controller.recreate().get(); // the page is made again from its arguments
        settle();
        assertFalse(main.isFinishing());
    }

    @Test
    public void rateOpensTheStoreElseItsWebPage() {
        pick(R.id.social_link_ID);
        // Robolectric does not yet check that the intent can be resolved, so the market link is
        // recorded as started.
        Intent store = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.draveto.xinalive", store.getDataString());

        String web = "https://play.google.com/store/apps/details?id=com.draveto.xinalive";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "web.browser";
        browser.activityInfo.name = "web.browser.Main";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With activity checks on, starting an intent nothing resolves throws
        // ActivityNotFoundException. The market link then fails and the screen falls back to the
        // web page, which the fake browser registered above resolves.
        shadowOf(main.getApplication()).checkActivities(true);
        pick(R.id.social_link_ID);
        assertEquals(web, nextStarted(main).getDataString());
    }

    @Test
    public void shareOffersTheAppsLink() {
        pick(R.id.nav_share);
        Intent chooser = nextStarted(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // EXTRA_INTENT carries the wrapped send intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.draveto.xinalive", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
