/*
 * Tests GalleryDetailActivity opened directly with a GALLERY-ID extra, together with the comment
 * and zoom screens it starts. Each test begins with the gallery and gallery_images comment trees
 * empty and user 1 named and signed in. open starts the activity and waits until the first row of
 * the image list is bound, and image and header read the detail and images fields it sets, so open
 * must come first. Each call to open starts a new activity, so checks made after a second open
 * show what the server returned rather than state kept on the screen.
 */
package com.draveto.xinalive.galleries;

import static com.draveto.xinalive.galleries.GalleriesTest.childCount;
import static com.draveto.xinalive.galleries.GalleriesTest.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draveto.xinalive.AppTestBase;
import com.draveto.xinalive.R;
import com.draveto.xinalive.ux.activities.CommentsGalleryActivity;
import com.draveto.xinalive.ux.activities.GalleryDetailActivity;
import com.draveto.xinalive.ux.activities.ZoomImageActivity;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

/** Jobs 40-45 on the gallery's own screen, opened with GALLERY-ID as a channel's Gallery tab does. */
public class GalleryDetailTest extends AppTestBase {
    private GalleryDetailActivity detail;
    private RecyclerView images;

    @Before
    public void clearComments() {
        FirebaseDatabase.getInstance().getReference().child("gallery").setValue(null);
        FirebaseDatabase.getInstance().getReference().child("gallery_images").setValue(null);
        FirebaseDatabase.getInstance().getReference().child("user/1").setValue(Map.of("name", "Test User"));
        // Signed in as user 1 by default; guestsAreAskedToLogIn signs in as 0 afterwards.
        signIn("1");
    }

    private void open(String galleryId) {
        detail = start(GalleryDetailActivity.class, new Intent().putExtra("GALLERY-ID", galleryId));
        images = detail.findViewById(R.id.recycler_view);
        waitFor(() -> images.getAdapter().getItemCount() > 0 && images.findViewHolderForAdapterPosition(0) != null);
        settle();
    }

