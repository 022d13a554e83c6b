/*
 * Lays out visible children left to right and wraps them onto a new row when the next child would
 * overflow the width minus horizontal padding. onMeasure measures each child and adds up row
 * heights to size the group. onLayout splits the rows again with the same width test, keeps each
 * row's children, height and left offset in index-aligned lists, then positions the children. The
 * layout gravity shifts each row horizontally and the whole block vertically, and a child's
 * childGravity aligns it within its row. Both passes cast children's params to
 * CloudTagLayout.LayoutParams.
 */
package com.galvatro.feature.onboarding.view.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CloudTagLayout extends ViewGroup {
  /**
   * rows, rowHeights and rowLefts share one index per row and are rebuilt from scratch on every
   * onLayout call.
   */
  private final List<List<View>> rows;
  private final List<Integer> rowHeights;
  private final List<Integer> rowLefts;
  private int gravity;
  /**
   * Collects the row being filled while splitting, then serves as the loop variable while placing;
   * a fresh list is made at each wrap so lists already stored in rows stay intact.
   */
  private List<View> currentRow;

  /**
   * childGravity defaults to -1, which Gravity.isVertical rejects because it requires a positive
   * value, so such children sit at their row's top.
   */
  public static class LayoutParams extends MarginLayoutParams {
    /**
     * @see Gravity
     */
    public int childGravity;

    public LayoutParams(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      this.childGravity = -1;
    }

    public LayoutParams(int width, int height) {
      super(width, height);
      this.childGravity = -1;
    }

    public LayoutParams(ViewGroup.LayoutParams layoutParams) {
      super(layoutParams);
      this.childGravity = -1;
    }
  }

  public CloudTagLayout(Context context) {
    this(context, null);
  }

  public CloudTagLayout(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0);
  }

  public CloudTagLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    // Defaults to START | TOP until setGravity changes it.
    this.gravity = Gravity.START | Gravity.TOP;
    this.rows = new ArrayList<>();
    this.rowHeights = new ArrayList<>();
    this.rowLefts = new ArrayList<>();
    this.currentRow = new ArrayList<>();
  }

  @Override
  public LayoutParams generateDefaultLayoutParams() {
    // Children added without params fill the group in both directions.
    return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
  }

  @Override
  public LayoutParams generateLayoutParams(AttributeSet attributeSet) {
    return new LayoutParams(getContext(), attributeSet);
  }

  @Override
  public LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
    return new LayoutParams(layoutParams);
  }

  @Override
  public boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
    // Rejecting other params makes addView convert them through generateLayoutParams, which keeps
    // the casts in onLayout and onMeasure valid.
    return (super.checkLayoutParams(layoutParams)) && (layoutParams instanceof LayoutParams);
  }

  public int getGravity() {
    return this.gravity;
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    int verticalOffset;
    float horizontalBias;
    int childOffset;
    this.rows.clear();
    this.rowHeights.clear();
    this.rowLefts.clear();
    this.currentRow.clear();
    int width = getWidth() - getPaddingLeft() - getPaddingRight();
    int height = getHeight();
    // Grows by each completed row's height while splitting, so after the loop it plus the last
    // row's height gives the content bottom, including top padding but not bottom padding.
    int paddingTop = getPaddingTop() + 0;
    // Center gives bias 0.5 and right bias 1; anything else, including START, is treated as left.
    int horizontalGravity = this.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
    // END reduces to the RIGHT bits under this mask, so it also yields bias 1, whatever the layout
    // direction.
    if (horizontalGravity == Gravity.CENTER_HORIZONTAL) {
      horizontalBias = 0.5f;
    } else if (horizontalGravity != Gravity.RIGHT) {
      horizontalBias = 0.0f;
    } else {
      horizontalBias = 1.0f;
    }
    // split the visible children into rows that fit the width
    int rowWidth = 0;
    int rowHeight = 0;
    for (int index = 0; index < getChildCount(); index++) {
      View child = getChildAt(index);
      if (child.getVisibility() != GONE) {
        LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
        int measuredWidth = child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
        int measuredHeight = child.getMeasuredHeight() + layoutParams.bottomMargin + layoutParams.topMargin;
        // Wrapping tests against the view width minus padding, the same width onMeasure wraps on,
        // so the two passes split rows alike.
        if (rowWidth + measuredWidth > width) {
          // When the first child alone is wider than the width, an empty row of height 0 is
          // recorded before it; onMeasure adds 0 for it too, so the heights still agree.
          this.rowHeights.add(rowHeight);
          this.rows.add(this.currentRow);
          // Row left is the unused width times the bias plus left padding; for example width 300,
          // a row of 200 and bias 0.5 give 50 plus padding.
          this.rowLefts.add((int) (((float) (width - rowWidth)) * horizontalBias) + getPaddingLeft());
          paddingTop += rowHeight;
          this.currentRow = new ArrayList();
          rowWidth = 0;
          rowHeight = 0;
        }
        rowWidth += measuredWidth;
        rowHeight = Math.max(rowHeight, measuredHeight);
        this.currentRow.add(child);
      }
    }
    // The last row is always recorded, so with no visible children there is one empty row of
    // height 0.
    this.rowHeights.add(rowHeight);
    this.rows.add(this.currentRow);
    this.rowLefts.add(Integer.valueOf((int) (((float) (width - rowWidth)) * horizontalBias) + getPaddingLeft()));
    int contentHeight = paddingTop + rowHeight;
    // Vertical gravity other than center or bottom aligns to the top.
    // The offset can go negative when the content is taller than the view.
    int verticalGravity = this.gravity & Gravity.VERTICAL_GRAVITY_MASK;
    if (verticalGravity != Gravity.CENTER_VERTICAL) {
      // For example, height 500 and content 300 give an offset of 200 for BOTTOM and 100 for
      // CENTER_VERTICAL.
      verticalOffset = verticalGravity != Gravity.BOTTOM ? 0 : height - contentHeight;
    } else {
      verticalOffset = (height - contentHeight) / 2;
    }
    // place the children row by row
    int rowCount = this.rows.size();
    // Row tops restart at the top padding and advance by each row's height; the vertical offset is
    // added per child.
    int rowTop = getPaddingTop() + 0;
    for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
      int currentRowHeight = this.rowHeights.get(rowIndex).intValue();
      this.currentRow = this.rows.get(rowIndex);
      int childLeft = this.rowLefts.get(rowIndex).intValue();
      int rowSize = this.currentRow.size();
      for (int childIndex = 0; childIndex < rowSize; childIndex++) {
        View view = this.currentRow.get(childIndex);
        if (view.getVisibility() != GONE) {
          LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
          // MATCH_PARENT height children are measured again so they fill their row height minus
          // margins; their width uses the width minus padding, as in onMeasure.
          if (layoutParams.height == LayoutParams.MATCH_PARENT) {
            int widthSpecMode;
            int childWidth = layoutParams.width;
            if (childWidth == LayoutParams.MATCH_PARENT) {
              childWidth = width - (layoutParams.leftMargin + layoutParams.rightMargin);
              widthSpecMode = MeasureSpec.EXACTLY;
            } else if (childWidth < 0) {
              childWidth = width;
              widthSpecMode = MeasureSpec.AT_MOST;
            } else {
              widthSpecMode = MeasureSpec.EXACTLY;
            }
            view.measure(MeasureSpec.makeMeasureSpec(childWidth, widthSpecMode), MeasureSpec.makeMeasureSpec(currentRowHeight - layoutParams.topMargin - layoutParams.bottomMargin, MeasureSpec.EXACTLY));
          }
          int measuredWidth = view.getMeasuredWidth();
          int measuredHeight = view.getMeasuredHeight();
          // Inside a row, CENTER_VERTICAL or CENTER centers the child and BOTTOM pins it to the
          // row's bottom; other vertical values stay at the row top.
          if (Gravity.isVertical(layoutParams.childGravity)) {
            int childGravity = layoutParams.childGravity;
            if (childGravity == Gravity.CENTER_VERTICAL || childGravity == Gravity.CENTER) {
              // For example, a row of 60 and a child of 40 with no margins gives an offset of 10.
              childOffset = ((currentRowHeight - measuredHeight) - layoutParams.topMargin) - layoutParams.bottomMargin;
              childOffset /= 2;
            } else if (childGravity != Gravity.BOTTOM) {
              childOffset = 0;
            } else {
              childOffset = (currentRowHeight - measuredHeight) - layoutParams.topMargin;
              childOffset = childOffset - layoutParams.bottomMargin;
            }
          } else {
            childOffset = 0;
          }
          // Each child's box adds its left and top margins, its in-row offset and the block's
          // vertical offset to the row origin.
          view.layout(childLeft + layoutParams.leftMargin,
                  rowTop + layoutParams.topMargin + childOffset + verticalOffset,
                  childLeft + measuredWidth + layoutParams.leftMargin,
                  measuredHeight + rowTop + layoutParams.topMargin + childOffset + verticalOffset
          );
          // Advances by the margin-inclusive width, the same amount used when splitting rows.
          childLeft += measuredWidth + layoutParams.leftMargin + layoutParams.rightMargin;
        }
      }
      rowTop += currentRowHeight;
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The superclass sets a provisional size that setMeasuredDimension below replaces.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int availableWidth = (MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()) - getPaddingRight();
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    // Starts with vertical padding and gains each row's height when that row closes.
    int totalHeight = 0 + getPaddingTop() + getPaddingBottom();
    int childCount = getChildCount();
    int rowHeight = 0;
    int rowWidth = 0;
    int maxRowWidth = 0;
    for (int index = 0; index < childCount; index++) {
      View child = getChildAt(index);
      // The last child closes the final row even when it is GONE, which is why the GONE branch
      // also flushes the pending row.
      boolean isLast = index == childCount + -1;
      if (child.getVisibility() == GONE) {
        if (isLast) {
          maxRowWidth = Math.max(maxRowWidth, rowWidth);
          totalHeight += rowHeight;
        }
      } else {
        int previousRowWidth = rowWidth;
        // This measurement is superseded by the child.measure call below, whose result the row
        // math reads.
        measureChildWithMargins(child, widthMeasureSpec, rowWidth, heightMeasureSpec, totalHeight);
        LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
        int childWidth = layoutParams.width;
        int widthSpecMode;
        if (childWidth == LayoutParams.MATCH_PARENT) {
          childWidth = availableWidth - (layoutParams.leftMargin + layoutParams.rightMargin);
          widthSpecMode = MeasureSpec.EXACTLY;
        } else if (childWidth < 0) {
          childWidth = availableWidth;
          widthSpecMode = MeasureSpec.AT_MOST;
        } else {
          widthSpecMode = MeasureSpec.EXACTLY;
        }
        int childHeight = layoutParams.height;
        int heightSpecMode = MeasureSpec.AT_MOST;
        // A fixed child height is measured exactly; under an UNSPECIFIED parent the height is
        // unbounded, otherwise it is capped at the parent's height size.
        if (childHeight >= 0) {
          heightSpecMode = MeasureSpec.EXACTLY;
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
          heightSpecMode = MeasureSpec.UNSPECIFIED;
          childHeight = 0;
        } else {
          childHeight = heightSize;
        }
        child.measure(MeasureSpec.makeMeasureSpec(childWidth, widthSpecMode), MeasureSpec.makeMeasureSpec(childHeight, heightSpecMode));
        int measuredWidth = child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
        rowWidth = previousRowWidth + measuredWidth;
        // For example, available width 300, a row of 250 and a child of 80 give 330, so the row of
        // 250 closes and the child starts a new row of 80.
        if (rowWidth > availableWidth) {
          // the child starts a new row
          maxRowWidth = Math.max(maxRowWidth, previousRowWidth);
          totalHeight += rowHeight;
          rowHeight = child.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
          rowWidth = measuredWidth;
        } else {
          rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin);
        }
        if (isLast) {
          maxRowWidth = Math.max(maxRowWidth, rowWidth);
          totalHeight += rowHeight;
        }
      }
    }

    int paddedWidth = maxRowWidth + getPaddingLeft() + getPaddingRight();
    int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
    // Outside EXACTLY mode the width wraps to the widest row plus padding, which can exceed an
    // AT_MOST limit. In EXACTLY mode the width is the spec size.
    if (widthMode != MeasureSpec.EXACTLY) {
      measuredWidth = paddedWidth;
    }
    // An exact height spec overrides the summed row heights.
    if (heightMode == MeasureSpec.EXACTLY) {
      totalHeight = heightSize;
    }
    setMeasuredDimension(measuredWidth, totalHeight);
  }

  public void setGravity(int gravity) {
    // The comparison uses the value as passed, before START or TOP is added, and any change
    // requests a new layout.
    if (this.gravity != gravity) {
      // With no horizontal bit set, START is added, and TOP is added when no vertical bit is set.
      if ((Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK & gravity) == 0) {
        // For example, passing CENTER_VERTICAL alone stores START | CENTER_VERTICAL.
        gravity |= Gravity.START;
      }
      this.gravity = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0 ? gravity | Gravity.TOP : gravity;
      requestLayout();
    }
  }
}
