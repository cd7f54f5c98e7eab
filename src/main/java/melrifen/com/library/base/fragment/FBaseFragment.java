package melrifen.com.library.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import melrifen.com.library.tool.FToastUtil;

/**
 * Base fragment: inflates getViewId() and calls initView() once the view and the host activity
 * are ready.
 */
public abstract class FBaseFragment extends Fragment {

    protected abstract int getViewId();

    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getViewId(), container, false);
    }

    /**
     * Runs right after onActivityCreated has returned (in every subclass), so whatever a subclass
     * looks up there is already set when initView runs.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        initView();
    }

    public View findViewById(int id) {
        return getView().findViewById(id);
    }

    public void toast(String msg) {
        FToastUtil.show(getActivity(), msg);
    }

    public void gotoActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void gotoActivity(Class<?> cls, Intent intent) {
        intent.setClass(getActivity(), cls);
        startActivity(intent);
    }

    /**
     * Started from the fragment, so the result comes back to this fragment's onActivityResult.
     */
    public void gotoActivity(Class<?> cls, Intent intent, int requestCode) {
        intent.setClass(getActivity(), cls);
        startActivityForResult(intent, requestCode);
    }
}
