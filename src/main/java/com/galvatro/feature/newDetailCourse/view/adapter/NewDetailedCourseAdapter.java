/*
 * Renders a course outline as nested RecyclerView lists, with one adapter instance per level: the
 * viewType given at construction picks chapters, sequentials or content items. When a chapter or
 * sequential is expanded, its binding builds a fresh adapter of the next level for the row's inner
 * RecyclerView. That child gets the same viewSource, user, downloadable flag and listener, so
 * every level reports to one listener. Collapse state lives in the isCollapsed flags of the model
 * objects; toggling a flag calls notifyDataSetChanged, which rebinds rows and rebuilds their child
 * adapters. Content rows take their download state from the item's isDownloading and progress
 * fields and from whether a file exists at the path CourseUtil computes. With viewSource
 * "course_view_download", items can be swiped left or deleted, and both paths go through a
 * confirmation dialog that ends in listener.removeItem.
 */
package com.galvatro.feature.newDetailCourse.view.adapter;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.CourseChapter;
import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.domain.model.CourseSequential;
import com.galvatro.domain.model.CourseVertical;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.VimeoUrls;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.newDetailCourse.view.RecyclerItemTouchHelper;
import com.galvatro.feature.newDetailCourse.view.viewholder.CourseContentViewHolder;
import com.galvatro.feature.newDetailCourse.view.viewholder.CourseModuleHolder;
import com.galvatro.util.CourseUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Each instance serves a single level, so only one of the three lists is set and the other two
 * stay null for its lifetime.
 */
public class NewDetailedCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {
    /**
     * These values select both the backing list and the row layout. Only the chapter value is
     * public, so outside code builds the top level with it and deeper levels are created here. The
     * constructor and getItemCount treat any value other than 1 and 2 as the content level.
     */
    public static final int VIEW_TYPE_CHAPTER = 1;
    private static final int VIEW_TYPE_SEQUENTIAL = 2;
    private static final int VIEW_TYPE_CONTENT = 3;

    /**
     * Fixed per adapter. getItemViewType is not overridden, so every row of one adapter uses the
     * same holder type.
     */
    private int viewType;
    private Context context;
    private ArrayList<CourseChapter> chapters;
    private ArrayList<CourseSequential> sequentials;
    private ArrayList<CourseContentItem> contentItems;
    private User user;
    /**
     * Reassigned on each expanded bind, so it refers only to the child adapter bound most
     * recently.
     */
    public NewDetailedCourseAdapter childAdapter;
    private NewDetailedCourseAdapterListener listener;
    /**
     * Default visibility of a content row's download button. bindContentItem then narrows it by
     * content type.
     */
    private boolean downloadable;
    private int themeColor;
    /**
     * The value "course_view_download" switches rows into manage-downloads mode: swipe to remove,
     * a delete button, and disabled taps.
     */
    private String viewSource;
    /**
     * Loaded once here and reused by every dialog this adapter shows.
     */
    public String cancelText, removeText, removeDialogTitle, removeDialogBody;

