// Stand-in for NewbieGuide (com.app.hubert.guide.NewbieGuide): entry point of the guide builder.
package com.app.hubert.guide;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {

    /** A guide over the fragment's activity; it is removed when the fragment's view goes. */
    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }
}
