/*
 * Stand-in for androidx.databinding's runtime, which the registry does not serve. setContentView
 * inflates the layout into the activity and returns the binding generated for it; the layout's
 * root view names that binding class in its android:tag, and the class has a (View) constructor.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        try {
            @SuppressWarnings("unchecked")
            T binding = (T) Class.forName((String) root.getTag()).getConstructor(View.class).newInstance(root);
            return binding;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no binding for layout " + activity.getResources().getResourceEntryName(layoutId), e);
        }
    }
}
