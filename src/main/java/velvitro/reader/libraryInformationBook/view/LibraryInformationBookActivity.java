/*
 * Shows the details of one record passed in the launching intent. onCreate inflates the layout,
 * binds the views through the generated binding, reads the record from the extras, then fills in
 * the author, title, publisher, summary and cover. On phones the info container is a MotionLayout
 * that each click moves between its start and end states, with an arrow rotating alongside. The
 * expanded flag tracks which transition runs next. The cover stays invisible until a layout pass
 * finds a drawable on it.
 */
package velvitro.reader.libraryInformationBook.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.record.domain.model.RecordItem;
import core.feature.opening.domain.OpeningBooksManager;
import app.core.library.data.BookStore;
import app.base.ui.BaseActivity;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.widgets.ThumbnailImageView;

public class LibraryInformationBookActivity extends BaseActivity implements LibraryInformationBookView {

    @BindView(R.id.info_author)
    TextView txAuthor;
    @BindView(R.id.info_title)
    TextView txTitle;
    @BindView(R.id.info_publisher)
    TextView txPublisher;
    @BindView(R.id.info_resume)
    TextView txResume;
    @BindView(R.id.info_thumbnail)
    ThumbnailImageView thumbnail;
    @BindDrawable(R.drawable.acsm_thumbnail)
    Drawable thumbDefault;
    @BindDimen(R.dimen.dimen_margin_info_book_left_right_thumbnail_view)
    int marginInfoBookLeftrightThumbnailview;

    /**
     * Read from the "bundler_record_id" extra before populateViews, which calls its getters
     * directly.
     */
    private RecordItem record;
    /**
     * Looked up only when the device is not a tablet; on tablets this and arrowView stay null.
     */
    private MotionLayout motionContainer;
    private AppCompatImageView arrowView;
    /**
     * Starts true, so the first click on a phone runs transitionToEnd.
     */
    private boolean expanded = true;


    private void populateViews() {
        txAuthor.setText(record.getAuthor());
        txTitle.setText(record.getTitle());
        txPublisher.setText(record.getPublisher());
        txResume.setText(record.getResume());
        loadThumbnail(record.getThumbnailUrl());
    }

    /**
     * The key must match the one LibraryInformationBookIntent puts. Without an extras bundle the
     * record field is left unchanged.
     */
    private void readBookFromIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            record = extras.getParcelable("bundler_record_id");
        }
    }

    public void loadThumbnail(String thumbnailUrl) {
        GlideHelper.getInstance().loadImageWithOptionalAuth(thumbnailUrl, thumbnail, R.drawable.acsm_thumbnail, false);
        // The image loads asynchronously, so the cover is checked on each layout pass. While no
        // drawable is set the cover stays invisible. Once a drawable appears, the cover gets the
        // shadow background and is shown, and the listener removes itself so later layouts leave
        // it alone.
        thumbnail.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {

                Drawable drawableThumbnail = thumbnail.getDrawable();
                if (drawableThumbnail != null) {
                    thumbnail.setBackgroundResource(R.drawable.cover_shadow);
                    thumbnail.removeOnLayoutChangeListener(this);
                    thumbnail.setVisibility(View.VISIBLE);
                } else {
                    thumbnail.setVisibility(View.INVISIBLE);
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_information_book);
        ButterKnife.bind(this);

        // Tablet layouts get no collapsible container here, so motionContainer and arrowView are
        // only looked up on phones.
        if (!AppUtils.isTablet()) {
            motionContainer = findViewById(R.id.container_info);
            final RelativeLayout infoBook = findViewById(R.id.container_info_book);
            arrowView = findViewById(R.id.info_container_arrow);
        }

        // The record must be read before populateViews, which reads its fields.
        readBookFromIntent(getIntent());
        populateViews();

        new OpeningBooksManager(this, new BookStore());

        setBackNavigationIcon();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Zero elevation removes the action bar shadow; the version check limits this call to
            // Lollipop and later.
            getSupportActionBar().setElevation(0);
        }
    }

    @OnClick(R.id.container_info)
    void toggleContainerInfo() {
        // On tablets the transition is skipped, but expanded still flips and the arrow still
        // rotates if present. The arrow's target angle comes from its current rotation, not from
        // expanded: 0 goes to 180, and any other angle goes back to 0, over 500 ms.
        if (!AppUtils.isTablet()) {
            if (expanded) {
                motionContainer.transitionToEnd();
            } else {
                motionContainer.transitionToStart();
            }
        }

        if (arrowView != null) {
            arrowView.animate().rotation(arrowView.getRotation() == 0 ? 180 : 0).setDuration(500).start();
        }
        expanded = !expanded;
    }

}
