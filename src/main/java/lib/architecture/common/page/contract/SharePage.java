/*
 * Lets share code reach a Context and show a toast without depending on an activity or fragment
 * type.
 */
package lib.architecture.common.page.contract;

import android.content.Context;

/**
 * What the share helpers need of the page they run on.
 */
public interface SharePage {
    Context getPageContext();

    void showToast(String msg);
}
