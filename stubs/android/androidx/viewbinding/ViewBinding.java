// Stand-in for androidx.viewbinding.ViewBinding (the viewbinding AAR is not served): the type that
// libraries' generated view bindings (PermissionX's dialogs) implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
