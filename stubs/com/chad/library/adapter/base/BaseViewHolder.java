// Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder: a ViewHolder with a setText helper.
package com.chad.library.adapter.base;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        // This looks the view up on every call. The library's holder caches each view by its id.
        TextView view = (TextView) itemView.findViewById(viewId);
        view.setText(value);
        return this;
    }
}
