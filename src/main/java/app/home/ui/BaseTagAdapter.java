package app.home.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTagAdapter<T> {

    public interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> data;
    public OnDataChangedListener changeListener;

    public BaseTagAdapter(List<T> data) {
        this.data = data != null ? data : new ArrayList<T>();
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(TagFlowLayout2 parent, int position, T data);

    public void onSelected(int position, View view) {
    }

    public void onUnselected(int position, View view) {
    }

    public void notifyDataChanged() {
        if (changeListener != null) {
            changeListener.onChanged();
        }
    }
}
