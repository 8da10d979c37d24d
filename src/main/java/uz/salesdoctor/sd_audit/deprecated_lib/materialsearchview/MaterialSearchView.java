/*
 * A FrameLayout search bar that inflates its own layout and wires the text field, back button,
 * clear button and tint area to shared handlers. showSearch and closeSearch flip mIsSearchOpen,
 * clear the field and notify SearchViewListener. Text edits flow through a TextWatcher into
 * onTextChanged, and editor actions flow into onSubmitQuery; both report to OnQueryTextListener.
 * Focus is funnelled into the text field through an overridden requestFocus, and a flag blocks
 * that while clearFocus runs.
 */
package uz.salesdoctor.sd_audit.deprecated_lib.materialsearchview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import uz.salesdoctor.sd_audit.R;

/**
 * A search bar laid over the toolbar (layout search_view). It stays hidden until showSearch and
 * reports the typed text to its OnQueryTextListener; back, the tinted area below and closeSearch
 * hide it again.
 */
public class MaterialSearchView extends FrameLayout {

    /**
     * Guards showSearch and closeSearch so repeated calls neither re-clear the field nor fire the
     * listener twice.
     */
    private boolean mIsSearchOpen = false;
    /**
     * True only while clearFocus runs. requestFocus refuses during that time, so a focus request
     * arriving mid-clear cannot put focus back into the text field.
     */
    private boolean mClearingFocus;

    private View mSearchLayout;
    private View mTintView;
    private ListView mSuggestionsListView;
    private EditText mSearchSrcTextView;
    private ImageButton mBackBtn;
    private ImageButton mVoiceBtn;
    private ImageButton mEmptyBtn;
    private View mSearchTopBar;

    /**
     * Last text passed to onTextChanged, used to suppress change callbacks when the text has not
     * actually changed.
     */
    private CharSequence mOldQueryText;