    /**
     * A row that is not laid out has no holder, so the list is first scrolled to it and settled; a
     * position beyond the adapter still ends in NullPointerException.
     */
    private View image(int position, int id) {
        if (images.findViewHolderForAdapterPosition(position) == null) {
            images.scrollToPosition(position);
            settle();
        }
        return images.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Joins the toolbar's texts with those of the whole window holding the like button, so a check
     * can match a run of title and counter text.
     */
    private String header() {
        return texts(detail.findViewById(R.id.toolbar)) + texts(detail.findViewById(R.id.action_like).getRootView());
    }

    @Test
    public void likeAGallery() {
        open("1");
        // Gallery 1 starts at 20 Likes; one like makes 21, and reopening shows 21 and Unlike as
        // sent by the server.
        assertTrue(header(), header().contains("Pravesh at Kundalpur | 20 Likes | 3 Shared"));
        detail.findViewById(R.id.action_like).performClick();
        waitFor(() -> header().contains("21 Likes"));
        assertTrue(texts(detail.findViewById(R.id.action_like)).contains("Unlike"));
        open("1");
        assertTrue(header().contains("21 Likes | 3 Shared | Unlike"));
    }

    @Test
    public void likeAGalleryImage() {
        open("1");
        // Liking image 0 shows 6 Likes; after reopening, only image 0 reads Unlike and image 1
        // still reads Like.
        image(0, R.id.action_like).performClick();
        waitFor(() -> texts(image(0, R.id.like_count)).contains("6 Likes"));
        assertTrue(texts(image(0, R.id.action_like)).contains("Unlike"));
        open("1");
        assertTrue(texts(image(0, R.id.action_like)).contains("Unlike"));
        assertTrue(texts(image(1, R.id.action_like)).contains("Like"));
    }

    @Test
    public void aRowReusedForAnotherImageShowsNoCountOfTheFirst() {
        // A comment under gallery_images/1 gives the first row a count that a row reused for
        // another image must not keep.
        FirebaseDatabase.getInstance().getReference().child("gallery_images/1").push().setValue(Map.of("text", "a"));
        open("1");
        assertReusedRowShowsNoCount(images);
    }

    @Test
    public void commentOnAGalleryAndOnOneImage() {
        open("1");
        // The gallery's own comment is stored under gallery/1, and an image's comment under
        // gallery_images with that image's id.
        detail.findViewById(R.id.action_comment).performClick();
        comment(nextStarted(detail), "Jai Jinendra");
        assertEquals(1, childCount("gallery/1"));

        image(1, R.id.action_comment).performClick();
        Intent intent = nextStarted(detail);
        // The second image has id 2, while its comment intent still carries GALLERY-ID 1, which
        // comment checks.
        assertEquals("2", intent.getStringExtra("GALLERY-IMAGE"));
        comment(intent, "Lovely");
        assertEquals(1, childCount("gallery_images/2"));
        open("1");
        assertTrue(texts(image(1, R.id.comment_count)).contains("1 Comments"));
        // Image 0 has no comments, so its count view is hidden rather than showing 0.
        assertEquals(View.GONE, image(0, R.id.comment_count).getVisibility());
    }

    /**
     * Checks that the intent names gallery 1, posts text from a newly started comments screen and
     * waits until that text shows in the screen's list.
     */
    private void comment(Intent intent, String text) {
        assertEquals("1", intent.getStringExtra("GALLERY-ID"));
        CommentsGalleryActivity comments = start(CommentsGalleryActivity.class, intent);
        ((EditText) comments.findViewById(R.id.edit_comment)).setText(text);
        comments.findViewById(R.id.action_post).performClick();
        waitFor(() -> texts(comments.findViewById(R.id.recycler_view)).contains(text));
    }

    @Test
    public void shareAGalleryAndAnImage() {
        open("1");
        detail.findViewById(R.id.action_share).performClick();
        assertTrue(sharedText(nextStarted(detail)).endsWith("/channel/1/1/Gallery"));
        image(1, R.id.action_share).performClick();
        assertTrue(sharedText(nextStarted(detail)).endsWith("/channel/1/1/Gallery"));
        // Two shares, one per click, are counted before reopening; afterwards the gallery shows 4
        // Shared and images 0 and 1 each show 1 Shared.
        waitFor(() -> server.hits("/api/getShare") == 2);
        open("1");
        assertTrue(header(), header().contains("4 Shared"));
        assertTrue(texts(image(1, R.id.share_count)).contains("1 Shared"));
        assertTrue(texts(image(0, R.id.share_count)).contains("1 Shared"));
    }

    @Test
    public void zoomAGalleryImage() {
        open("2");
        image(1, R.id.image).performClick();
        Intent intent = nextStarted(detail);
        // Clicking the second image of gallery 2 passes all three image URLs in order, not only
        // the one clicked.
        assertEquals(Arrays.asList(image("gallery.png?g2-1"), image("gallery.png?g2-2"),
                image("gallery.png?g2-3")), intent.getStringArrayListExtra(ZoomImageActivity.IMAGES));
        ZoomImageActivity zoom = start(ZoomImageActivity.class, intent);
        assertEquals(3, ((ViewPager) zoom.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void withoutItsExtraEachScreenGoesBack() {
        // Each of the three screens is already finishing right after start when its required extra
        // is missing.
        assertTrue(start(GalleryDetailActivity.class, new Intent()).isFinishing());
        assertTrue(start(ZoomImageActivity.class, new Intent()).isFinishing());
        assertTrue(start(CommentsGalleryActivity.class, new Intent()).isFinishing());
        settle();
    }

    @Test
    public void guestsAreAskedToLogIn() {
        signIn("0");
        open("1");
        detail.findViewById(R.id.action_like).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        image(0, R.id.action_like).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        settle();
        // Neither the gallery like endpoint nor the image like endpoint was called.
        assertEquals(0, server.hits("/api/addGallerylikes") + server.hits("/api/getGalleryImageLikeUnlike"));
    }
}
