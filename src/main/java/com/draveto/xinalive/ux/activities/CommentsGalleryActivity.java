/*
 * Shows and posts comments through a single Firebase realtime-database path chosen in onCreate. A
 * child listener on that path receives every stored comment and then each new one; for each, a
 * one-time read of user/<idSender> attaches the author's profile before the entry is appended to
 * the list the adapter displays. Posting only pushes a new child to the same path, so the user's
 * own comment appears when the listener delivers it back. COMMENTS_PATH must be set before
 * addMessageListener runs.
 */
package com.draveto.xinalive.ux.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.draveto.xinalive.R;
import com.draveto.xinalive.adapters.LiveChatAdapter;
import com.draveto.xinalive.interfaces.DmrEvent;
import com.draveto.xinalive.util.Constant;
import com.draveto.xinalive.util.Preferences;
import com.draveto.xinalive.util.Utility;
import com.draveto.xinalive.ux.DmrActivity;
import com.draveto.xinalive.ux.custom.DividerItemDecoration;
import com.draveto.xinalive.ux.models.LiveChatMessage;
import com.draveto.xinalive.ux.models.LiveChatMessageUser;
import com.draveto.xinalive.ux.models.LiveChatUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment thread of a gallery (extra "GALLERY-ID") or of one of its images (extra
 * "GALLERY-IMAGE"), kept in the realtime database at gallery/<id> or gallery_images/<imageId>,
 * the nodes the gallery lists count comments from.
 */
public class CommentsGalleryActivity extends DmrActivity {

    private Preferences preferences;
    /**
     * Used as idReceiver of every posted comment, for gallery and image threads alike.
     */
    private String GALLERY_ID = "";
    private String COMMENTS_PATH = "";
    private EditText editComment;
    private RecyclerView recyclerView;
    private LiveChatAdapter liveChatAdapter;
    /**
     * Backs liveChatAdapter directly; entries are only appended, inside the profile-lookup
     * callbacks.
     */
    private List<LiveChatMessageUser> chatMessageUsers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments_gallery);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        preferences = Preferences.build(this);
        GALLERY_ID = getIntent().getStringExtra("GALLERY-ID");
        String galleryImage = getIntent().getStringExtra("GALLERY-IMAGE");
        // Without a gallery id the screen closes and returns before any listener is attached.
        if (GALLERY_ID == null) {
            onBackPressed();
            return;
        }
        // A non-empty image extra wins: ids "7" and "42" give "gallery_images/42", while "7" alone
        // gives "gallery/7".
        COMMENTS_PATH = TextUtils.isEmpty(galleryImage) ? "gallery/" + GALLERY_ID : "gallery_images/" + galleryImage;

        chatMessageUsers = new ArrayList<>();
        // Passes an anonymous DmrEvent that overrides nothing.
        liveChatAdapter = new LiveChatAdapter(chatMessageUsers, new DmrEvent() {});
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(5, true));
        recyclerView.setAdapter(liveChatAdapter);

        editComment = findViewById(R.id.edit_comment);
        findViewById(R.id.action_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doComment();
            }
        });

        addMessageListener();
    }

    private void addMessageListener() {
        // Firebase calls onChildAdded once per existing comment in key order, then once for each
        // later addition.
        FirebaseDatabase.getInstance().getReference().child(COMMENTS_PATH).addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                // getValue maps the child's fields onto LiveChatMessage by name.
                final LiveChatMessage chatMessage = snapshot.getValue(LiveChatMessage.class);
                // The profile reads run independently, so rows appear in the order these reads
                // complete, which can differ from the push order.
                FirebaseDatabase.getInstance().getReference().child("user/" + chatMessage.idSender).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        LiveChatMessageUser chatMessageUser = new LiveChatMessageUser();
                        chatMessageUser.idReceiver = chatMessage.idReceiver;
                        chatMessageUser.idSender = chatMessage.idSender;
                        chatMessageUser.text = chatMessage.text;
                        chatMessageUser.timestamp = chatMessage.timestamp;
                        // If user/<idSender> does not exist, getValue returns null and the row is
                        // added without a profile.
                        chatMessageUser.user = snapshot.getValue(LiveChatUser.class);
                        chatMessageUsers.add(chatMessageUser);
                        // The whole list is redrawn for each added row, then scrolled to the
                        // newest one.
                        liveChatAdapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(chatMessageUsers.size() - 1);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                // Edits, deletions and moves are only logged; rows already shown stay as they
                // were.
                Log.i("MESSAGE", "onChildChanged");
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {
                Log.i("MESSAGE", "onChildRemoved");
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                Log.i("MESSAGE", "onChildMoved");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.i("MESSAGE", "onCancelled");
            }
        });
    }

    private void doComment() {
        // A stored id of "0" marks a guest, who gets the login prompt instead of posting.
        if (preferences.get(Constant.User.Pref.USER_ID, "").equalsIgnoreCase("0")) {
            Utility.showLoginAlertDialog(this);
            return;
        }
        if (TextUtils.isEmpty(editComment.getText().toString())) {
            return;
        }

        LiveChatMessage newChatMessage = new LiveChatMessage();
        newChatMessage.idSender = preferences.get(Constant.User.Pref.USER_ID, "");
        newChatMessage.idReceiver = GALLERY_ID;
        newChatMessage.text = editComment.getText().toString();
        // Device time in epoch milliseconds, so the shown times depend on each poster's clock.
        newChatMessage.timestamp = System.currentTimeMillis();
        // push() creates a unique, time-ordered key; nothing is added locally, the listener above
        // delivers the new row.
        FirebaseDatabase.getInstance().getReference().child(COMMENTS_PATH).push().setValue(newChatMessage);
        // The field is cleared right away, without waiting for the write to finish.
        editComment.setText("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the system Back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showMessage(String message) {
        Utility.toast(this, message);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onFailure(String message) {

    }

    @Override
    public void onNetworkError() {

    }
}
