/*
 * Stand-in for the data binding runtime's DataBindingUtil: inflates a layout and binds its root
 * through com.ixmeto.sdk.DataBinderMapperImpl, then the mappers it depends on, as the app-level
 * mapper of a real build does.
 */
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {
    private static final List<DataBinderMapper> mappers = new ArrayList<>();
    /**
     * Never set here, so it is always null, whereas the library offers setDefaultComponent.
     */
    private static DataBindingComponent defaultComponent;

    static {
        DataBinderMapper app = new com.ixmeto.sdk.DataBinderMapperImpl();
        mappers.add(app);
        mappers.addAll(app.collectDependencies());
    }

    public static DataBindingComponent getDefaultComponent() {
        return defaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, defaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent component) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // attached to the parent, inflate returns the parent: the layout's root is its last child
        if (attachToParent && parent != null) {
            // The library binds all views the inflation added, through the View[] overload when a
            // merge layout adds several. Here only the last one is bound.
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(view, layoutId, component);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(content.getChildAt(content.getChildCount() - 1), layoutId, defaultComponent);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(View root, int layoutId, DataBindingComponent component) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(component, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }
}
