/*
 * Search screen for articles. The user types into et_content and presses the keyboard's search
 * action, which hides the keyboard and passes the text to an ArticleFragment held in fl_container.
 * The fragment is added on first creation and recovered from the fragment manager after
 * recreation. performSearch relies on onCreate having set both etContent and baseFragment first.
 */
package com.renbebex.csgs.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.process.KeyboardHelper;

import com.renbebex.architecture.ui.page.BaseActivity;
import com.renbebex.csgs.R;
import com.renbebex.csgs.ui.fragment.ArticleFragment;

public final class AllArticleSearchActivity extends BaseActivity {

    public AllArticleSearchActivity() {
        super(R.layout.activity_base_search);
    }

    public EditText etContent;
    public ArticleFragment baseFragment;

    public static final void triggerSearch(AllArticleSearchActivity activity) {
        activity.performSearch();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
        etContent = this.findViewById(R.id.et_content);
        etContent.setHint("请输入文章关键字");

        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Other editor actions return false, so the text view keeps its default handling
                // of them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AllArticleSearchActivity.triggerSearch(AllArticleSearchActivity.this);
                    return true;
                } else {
                    return false;
                }
            }
        });
        // The keyboard opens as soon as the screen is created, so the user can start typing at
        // once.
        KeyboardHelper.showKeyboard(etContent);
        // The fragment is added here so performSearch can reach it once a search is submitted; a
        // recreated screen keeps the one the framework restored.
        if (savedInstanceState == null) addFragment();
        else baseFragment = (ArticleFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    public final void addFragment() {
        baseFragment = new ArticleFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(R.id.fl_container, baseFragment);
        fragmentTransaction.commit();
    }

    public final void performSearch() {
        KeyboardHelper.hideKeyboard(etContent);
        // An empty field is passed on as an empty keyword; the text is not trimmed or checked
        // here.
        String keyword = etContent.getText().toString();
        baseFragment.setKeyword(keyword);
    }
}
