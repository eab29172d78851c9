/*
 * Searches clients with text typed into a field and shows the results in one MyClientFragment
 * whose page type argument covers all four client tabs. onCreate wires the keyboard search action,
 * opens the keyboard and adds or recovers the fragment; performSearch hides the keyboard and
 * passes the typed text to fragment.search.
 */
package com.renbebex.csgs.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.renbebex.architecture.ui.page.BaseActivity;
import com.renbebex.csgs.R;
import com.renbebex.csgs.ui.fragment.MyClientFragment;

import app.process.KeyboardHelper;

public final class MyClientSearchActivity extends BaseActivity {
    public MyClientFragment fragment;
    public EditText etContent;

    public MyClientSearchActivity() {
        super(R.layout.activity_base_search);
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        etContent = findViewById(R.id.et_content);
        etContent.setHint("请输入用户名称");
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action runs a search; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchAction(MyClientSearchActivity.this);
                    return true;
                } else {
                    return false;
                }
            }
        });
        KeyboardHelper.showKeyboard(etContent);
        // A recreated screen keeps the fragment the framework restored.
        if (savedInstanceState == null) addResultFragment();
        else fragment = (MyClientFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    public final void addResultFragment() {
        fragment = new MyClientFragment();

        Bundle args = new Bundle();
        // The comma list joins the page types "1" to "4" that MyClientActivity gives its tabs one
        // at a time.
        args.putString("key_client_page_type", "1,2,3,4");
        fragment.setArguments(args);

        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, fragment).commit();
    }

    public final void performSearch() {
        KeyboardHelper.hideKeyboard(etContent);

        String content = etContent.getText().toString();
        // Relies on fragment having been set in onCreate; an empty query is still passed on.
        fragment.search(content);
    }

    /**
     * Static bridge the anonymous listener uses to reach performSearch.
     */
    public static final void onSearchAction(MyClientSearchActivity activity) {
        activity.performSearch();
    }
}