    private OnQueryTextListener mOnQueryChangeListener;
    private SearchViewListener mSearchViewListener;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is passed only to initStyle, not to the superclass. initiateView must run
        // first because initStyle writes to the child views it finds.
        super(context, attrs);
        initiateView();
        initStyle(attrs, defStyleAttr);
    }

    private void initStyle(AttributeSet attrs, int defStyleAttr) {
        // Each attribute is applied only when hasValue reports it, so the fallback values passed
        // to the getters are never used.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MaterialSearchView, defStyleAttr, 0);
        if (a != null) {
            if (a.hasValue(R.styleable.MaterialSearchView_searchBackground)) {
                setBackground(a.getDrawable(R.styleable.MaterialSearchView_searchBackground));
            }
            if (a.hasValue(R.styleable.MaterialSearchView_android_textColor)) {
                setTextColor(a.getColor(R.styleable.MaterialSearchView_android_textColor, 0));
            }
            if (a.hasValue(R.styleable.MaterialSearchView_android_textColorHint)) {
                mSearchSrcTextView.setHintTextColor(a.getColor(R.styleable.MaterialSearchView_android_textColorHint, 0));
            }
            if (a.hasValue(R.styleable.MaterialSearchView_android_hint)) {
                mSearchSrcTextView.setHint(a.getString(R.styleable.MaterialSearchView_android_hint));
            }
            if (a.hasValue(R.styleable.MaterialSearchView_android_inputType)) {
                mSearchSrcTextView.setInputType(a.getInt(R.styleable.MaterialSearchView_android_inputType, EditorInfo.TYPE_NULL));
            }
            if (a.hasValue(R.styleable.MaterialSearchView_searchVoiceIcon)) {
                mVoiceBtn.setImageDrawable(a.getDrawable(R.styleable.MaterialSearchView_searchVoiceIcon));
            }
            if (a.hasValue(R.styleable.MaterialSearchView_searchCloseIcon)) {
                setCloseIcon(a.getDrawable(R.styleable.MaterialSearchView_searchCloseIcon));
            }
            if (a.hasValue(R.styleable.MaterialSearchView_searchBackIcon)) {
                setBackIcon(a.getDrawable(R.styleable.MaterialSearchView_searchBackIcon));
            }
            if (a.hasValue(R.styleable.MaterialSearchView_searchSuggestionBackground)) {
                mSuggestionsListView.setBackground(a.getDrawable(R.styleable.MaterialSearchView_searchSuggestionBackground));
            }
            // Returns the TypedArray to its pool; it must not be read after this.
            a.recycle();
        }
    }

    private void initiateView() {
        // attachToRoot true makes this FrameLayout the parent of the inflated layout, so the
        // lookups below search it.
        LayoutInflater.from(getContext()).inflate(R.layout.search_view, this, true);
        mSearchLayout = findViewById(R.id.search_layout);

        mSearchTopBar = mSearchLayout.findViewById(R.id.search_top_bar);
        mSuggestionsListView = mSearchLayout.findViewById(R.id.suggestion_list);
        mSearchSrcTextView = mSearchLayout.findViewById(R.id.searchTextView);
        mBackBtn = mSearchLayout.findViewById(R.id.action_up_btn);
        mVoiceBtn = mSearchLayout.findViewById(R.id.action_voice_btn);
        mEmptyBtn = mSearchLayout.findViewById(R.id.action_empty_btn);
        mTintView = mSearchLayout.findViewById(R.id.transparent_view);

        // All three clickable views share one listener, which tells them apart by identity.
        mBackBtn.setOnClickListener(mOnClickListener);
        mEmptyBtn.setOnClickListener(mOnClickListener);
        mTintView.setOnClickListener(mOnClickListener);

        // No voice search and no suggestions here: both stay hidden.
        mVoiceBtn.setVisibility(GONE);
        mSuggestionsListView.setVisibility(GONE);
        // The clear button starts hidden and is shown by onTextChanged once the field holds text.
        mEmptyBtn.setVisibility(GONE);

        initSearchView();
    }

    private void initSearchView() {
        // Every editor action is treated as a submit, whatever actionId or key event arrives, and
        // is reported as consumed.
        mSearchSrcTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                onSubmitQuery();
                return true;
            }
        });

        mSearchSrcTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Qualified with the outer class so it reaches the view's private onTextChanged
                // rather than this TextWatcher's own method of the same name.
                MaterialSearchView.this.onTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mSearchSrcTextView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showKeyboard(mSearchSrcTextView);
                }
            }
        });
    }

    private final OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back and the tint area both close the search. The clear button only empties the
            // field, which in turn runs onTextChanged and reports the empty query.
            if (v == mBackBtn) {
                closeSearch();
            } else if (v == mEmptyBtn) {
                mSearchSrcTextView.setText(null);
            } else if (v == mTintView) {
                closeSearch();
            }
        }
    };

    private void onTextChanged(CharSequence newText) {
        CharSequence text = mSearchSrcTextView.getText();
        boolean hasText = !TextUtils.isEmpty(text);
        mEmptyBtn.setVisibility(hasText ? VISIBLE : GONE);

        // Reports only real changes: going from ab to abc reports abc, while setting the same text
        // again reports nothing.
        if (mOnQueryChangeListener != null && !TextUtils.equals(newText, mOldQueryText)) {
            mOnQueryChangeListener.onQueryTextChange(newText.toString());
        }
        mOldQueryText = newText.toString();
    }

    private void onSubmitQuery() {
        CharSequence query = mSearchSrcTextView.getText();
        // Empty or whitespace-only input does nothing; for example, three spaces have trimmed
        // length 0 and are not submitted.
        if (query != null && TextUtils.getTrimmedLength(query) > 0) {
            // A listener returning true keeps the bar open with its text. With no listener, the
            // bar closes and the field is cleared.
            if (mOnQueryChangeListener == null || !mOnQueryChangeListener.onQueryTextSubmit(query.toString())) {
                closeSearch();
                mSearchSrcTextView.setText(null);
            }
        }
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void showKeyboard(View view) {
        // Focus comes first because the input method only attaches to a focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * Colours the bar itself; the view around it stays transparent.
     */
    @Override
    public void setBackground(Drawable background) {
        // mSearchTopBar is null until initiateView has found it. Any call before that, such as one
        // made during superclass construction, falls back to this view's own background.
        if (mSearchTopBar != null) {
            mSearchTopBar.setBackground(background);
        } else {
            super.setBackground(background);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        mSearchTopBar.setBackgroundColor(color);
    }

    public void setTextColor(int color) {
        mSearchSrcTextView.setTextColor(color);
    }

    public void setBackIcon(Drawable drawable) {
        mBackBtn.setImageDrawable(drawable);
    }

    public void setCloseIcon(Drawable drawable) {
        mEmptyBtn.setImageDrawable(drawable);
    }

    public boolean isSearchOpen() {
        return mIsSearchOpen;
    }

    public void showSearch() {
        showSearch(true);
    }

    /**
     * Opens the bar with an empty field and the keyboard up; animate fades it in.
     */
    public void showSearch(boolean animate) {
        if (isSearchOpen()) {
            return;
        }
        // Clearing before focusing means the field opens empty. The TextWatcher then reports the
        // empty query if the previous text differed.
        mSearchSrcTextView.setText(null);
        mSearchSrcTextView.requestFocus();

        mSearchLayout.setVisibility(VISIBLE);
        if (animate) {
            // Fades from fully transparent to opaque over the platform's short animation time.
            mSearchLayout.setAlpha(0f);
            mSearchLayout.animate().alpha(1f).setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        }
        if (mSearchViewListener != null) {
            mSearchViewListener.onSearchViewShown();
        }
        // Set after the listener runs, so onSearchViewShown still sees isSearchOpen as false.
        mIsSearchOpen = true;
    }

    public void closeSearch() {
        if (!isSearchOpen()) {
            return;
        }
        mSearchSrcTextView.setText(null);
        clearFocus();

        mSearchLayout.setVisibility(GONE);
        if (mSearchViewListener != null) {
            mSearchViewListener.onSearchViewClosed();
        }
        // As in showSearch, the flag changes only after onSearchViewClosed has run.
        mIsSearchOpen = false;
    }

    @Override
    public void clearFocus() {
        // The flag wraps the whole sequence, so requestFocus refuses any focus move while the
        // keyboard is hidden and focus is cleared from both this view and the text field.
        mClearingFocus = true;
        hideKeyboard(this);
        super.clearFocus();
        mSearchSrcTextView.clearFocus();
        mClearingFocus = false;
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        if (mClearingFocus) return false;
        if (!isFocusable()) return false;
        // Focus requested on the bar is redirected into the text field.
        return mSearchSrcTextView.requestFocus(direction, previouslyFocusedRect);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mOnQueryChangeListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        mSearchViewListener = listener;
    }

    /**
     * Callbacks for changes to the query text.
     */
    public interface OnQueryTextListener {

        /**
         * Called when the user submits the query. Returning false closes the search.
         */
        boolean onQueryTextSubmit(String query);

        /**
         * Called when the query text is changed by the user.
         */
        boolean onQueryTextChange(String newText);
    }

    /**
     * Told when showSearch opens or closeSearch closes the bar; repeat calls in the same state
     * send nothing.
     */
    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }
}
