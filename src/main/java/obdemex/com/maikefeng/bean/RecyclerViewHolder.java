package obdemex.com.maikefeng.bean;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import obdemex.com.interfaces.RecylerViewClicListern;

/**
 * Holder for BaseRecyclerAdapter rows: finds child views once and keeps them, and passes item
 * clicks on to the listener with the row's adapter position.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private SparseArray<View> views = new SparseArray<>();
    private RecylerViewClicListern listern;

    public RecyclerViewHolder(Activity activity, View itemView, ViewGroup parent) {
        // activity and parent are not needed by the holder itself.
        super(itemView);
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public void setClickItemListern(RecylerViewClicListern listern) {
        this.listern = listern;
        // Without a listener the row's own click handling (if any) is left as it is.
        if (listern != null) {
            itemView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (listern != null) {
            listern.clickListern(getAdapterPosition(), v);
        }
    }
}
