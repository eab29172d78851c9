// Stand-in for the androidx data-binding runtime (databinding-runtime is not served): wraps a
// ViewStub of a bound layout; when the stub inflates, the inflated layout gets its own binding.
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

public class ViewStubProxy {
    private ViewStub viewStub;
    private ViewDataBinding binding;
    private ViewDataBinding containingBinding;

    public ViewStubProxy(ViewStub viewStub) {
        this.viewStub = viewStub;
        viewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                ViewStubProxy.this.viewStub = null;
                // Unlike the runtime, it does not then invalidate and rebind the containing
                // binding. It also offers no listener of its own to forward the inflation to.
                binding = DataBindingUtil.bind(containingBinding.bindingComponent, inflated, stub.getLayoutResource());
            }
        });
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        this.containingBinding = containingBinding;
    }

    /** The stub until it is inflated, then null. */
    public ViewStub getViewStub() {
        return viewStub;
    }

    /** The binding of the inflated layout, or null before inflation. */
    public ViewDataBinding getBinding() {
        return binding;
    }
}
