/*
 * Binds each chapter row with its name, falling back to the holder's empty-name text, and with a
 * fresh inner adapter for that chapter's sequentials. Every inner adapter shares one forwarding
 * listener, so setChapterListener works whether it is called before or after the rows are bound.
 */
package com.galvatro.feature.detailedCourse.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.domain.model.CourseChapter;
import com.galvatro.domain.model.CourseSequential;
import com.galvatro.feature.detailedCourse.view.viewholder.CourseChapterViewHolder;

import java.util.List;

/**
 * Lists course chapters (CoursewareFragment), each with a nested CourseSequentialAdapter of its
 * sequentials. A tap on a sequential is passed to the ChapterAdapterListener.
 */
public class CourseChapterAdapter extends RecyclerView.Adapter<CourseChapterViewHolder> {

    /**
     * This context is used for inflating rows and for each nested layout manager and inner
     * adapter.
     */
    private final Context context;
    /**
     * The list is held as given, so the caller's later changes show after a notify call, and a
     * null list shows no rows.
     */
    private final List<CourseChapter> chapters;
    private ChapterAdapterListener chapterListener;

    public interface ChapterAdapterListener {

        void onSequentialSelected(CourseSequential courseSequential);
    }

    /**
     * Forwards sequential taps from every nested list; the chapter listener is read at tap time.
     */
    private final CourseSequentialAdapter.SequentialAdapterListener sequentialListener = new CourseSequentialAdapter.SequentialAdapterListener() {
        @Override
        public void onSequentialSelected(CourseSequential sequential) {
            if (chapterListener != null) {
                chapterListener.onSequentialSelected(sequential);
            }
        }
    };

    public CourseChapterAdapter(Context context, List<CourseChapter> chapters) {
        this.context = context;
        this.chapters = chapters;
    }

    /**
     * A null or empty value becomes the default. For example, "" becomes holder.mEmptyName, while
     * "Intro" stays as it is.
     */
    private String nonEmptyOrDefault(String value, String defaultValue) {
        if (value == null || value.isEmpty()) {
            return defaultValue;
        }
        return value;
    }

    @Override
    public CourseChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.course_chapter_list_item, parent, false);
        return new CourseChapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CourseChapterViewHolder holder, int position) {
        final CourseChapter chapter = chapters.get(position);
        // A null chapter is skipped, and the row's views keep whatever they last showed.
        if (chapter != null) {
            holder.mChapterName.setText(nonEmptyOrDefault(chapter.name, holder.mEmptyName));
            // A new inner adapter is made on every bind, so a recycled row never shows another
            // chapter's sequentials.
            CourseSequentialAdapter sequentialAdapter = new CourseSequentialAdapter(context, chapter.sequentials);
            sequentialAdapter.setListener(sequentialListener);
            holder.mSequentialRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            // Nested scrolling is turned off, so the inner list moves with the outer list instead
            // of scrolling on its own.
            holder.mSequentialRecyclerView.setNestedScrollingEnabled(false);
            holder.mSequentialRecyclerView.setAdapter(sequentialAdapter);
        }
    }

    @Override
    public int getItemCount() {
        // A null chapter list counts as zero rows.
        return chapters != null ? chapters.size() : 0;
    }

    public void setChapterListener(ChapterAdapterListener chapterListener) {
        this.chapterListener = chapterListener;
    }
}
