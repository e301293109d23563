/*
 * Tests the two gallery screens for a channel. ChannelGalleryActivity lists albums for the
 * "CHANNEL-ID" extra, and tapping an album starts ChannelGalleryImageActivity with the channel and
 * album ids. Tapping an image in that grid starts the zoom screen with a list of images. Each
 * screen finishes at once when the extras it needs are missing.
 */
package com.draveto.xinalive.galleries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.draveto.xinalive.AppTestBase;
import com.draveto.xinalive.R;
import com.draveto.xinalive.ux.activities.ChannelGalleryActivity;
import com.draveto.xinalive.ux.activities.ChannelGalleryImageActivity;
import com.draveto.xinalive.ux.activities.ZoomImageActivity;

import org.junit.Test;

/** Job 58: a channel's albums, then one album's images. Nothing in the app starts the albums screen. */
public class ChannelGalleryTest extends AppTestBase {

    @Test
    public void openAChannelsAlbumAndItsImages() {
        signIn("1");
        ChannelGalleryActivity albums = start(ChannelGalleryActivity.class, new Intent().putExtra("CHANNEL-ID", "7"));
        RecyclerView list = albums.findViewById(R.id.recyclerView);
        // Waiting for the holder at position 0 as well as the count makes sure the row is bound
        // before its text is read and it is clicked.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Abhishek photos | 3 photos | ", texts(list));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent intent = nextStarted(albums);
        assertEquals("7", intent.getStringExtra("CHANNEL-ID"));
        assertEquals("2", intent.getStringExtra("CHANNEL-GALLERY-ID"));
        ChannelGalleryImageActivity album = start(ChannelGalleryImageActivity.class, intent);
        GridView grid = album.findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter().getCount() == 3 && grid.getChildCount() > 0);
        // The image in the third grid cell must hand the zoom screen a list that contains that
        // album's third image.
        grid.getChildAt(2).findViewById(R.id.image).performClick();
        assertTrue(nextStarted(album).getStringArrayListExtra(ZoomImageActivity.IMAGES)
                .contains(image("gallery.png?g2-3")));
    }

    @Test
    public void withoutTheirExtrasBothScreensGoBack() {
        assertTrue(start(ChannelGalleryActivity.class, new Intent()).isFinishing());
        // The images screen gets the channel id but no album id, and it still finishes.
        assertTrue(start(ChannelGalleryImageActivity.class, new Intent().putExtra("CHANNEL-ID", "7")).isFinishing());
        settle();
    }
}
