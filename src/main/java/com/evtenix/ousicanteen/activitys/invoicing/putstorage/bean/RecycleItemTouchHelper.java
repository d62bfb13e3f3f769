/*
 * Lets a line list reorder by dragging and delete by swiping. It passes each gesture's adapter
 * positions to an ItemTouchHelperCallback, and the adapter owning the data changes it and redraws.
 */
package com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag to reorder and swipe left to delete for a line list: it passes both gestures to the
 * adapter, which changes its own data.
 */
public class RecycleItemTouchHelper extends ItemTouchHelper.Callback {
    private final ItemTouchHelperCallback helperCallback;

    public RecycleItemTouchHelper(ItemTouchHelperCallback helperCallback) {
        this.helperCallback = helperCallback;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Only vertical drags and left swipes are allowed; other directions are ignored.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        helperCallback.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move is accepted, so the callback has to move
        // the item itself and notify the adapter.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Only the position is passed on. Removing the data and notifying the adapter is left to
        // the callback.
        helperCallback.onItemDelete(viewHolder.getAdapterPosition());
    }

    /**
     * Receives positions from getAdapterPosition() when a gesture ends.
     */
    public interface ItemTouchHelperCallback {
        void onItemDelete(int positon);

        void onMove(int fromPosition, int toPosition);
    }
}
