package io.talredex.cloudstore.cmbinterface;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;

/**
 * Swipe a row to the left to delete it. The adapters given here share no type, but each has a
 * public removeData(int) that drops the row and notifies; it is called by name.
 */
public class CmbItemCallBack extends ItemTouchHelper.Callback {

    private RecyclerView.Adapter<?> adapter;

    public CmbItemCallBack(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        try {
            Method removeData = adapter.getClass().getMethod("removeData", int.class);
            removeData.invoke(adapter, viewHolder.getAdapterPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