    /**
     * dataList is cast to a raw ArrayList, so the caller must pass an ArrayList. A wrong element
     * type only fails later, when an element is read as the expected model class.
     */
    public NewDetailedCourseAdapter(Context context, List<?> dataList, int viewType, String viewSource, User user, boolean downloadable) {
        this.context = context;
        this.viewType = viewType;
        this.viewSource = viewSource;
        this.user = user;
        this.downloadable = downloadable;

        if (viewType == VIEW_TYPE_CHAPTER) {
            chapters = (ArrayList) dataList;
        } else if (viewType == VIEW_TYPE_SEQUENTIAL) {
            sequentials = (ArrayList) dataList;
        } else {
            contentItems = (ArrayList) dataList;
        }
        // The organisation id falls back to 0 when there is no user. Color.parseColor throws
        // IllegalArgumentException if the stored preference is not a parsable color string.
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0));
        cancelText = this.context.getResources().getString(R.string.cancel);
        removeText = this.context.getResources().getString(R.string.remove);
        removeDialogTitle = this.context.getResources().getString(R.string.remove_course_item_dialog_title);
        removeDialogBody = this.context.getResources().getString(R.string.remove_course_item_dialog_body);
    }

    /**
     * Child adapters copy the listener when they are bound, so a listener set later reaches
     * existing children only after their parent rows are rebound.
     */
    public void setListener(NewDetailedCourseAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_CHAPTER:
                View chapterView = layoutInflater.inflate(R.layout.item_new_detailed_course_chapter, viewGroup, false);
                holder = new CourseModuleHolder(chapterView);
                break;
            case VIEW_TYPE_SEQUENTIAL:
                View sequentialView = layoutInflater.inflate(R.layout.item_new_detailed_course_chapter, viewGroup, false);
                holder = new CourseModuleHolder(sequentialView);
                break;
            case VIEW_TYPE_CONTENT:
                View contentView = layoutInflater.inflate(R.layout.item_new_course_detailed_content_item, viewGroup, false);
                holder = new CourseContentViewHolder(contentView);
                break;
            default:
                break;
        }

        return holder;
    }

    @Override
    public int getItemCount() {
        if (viewType == VIEW_TYPE_CHAPTER) {
            return chapters != null ? chapters.size() : 0;
        } else if (viewType == VIEW_TYPE_SEQUENTIAL) {
            return sequentials != null ? sequentials.size() : 0;
        } else {
            return contentItems != null ? contentItems.size() : 0;
        }
    }

    /**
     * Binds a chapter header and, when expanded, fills its inner list with one row per sequential.
     */
    private void bindChapter(final CourseModuleHolder holder, final int position) {
        // The layout is shared with sequentials, so the sequential header must be hidden here.
        holder.mCourseModuleNameContainer.setVisibility(View.VISIBLE);
        holder.mSequentialNameContainer.setVisibility(View.GONE);

        final CourseChapter chapter = chapters.get(position);
        if (chapter != null) {
            holder.mModuleName.setText(chapter.name);

            // Collapsed rows only hide the inner list. Nothing is built for them until they are
            // expanded.
            if (chapter.isCollapsed) {
                holder.mCourseChapterListRV.setVisibility(View.GONE);
                holder.mModuleCollapseArrow.setImageResource(R.drawable.ic_course_down);
                holder.mCourseModuleNameContainer.setBackgroundColor(holder.mModuleCollapsedColor);
            } else {
                holder.mCourseChapterListRV.setVisibility(View.VISIBLE);
                holder.mModuleCollapseArrow.setImageResource(R.drawable.ic_course_up);
                holder.mCourseModuleNameContainer.setBackgroundColor(holder.mWhiteColor);
                List<CourseSequential> moduleList = chapter.sequentials;
                // Every bind of an expanded chapter creates a new adapter and layout manager. No
                // state is carried between binds other than the flags on the model objects.
                childAdapter = new NewDetailedCourseAdapter(context, moduleList, NewDetailedCourseAdapter.VIEW_TYPE_SEQUENTIAL, viewSource, user, downloadable);
                childAdapter.setListener(listener);

                WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                holder.mCourseChapterListRV.setLayoutManager(layoutManager);
                holder.mCourseChapterListRV.setHasFixedSize(false);
                holder.mCourseChapterListRV.setNestedScrollingEnabled(false);
                holder.mCourseChapterListRV.setAdapter(childAdapter);
            }
        }

        // Uses the position captured at bind time. Example: tapping an expanded chapter at
        // position 2 sets its isCollapsed to true, and the full rebind then hides its list and
        // shows the down arrow.
        holder.mCourseChapterContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseChapter courseModule = chapters.get(position);
                courseModule.isCollapsed = !courseModule.isCollapsed;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Binds one sequential. When expanded, its verticals are flattened into a single list of
     * content rows.
     */
    private void bindSequential(final CourseModuleHolder holder, final int position) {
        // Hides the chapter header of the shared layout, leaving only the sequential header.
        holder.mCourseModuleNameContainer.setVisibility(View.GONE);

        CourseSequential sequential = sequentials.get(position);
        if (sequential != null) {
            holder.mSequentialName.setText(sequential.name);

            if (sequential.isCollapsed) {
                holder.mCourseChapterListRV.setVisibility(View.GONE);
                holder.mSequentialCollapseArrow.setImageResource(R.drawable.ic_course_down);
            } else {
                holder.mCourseChapterListRV.setVisibility(View.VISIBLE);
                holder.mSequentialCollapseArrow.setImageResource(R.drawable.ic_course_up);
                List<CourseVertical> verticalList = sequential.verticals;
                // The verticals themselves get no rows; only their content items are listed, in
                // order.
                List<CourseContentItem> contentItems = flattenContentItems(verticalList);
                childAdapter = new NewDetailedCourseAdapter(context, contentItems, NewDetailedCourseAdapter.VIEW_TYPE_CONTENT, viewSource, user, downloadable);
                childAdapter.setListener(listener);

                WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                holder.mCourseChapterListRV.setLayoutManager(layoutManager);
                holder.mCourseChapterListRV.setHasFixedSize(false);
                holder.mCourseChapterListRV.setNestedScrollingEnabled(false);
                holder.mCourseChapterListRV.setAdapter(childAdapter);

                // RecyclerViews are recycled with their tag intact, so the tag check attaches the
                // swipe helper once per inner RecyclerView instead of once per bind.
                if ("course_view_download".equals(viewSource)) {
                    if (!(holder.mCourseChapterListRV.getTag() instanceof ItemTouchHelper)) {
                        // No drag directions and left swipe only. The callback is this
                        // sequential-level adapter, not childAdapter, so onItemSwiped runs where
                        // the sequentials list is set.
                        RecyclerItemTouchHelper itemTouchHelper = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, NewDetailedCourseAdapter.this);
                        ItemTouchHelper touchHelper = new ItemTouchHelper(itemTouchHelper);
                        touchHelper.attachToRecyclerView(holder.mCourseChapterListRV);
                        holder.mCourseChapterListRV.setTag(touchHelper);
                    }
                }
            }
        }

        holder.mSequentialNameContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseSequential courseSequential = sequentials.get(position);
                if (courseSequential != null) {
                    courseSequential.isCollapsed = !courseSequential.isCollapsed;
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Binds one content row: its label, type icon, completion mark, download controls and click
     * handlers.
     */
    private void bindContentItem(final CourseContentViewHolder holder, final int position) {
        final CourseContentItem courseContentItem = this.contentItems.get(position);
        // The theme color and default download visibility are set first, and the type checks below
        // may override the visibility.
        holder.mProgressbar.setColor(themeColor);
        holder.mDownloadContainer.setVisibility(downloadable ? VISIBLE : GONE);

        if (courseContentItem != null) {
            // An empty or null name falls back to the type string as the label.
            if (courseContentItem.name != null && !courseContentItem.name.isEmpty()) {
                holder.mCourseContentText.setText(courseContentItem.name);
            } else {
                if (courseContentItem.type != null) {
                    holder.mCourseContentText.setText(courseContentItem.type);
                }
            }

            // Only pdf, s3 and vimeo items can show a download button, and only when downloadable
            // is true. Matching ignores case, so "Vimeo" gets the video icon and, if downloadable,
            // the button, while "youtube" gets the video icon with the button hidden. A null type
            // skips this block and keeps the visibility set at the top.
            if (courseContentItem.type != null) {
                if (courseContentItem.type.equalsIgnoreCase("text")) {
                    holder.mCourseContentImage.setImageResource(R.drawable.course_text_icon_new);
                    holder.mDownloadContainer.setVisibility(GONE);
                } else if (courseContentItem.type.equalsIgnoreCase("html")) {
                    holder.mCourseContentImage.setImageResource(R.drawable.course_text_icon_new);
                    holder.mDownloadContainer.setVisibility(GONE);
                } else if (courseContentItem.type.equalsIgnoreCase("pdf")) {
                    holder.mCourseContentImage.setImageResource(R.drawable.course_pdf_icon_new);
                    holder.mDownloadContainer.setVisibility(downloadable ? VISIBLE : GONE);
                } else if (courseContentItem.type.equalsIgnoreCase("youtube") || courseContentItem.type.equalsIgnoreCase("vimeo") || courseContentItem.type.equalsIgnoreCase("brightcove") || courseContentItem.type.equalsIgnoreCase("s3")) {
                    holder.mCourseContentImage.setImageResource(R.drawable.course_video_icon_new);
                    holder.mDownloadContainer.setVisibility("s3".equalsIgnoreCase(courseContentItem.type) || "vimeo".equalsIgnoreCase(courseContentItem.type) ? (downloadable ? VISIBLE : GONE) : GONE);
                } else if (courseContentItem.type.equalsIgnoreCase("question") || courseContentItem.type.equalsIgnoreCase("problem")) {
                    holder.mCourseContentImage.setImageResource(R.drawable.course_assessment_icon_new);
                    holder.mDownloadContainer.setVisibility(GONE);
                } else {
                    holder.mCourseContentImage.setImageResource(R.drawable.course_assessment_icon_new);
                    holder.mDownloadContainer.setVisibility(GONE);
                }
            }

            // The constant is the receiver, so a null status simply counts as not completed.
            if (EdDataConstant.completedStatus.equalsIgnoreCase(courseContentItem.status)) {
                holder.mContentStatusDrawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
                holder.mCourseContentStatusImage.setImageDrawable(holder.mContentStatusDrawable);
                holder.mCourseContentStatusImage.setVisibility(View.VISIBLE);
            } else {
                holder.mCourseContentStatusImage.setVisibility(View.GONE);
            }

            // Progress is set in both branches. While downloading, the download icon is swapped
            // for a cancel icon.
            if (courseContentItem.isDownloading) {
                holder.mDownloadImage.setVisibility(GONE);
                holder.mProgressbar.setProgress(courseContentItem.progress);
                holder.mCancelDownloadImage.setVisibility(VISIBLE);
            } else {
                holder.mDownloadImage.setVisibility(VISIBLE);
                holder.mCancelDownloadImage.setVisibility(GONE);
                holder.mProgressbar.setProgress(courseContentItem.progress);
            }

            // Check if content is already downloaded
            String url = getPlaybackUrl(courseContentItem);
            // Without a listener the course id defaults to 0, which is then part of the
            // looked-up file path.
            int courseId = listener != null ? listener.getCourseId() : 0;
            // url may be null when the item has no playback source, and it is still passed into
            // the path lookup.
            String courseContentItemFilePath = CourseUtil.getContentItemFilePath(context, courseId, courseContentItem.id, courseContentItem.type, url);
            File file = new File(courseContentItemFilePath);
            // An item counts as downloaded either when the file exists or when progress is exactly
            // 100. Example: progress 100 with no file yet still hides the progress bar and the
            // download controls.
            if (file.exists() || courseContentItem.progress == 100) {
                holder.mProgressbar.setVisibility(View.GONE);
                holder.mDownloadImage.setVisibility(View.GONE);
                holder.mCancelDownloadImage.setVisibility(View.GONE);

                // In the downloads view a downloaded row gets a delete button. Elsewhere it gets a
                // downloaded mark tinted with the theme color.
                if (viewSource != null && viewSource.equals("course_view_download")) {
                    holder.mDeleteCourseContentItem.setVisibility(VISIBLE);
                    holder.mAlreadyDownloadedImageView.setVisibility(View.GONE);
                } else {
                    holder.mDeleteCourseContentItem.setVisibility(View.GONE);
                    holder.mAlreadyDownloadedImageView.setVisibility(View.VISIBLE);
                    holder.mDownloadCompleteDrawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
                    holder.mAlreadyDownloadedImageView.setImageDrawable(holder.mDownloadCompleteDrawable);
                }
            } else {
                // Rows that are not downloaded show no download controls at all in the downloads
                // view. Elsewhere they keep the progress bar visible.
                holder.mAlreadyDownloadedImageView.setVisibility(View.GONE);
                holder.mDeleteCourseContentItem.setVisibility(View.GONE);
                if (viewSource != null && viewSource.equals("course_view_download")) {
                    holder.mProgressbar.setVisibility(View.GONE);
                    holder.mDownloadImage.setVisibility(View.GONE);
                    holder.mCancelDownloadImage.setVisibility(View.GONE);
                } else {
                    holder.mProgressbar.setVisibility(View.VISIBLE);
                }
            }
        }

        // The divider is hidden under the last row only. Example: with 4 items, position 3 has no
        // divider.
        if (contentItems != null && position == contentItems.size() - 1) {
            holder.mCourseContentItemDivider.setVisibility(View.GONE);
        } else {
            holder.mCourseContentItemDivider.setVisibility(View.VISIBLE);
        }

        // A disabled view ignores taps, so the downloads view never opens content.
        if (viewSource != null && viewSource.equals("course_view_download")) {
            holder.mCourseContentItemContainer.setEnabled(false);
        } else {
            holder.mCourseContentItemContainer.setEnabled(true);
        }

        // Uses the bind-time position, which stays correct only because list changes are followed
        // by notifyDataSetChanged.
        holder.mCourseContentItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseContentItem courseContentItem = contentItems.get(position);
                listener.openContent(courseContentItem);
            }
        });

        // Offline taps only notify the listener. Online, the listener receives the state from
        // before the tap, so true means cancel. When starting a download, the row is marked
        // downloading at 0 and redrawn at once. When cancelling, the adapter leaves the item
        // unchanged.
        holder.mDownloadContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemUtil.hasInternetConnection(context)) {
                    CourseContentItem courseContentItem = contentItems.get(position);
                    boolean wasDownloading = courseContentItem.isDownloading;
                    listener.toggleDownload(courseContentItem, wasDownloading);
                    if (!wasDownloading) {
                        courseContentItem.isDownloading = true;
                        courseContentItem.progress = 0;
                        NewDetailedCourseAdapter.this.notifyDataSetChanged();
                    }
                } else {
                    if (listener != null) {
                        listener.onNetworkUnavailable();
                    }
                }
            }
        });

        // Deleting always goes through the confirmation dialog and never removes the item
        // directly.
        holder.mDeleteCourseContentItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CourseContentItem courseContentItem = contentItems.get(position);
                showRemoveDialog(courseContentItem);
            }
        });
    }

    /**
     * Concatenates the items of each vertical in order and skips verticals whose item list is
     * null. The vertical list itself must be non-null for the loop.
     */
    private List<CourseContentItem> flattenContentItems(List<CourseVertical> verticalList) {
        List<CourseContentItem> contentItems = new ArrayList<>();
        for (CourseVertical vertical : verticalList) {
            List<CourseContentItem> items = vertical.contentItems;
            if (items != null) {
                contentItems.addAll(items);
            }
        }
        return contentItems;
    }

    /**
     * The single callback target shared by every level of the nested adapters.
     */
    public interface NewDetailedCourseAdapterListener {
        void openContent(CourseContentItem courseContentItem);

        /**
         * The boolean is the item's isDownloading value from before the tap.
         */
        void toggleDownload(CourseContentItem courseContentItem, boolean isDownloading);

        /**
         * Supplies the course id used to build content file paths.
         */
        int getCourseId();

        void onNetworkUnavailable();

        /**
         * Called only after the user confirms the remove dialog.
         */
        void removeItem(CourseContentItem courseContentItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case VIEW_TYPE_CHAPTER:
                bindChapter((CourseModuleHolder) holder, position);
                break;

            case VIEW_TYPE_SEQUENTIAL:
                bindSequential((CourseModuleHolder) holder, position);
                break;

            case VIEW_TYPE_CONTENT:
                CourseContentViewHolder courseContentViewHolder = (CourseContentViewHolder) holder;
                courseContentViewHolder.itemView.setTag(contentItems.get(position).id);
                bindContentItem((CourseContentViewHolder) holder, position);
                break;
        }
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        String id = null;
        if (viewHolder != null) {
            id = (String) viewHolder.itemView.getTag();
        }

        if (sequentials != null && id != null) {
            for (final CourseSequential sequential : sequentials) {
                if (sequential != null) {
                    if (sequential.verticals != null && sequential.verticals.size() > 0) {
                        List<CourseContentItem> contentItems = flattenContentItems(sequential.verticals);
                        if (contentItems != null && contentItems.size() > 0) {
                            for (final CourseContentItem courseContentItem : contentItems) {
                                if (courseContentItem != null && id.equals(courseContentItem.id)) {
                                    showRemoveDialog(courseContentItem);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Priority order: HLS URL, then SD URL, then the first PDF, then the student view URL, then
     * the video URL, and otherwise null. Example: an item with an SD URL and PDFs but no HLS URL
     * yields the SD URL.
     */
    private String getPlaybackUrl(CourseContentItem contentItem) {
        String playbackUrl = null;
        if (contentItem != null) {
            VimeoUrls vimeoUrls = contentItem.urls;
            if (vimeoUrls != null && vimeoUrls.hls != null) {
                playbackUrl = vimeoUrls.hls;
            } else if (vimeoUrls != null && vimeoUrls.sd != null) {
                playbackUrl = vimeoUrls.sd;
            } else if (contentItem.pdfs != null && contentItem.pdfs.size() > 0) {
                playbackUrl = contentItem.pdfs.get(0);
            } else if (contentItem.studentViewUrl != null) {
                playbackUrl = contentItem.studentViewUrl;
            } else if (contentItem.videoUrl != null) {
                playbackUrl = contentItem.videoUrl;
            }
        }
        return playbackUrl;
    }

    /**
     * The dialog cannot be dismissed without a button, so every path ends in either remove or
     * cancel.
     */
    private void showRemoveDialog(final CourseContentItem courseContentItem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setTitle(removeDialogTitle)
                .setMessage(removeDialogBody)
                .setCancelable(false)
                .setPositiveButton(removeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (listener != null) {
                            listener.removeItem(courseContentItem);
                        }
                    }
                }).setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // On cancel, a swiped row is left shifted. Rebinding the sequential-level adapter,
                // the one with sequentials set, redraws it in place.
                dialogInterface.dismiss();
                if (sequentials != null) {
                    NewDetailedCourseAdapter.this.notifyDataSetChanged();
                }
            }
        });

        AlertDialog dialog = builder.create();

        // The window can be null, so the background is only set when it exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor)));
        }

        // The buttons are styled after show because AlertDialog.getButton returns null before the
        // dialog has been created.
        dialog.show();

        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setTextColor(themeColor);
        negativeButton.setBackground(null);

        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setTextColor(themeColor);
        positiveButton.setBackground(null);
    }
}
