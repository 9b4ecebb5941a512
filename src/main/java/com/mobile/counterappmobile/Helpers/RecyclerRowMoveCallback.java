/*
 * Configures an ItemTouchHelper so that rows can only be dragged up and down and never swiped.
 * Drag events are forwarded to a contract object: each step of a move goes to onRowMoved, a drag
 * that starts goes to onRowSelected, and the end of the drag goes to onRowClear. Long-press
 * dragging is off, so a drag starts only when ItemTouchHelper.startDrag is called;
 * OnStartDragListener declares a hook of that shape.
 */
package com.mobile.counterappmobile.Helpers;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.counterappmobile.RecyclerAdapter;

public class RecyclerRowMoveCallback extends ItemTouchHelper.Callback{
    private RecyclerViewTouchHelperContract touchHelperContract;
    public interface RecyclerViewTouchHelperContract{
        void onRowMoved(int fromposition,int toPosition);
        void onRowSelected(RecyclerAdapter.MyViewHolder myViewHolder);
        void onRowClear(RecyclerAdapter.MyViewHolder myViewHolder);
    }

    public RecyclerRowMoveCallback(RecyclerViewTouchHelperContract contract){
        touchHelperContract = contract;
    }

    /**
     * With false here, holding a row does nothing on its own.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Only the vertical drag directions are allowed, and the swipe flags are zero, so onSwiped
        // is never reached.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // True tells ItemTouchHelper that the move happened. Reordering the data and notifying the
        // adapter is left to onRowMoved, which gets both adapter positions for every step the row
        // passes.
        touchHelperContract.onRowMoved(viewHolder.getAdapterPosition(),target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // At the end of a drag this is called with the idle state and usually no holder, so only
        // the start of an active drag is forwarded.
        if(actionState != ItemTouchHelper.ACTION_STATE_IDLE){
            if(viewHolder instanceof RecyclerAdapter.MyViewHolder){
                RecyclerAdapter.MyViewHolder holder = (RecyclerAdapter.MyViewHolder) viewHolder;
                touchHelperContract.onRowSelected(holder);
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // ItemTouchHelper calls this after the drag and its settle animation finish, so onRowClear
        // is where a row's dragged look can be undone.
        super.clearView(recyclerView,viewHolder);
        if(viewHolder instanceof RecyclerAdapter.MyViewHolder){
            RecyclerAdapter.MyViewHolder holder = (RecyclerAdapter.MyViewHolder) viewHolder;
            touchHelperContract.onRowClear(holder);
        }
    }


    public interface OnStartDragListener{
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }
}
