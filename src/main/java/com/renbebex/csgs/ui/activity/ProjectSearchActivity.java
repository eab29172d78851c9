/*
 * Search screen with an edit box above a ProjectListFragment. Pressing the keyboard's search
 * action hides the keyboard and passes the typed text to the fragment as a filter. The fragment is
 * added only on a fresh start; after recreation the restored instance is looked up in the
 * container, so performSearch filters that instance.
 */
package com.renbebex.csgs.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.process.KeyboardHelper;

import com.renbebex.architecture.ui.page.BaseActivity;
import com.renbebex.csgs.R;
import com.renbebex.csgs.ui.fragment.ProjectListFragment;

public final class ProjectSearchActivity extends BaseActivity {

    public EditText contentEditText;
    public ProjectListFragment listFragment;

    public ProjectSearchActivity() {
        super(R.layout.activity_base_search);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.contentEditText = findViewById(R.id.et_content);
        this.contentEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is consumed; returning false leaves every other action to
                // default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                ProjectSearchActivity.this.performSearch();
                return true;
            }
        });
        KeyboardHelper.showKeyboard(this.contentEditText);
        // A recreated screen keeps the fragment the framework restored.
        if (bundle == null) addListFragment();
        else listFragment = (ProjectListFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    public final void addListFragment() {
        this.listFragment = new ProjectListFragment();
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.add(R.id.fl_container, this.listFragment).commit();
    }

    public final void performSearch() {
        KeyboardHelper.hideKeyboard(this.contentEditText);
        String keyword = this.contentEditText.getText().toString();
        // The 14 is binary 1110: it marks the second to fourth filter arguments to take their
        // default values, so only the keyword is applied.
        ProjectListFragment.updateFilter$default(this.listFragment, keyword, null, null, null, 14, null);
    }
}
