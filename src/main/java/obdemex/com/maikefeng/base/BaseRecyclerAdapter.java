/*
 * Generic RecyclerView adapter base. Each row is inflated from the layout id that getViewId
 * returns, filled by the subclass's bindView with the item at its position, and given the shared
 * click listener. The list is held by reference rather than copied, so callers change it and then
 * notify the adapter.
 */
package obdemex.com.maikefeng.base;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import obdemex.com.interfaces.RecylerViewClicListern;
import obdemex.com.maikefeng.bean.RecyclerViewHolder;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    public Activity activity;
    protected List<T> listData;
    protected LayoutInflater mInflater;
    protected RecylerViewClicListern listern;


    public BaseRecyclerAdapter(Activity activity, List<T> listData) {
        this(activity, listData,null);

    }

    public BaseRecyclerAdapter(Activity activity, List<T> listData, RecylerViewClicListern listern) {
        this.activity = activity;
        this.listData = listData;
        mInflater = LayoutInflater.from(activity);

        // When no listener is passed, the activity is used if it implements
        // RecylerViewClicListern; otherwise listern stays null until setItemClickListern is
        // called.
        if(listern==null){
            if(activity instanceof RecylerViewClicListern){
                this.listern = (RecylerViewClicListern) activity;
            }
        }else{
            this.listern = listern;
        }
    }

    protected Activity getActivity() {
        return activity;
    }

    public View addHeadView() {
        return null;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  new RecyclerViewHolder(activity, mInflater.inflate(getViewId(), parent, false), parent);
    }

    public abstract int getViewId();

    public abstract void bindView(RecyclerViewHolder holder, T t);

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        bindView(holder,listData.get(position));
        // The listener is set on every bind, so a change made through setItemClickListern reaches
        // rows as they are rebound.
        holder.setClickItemListern(listern);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listData == null ? 0 : listData.size();
    }

    public void setItemClickListern(RecylerViewClicListern listern){
        this.listern = listern;
    }
}
