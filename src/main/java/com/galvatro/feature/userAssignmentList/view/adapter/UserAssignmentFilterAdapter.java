/*
 * Backs a single-choice filter list, where each row shows a filter's name-and-count text and a
 * check icon if its model is selected. A click on a row other than the recorded selection clears
 * the selected flag on every model and sets it on the clicked model. The click then passes the
 * whole list and the clicked filter id to the item listener, and tells the adapter listener that
 * the selection changed. selectedPosition starts at -1 and is updated only while rows are bound.
 */
package com.galvatro.feature.userAssignmentList.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.UserAssignmentFilterModel;
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentFilterOptionBottomSheetDialog;

import java.util.List;

public class UserAssignmentFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * interface for linking actions listeners with their view triggers on the Activity or Fragment
   */
  public interface UserAssignmentFilterAdapterListener {

    /**
     * listener callback for notifying adapter selection changed
     */
    void onSelectionChanged();
  }

  private Context context;
  /**
   * This is the list instance the caller passes in, and selection flags are written into these
   * models directly, so the caller sees every change.
   */
  private List<UserAssignmentFilterModel> filterModels;
  private UserAssignmentFilterOptionBottomSheetDialog.UserAssignmentFilterItemListener itemListener;
  private UserAssignmentFilterAdapterListener adapterListener;
  // current selected pos
  private int selectedPosition;

  //create constructor to initialize context and filter data list
  public UserAssignmentFilterAdapter(Context context,
      List<UserAssignmentFilterModel> filterModels,
      UserAssignmentFilterOptionBottomSheetDialog.UserAssignmentFilterItemListener itemListener, UserAssignmentFilterAdapterListener adapterListener) {
    this.context = context;
    this.filterModels = filterModels;
    this.itemListener = itemListener;
    // A value of -1 means no selected row has been bound yet, so the first click on any row passes
    // the check in onItemClick.
    this.selectedPosition = -1;
    this.adapterListener = adapterListener;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    View rowView = LayoutInflater.from(context).inflate(R.layout.item_simple_textview_imageview, parent, false);
    return new UserAssignmentFilterViewHolder(rowView);
  }

  /**
   * ButterKnife.bind fills these fields from the annotated ids, and the binding class sets them by
   * plain assignment, so they must not be private or final.
   */
  public class UserAssignmentFilterViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cl_itemSimple_parent)
    public ConstraintLayout mConstraintLayoutParent;
    @BindView(R.id.tv_itemSimple_title)
    public AppCompatTextView mTextViewTitle;
    @BindView(R.id.iv_itemSimple_icon)
    public AppCompatImageView mImageViewCheck;

    @BindDrawable(R.drawable.ic_current_related_organization_indicator)
    public Drawable mDrawableCheck;

    public UserAssignmentFilterViewHolder(@NonNull View view) {
      super(view);
      // bind view view id and view to binding using ButterKnife
      ButterKnife.bind(this, view);
    }
  }

  @Override
  public int getItemCount() {
    // A null list is treated as empty instead of throwing.
    return filterModels != null ? filterModels.size() : 0;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
    UserAssignmentFilterViewHolder filterListViewHolder = (UserAssignmentFilterViewHolder) holder;

    UserAssignmentFilterModel model =
        filterModels.get(holder.getAdapterPosition());

    filterListViewHolder.mTextViewTitle.setText(model.getFilterNameCount());
    // Unselected rows get a null drawable, which also removes a check left over from a recycled
    // row.
    filterListViewHolder.mImageViewCheck.setImageDrawable(model.isSelected() ? filterListViewHolder.mDrawableCheck : null);

    if (model.isSelected()) {
      // Records this row so that a later click on the same row is ignored by onItemClick.
      selectedPosition = holder.getAdapterPosition();
    }

    // item-click trigger
    filterListViewHolder.mConstraintLayoutParent.setOnClickListener(view -> onItemClick(i, holder, view));
  }


  /**
   * call on filter item clicked
   *  @param i item index
   * @param holder row view holder instance
   */
  private void onItemClick(int i, RecyclerView.ViewHolder holder, View view) {
    // A click on the recorded selection does nothing, and so does any click when no adapter
    // listener was given. For example, with selectedPosition 2, a click on row 2 returns without
    // callbacks.
    if (selectedPosition != i && adapterListener != null) {
      // Clears every model so at most one model is marked selected, e.g. 2 to 4 leaves only
      // index 4 set.
      for (UserAssignmentFilterModel filterModel : filterModels) {
        filterModel.setSelected(false);
      }

      filterModels.get(i).setSelected(true);
      // The item listener receives the updated list, in which only the clicked model is selected,
      // together with the clicked model's filter id.
      itemListener
          .onFilterItemSelected(filterModels,
              filterModels.get(holder.getAdapterPosition()).getFilterId());
      // This call comes last, after the models and the item listener are updated, and in the
      // bottom sheet dialog it closes the sheet.
      adapterListener.onSelectionChanged();

    }
  }

}
