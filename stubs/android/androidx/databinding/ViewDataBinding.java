// Stand-in for the androidx data-binding runtime (databinding-runtime is not served): the base of
// every generated binding. It finds the bound views of a layout (root tag "layout/<name>_0",
// bound views "binding_N", other views by id), binds included layouts, keeps the binding on its
// root view, observes LiveData fields while a lifecycle owner is set, and runs pending bindings
// as soon as they are requested (the runtime waits for the next frame).
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * Has no unbind(), no OnRebindCallback and no registration of Observable fields, all of which the
 * runtime's ViewDataBinding offers. Only LiveData fields are tracked here.
 */
public abstract class ViewDataBinding extends BaseObservable {
    private static final String LAYOUT_TAG_PREFIX = "layout/";
    private static final String BINDING_TAG_PREFIX = "binding_";
    /** Id of the view tag that holds a root's binding: the app resource id/dataBinding. */
    private static int bindingTagKey;

    final DataBindingComponent bindingComponent;
    private final View root;
    private final LiveData<?>[] liveDataFields;
    private final Observer<?>[] liveDataObservers;
    private ViewDataBinding containingBinding;
    private LifecycleOwner owner;
    private boolean executing;
    private boolean rebindRequested;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.bindingComponent = (DataBindingComponent) bindingComponent;
        this.root = root;
        this.liveDataFields = new LiveData<?>[localFieldCount];
        this.liveDataObservers = new Observer<?>[localFieldCount];
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract void executeBindings();

    /** Called when observed field localFieldId changed; true when a rebind is needed. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public View getRoot() {
        return root;
    }

    /** Runs the pending bindings now (of the outermost binding when this one is included). */
    public void executePendingBindings() {
        if (containingBinding != null) {
            containingBinding.executePendingBindings();
            return;
        }
        executeBindingsInternal();
    }

    private void executeBindingsInternal() {
        // A request made during a pass reruns in this loop once the pass ends. The runtime
        // schedules another frame instead, and it also tells rebind callbacks first.
        if (executing) {
            rebindRequested = true;
            return;
        }
        executing = true;
        try {
            do {
                rebindRequested = false;
                if (hasPendingBindings()) {
                    executeBindings();
                }
            } while (rebindRequested && hasPendingBindings());
        } finally {
            executing = false;
        }
    }

    /**
     * Runs in any lifecycle state. The runtime skips a rebind while the lifecycle owner is below
     * STARTED and runs it on start.
     */
    protected void requestRebind() {
        executePendingBindings();
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /** Makes an included binding send its rebind requests through this one. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.containingBinding = this;
        }
    }

    protected void setRootTag(View view) {
        view.setTag(bindingTagKey(view), this);
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : (ViewDataBinding) view.getTag(bindingTagKey(view));
    }

    private static int bindingTagKey(View view) {
        if (bindingTagKey == 0) {
            // The id is looked up by name in the app's package, where the runtime uses its own
            // library resource id.
            bindingTagKey = view.getResources().getIdentifier("dataBinding", "id", view.getContext().getPackageName());
        }
        return bindingTagKey;
    }

    /** Sets the owner whose lifecycle the observed LiveData fields follow; null stops observing. */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Observers are removed and added again even when the owner is unchanged. The runtime
        // returns early for the same owner.
        for (int i = 0; i < liveDataFields.length; i++) {
            stopObserving(i);
        }
        owner = lifecycleOwner;
        for (int i = 0; i < liveDataFields.length; i++) {
            startObserving(i);
        }
    }

    public LifecycleOwner getLifecycleOwner() {
        return owner;
    }

    /** Observes liveData (may be null) as local field localFieldId instead of the one before. */
    protected void updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        if (liveDataFields[localFieldId] != liveData) {
            stopObserving(localFieldId);
            liveDataFields[localFieldId] = liveData;
            startObserving(localFieldId);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void stopObserving(int localFieldId) {
        if (liveDataObservers[localFieldId] != null) {
            ((LiveData) liveDataFields[localFieldId]).removeObserver(liveDataObservers[localFieldId]);
            liveDataObservers[localFieldId] = null;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void startObserving(final int localFieldId) {
        final LiveData<?> liveData = liveDataFields[localFieldId];
        if (liveData == null || owner == null) {
            return;
        }
        Observer<Object> observer = new Observer<Object>() {
            @Override
            public void onChanged(Object value) {
                if (onFieldChange(localFieldId, liveData, 0)) {
                    requestRebind();
                }
            }
        };
        liveDataObservers[localFieldId] = observer;
        ((LiveData) liveData).observe(owner, observer);
    }

    /**
     * Collects the views of a bound layout: slot N holds the view tagged "binding_N" (the root's
     * "layout/<name>_N" tag gives its slot), the binding of an included layout, or the view whose
     * id viewsWithIds maps to N.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : null;
        int index = -1;
        if (isRoot && tagText != null && tagText.startsWith(LAYOUT_TAG_PREFIX)) {
            index = Integer.parseInt(tagText.substring(tagText.lastIndexOf('_') + 1));
        } else if (tagText != null && tagText.startsWith(BINDING_TAG_PREFIX)) {
            index = Integer.parseInt(tagText.substring(BINDING_TAG_PREFIX.length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (!bindInclude(bindingComponent, child, bindings, includes, index)) {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** Binds child when it is the root of a layout included in the view of slot parentIndex. */
    private static boolean bindInclude(DataBindingComponent bindingComponent, View child, Object[] bindings,
            IncludedLayouts includes, int parentIndex) {
        Object tag = child.getTag();
        // Matches any tag starting with "layout/". The runtime also requires the tag to end in
        // "_0" before treating the child as an included root.
        if (includes == null || parentIndex < 0 || includes.layouts[parentIndex] == null
                || !(tag instanceof String) || !((String) tag).startsWith(LAYOUT_TAG_PREFIX)) {
            return false;
        }
        String tagText = (String) tag;
        String layoutName = tagText.substring(LAYOUT_TAG_PREFIX.length(), tagText.lastIndexOf('_'));
        String[] layouts = includes.layouts[parentIndex];
        for (int i = 0; i < layouts.length; i++) {
            if (layouts[i].equals(layoutName)) {
                int includeIndex = includes.indexes[parentIndex][i];
                if (bindings[includeIndex] == null) {
                    bindings[includeIndex] = DataBindingUtil.bind(bindingComponent, child,
                            includes.layoutIds[parentIndex][i]);
                }
                return true;
            }
        }
        return false;
    }

    /** The layouts included in a bound layout, listed under the slot of the view that holds them. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
