/*
 * Spaces the items of a RecyclerView that uses a LinearLayoutManager. Each item gets the middle
 * padding on both sides along the scroll axis. The first item also gets the start padding, and the
 * last item also gets the end padding. Orientation and reverse layout are read from the layout
 * manager each time offsets are asked for, so one instance follows changes to either.
 */
package com.mobile.counterappmobile.Helpers;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.counterappmobile.R;

public class PaddingItemDecoration extends RecyclerView.ItemDecoration {

    private int mPaddingStart;
    private int mPaddingEnd;
    private int mPaddingMid;

    public PaddingItemDecoration(@NonNull Activity activity) {
        Resources resources = activity.getResources();
        // The three paddings come from dimension resources, converted to whole pixels by
        // truncation: start from paddingItemDecorationTop, middle from
        // paddingItemDecorationDefault, end from paddingItemDecorationEdge.
        mPaddingStart = (int) resources.getDimension(R.dimen.paddingItemDecorationTop);
        mPaddingMid = (int) resources.getDimension(R.dimen.paddingItemDecorationDefault);
        mPaddingEnd = (int) resources.getDimension(R.dimen.paddingItemDecorationEdge);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // A view that is being removed or is not yet bound has no adapter position, so it keeps
        // the zero offsets set by super.
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == RecyclerView.NO_POSITION) {
            return;
        }

        int orientation = getOrientation(parent);
        int itemCount = state.getItemCount();
        int top = 0;
        int bottom = 0;
        int right = 0;
        int left = 0;

        // Example with start 8, middle 4, end 16 and three vertical items: item 0 gets top 12 and
        // bottom 4, item 1 gets 4 and 4, and item 2 gets top 4 and bottom 20. Neighbouring items
        // are therefore 8 apart, twice the middle padding.
        if (orientation == LinearLayoutManager.VERTICAL) {
            top = mPaddingMid;
            bottom = mPaddingMid;
            if (itemPosition == 0) { // top item
                top = mPaddingStart + mPaddingMid;
            }
            // The itemCount > 0 check stops an empty state from making -1 the last position; with
            // one item, both edge cases apply to position 0.
            if (itemCount > 0 && itemPosition == itemCount - 1) { // bottom item
                bottom = mPaddingMid + mPaddingEnd;
            }
        } else {
            left = mPaddingMid;
            right = mPaddingMid;
            if (itemPosition == 0) { // first item
                left = mPaddingStart + mPaddingMid;
            }
            if (itemCount > 0 && itemPosition == itemCount - 1) { // last item
                right = mPaddingMid + mPaddingEnd;
            }
        }

        // In a reversed layout the first item sits at the bottom or right edge, so the left and
        // right offsets swap and the top and bottom offsets swap. The offsets across the scroll
        // axis are zero, so swapping them changes nothing.
        if (!isReverseLayout(parent)) {
            outRect.set(left, top, right, bottom);
        } else {
            outRect.set(right, bottom, left, top);
        }
    }

    private boolean isReverseLayout(RecyclerView parent) {
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) (parent.getLayoutManager())).getReverseLayout();
        } else {
            throw new IllegalStateException("PaddingItemDecoration can only be used with a LinearLayoutManager.");
        }
    }

    /**
     * This is called before isReverseLayout, so it is the first place to reject a layout manager
     * that is not a LinearLayoutManager.
     */
    private int getOrientation(RecyclerView parent) {
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            return layoutManager.getOrientation();
        } else {
            throw new IllegalStateException("PaddingItemDecoration can only be used with a LinearLayoutManager.");
        }
    }

}
