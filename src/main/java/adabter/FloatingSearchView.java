/*
 * Builds its whole view tree in code. A white vertical card holds a row with the navigation icon,
 * a single-line input and an ActionMenuView, and under it a suggestion RecyclerView that starts
 * GONE. setActivated is the one state switch: it moves the focus, fades the ColorDrawable
 * background between 0 and DIM_ALPHA, and decides again whether the list shows. onAdapterChanged
 * makes that same decision on its own. The helper listeners reach back through the package-private
 * fields, so those fields are shared with them.
 */
package adabter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import brivolin.nij.com.fprdplp.R;

import ui.KeyboardUtils;

/**
 * Floating search bar: a card holding the navigation icon, the text input and the menu, with the
 * suggestion list under them, shown while the bar is activated. Focusing the input activates the
 * bar; while activated the content behind is dimmed and a touch on it deactivates the bar.
 */
public final class FloatingSearchView extends FrameLayout {

    /** Background alpha while activated. */
    private static final int DIM_ALPHA = 150;

    /**
     * The colour of this background can change, but the activation fade animates only its alpha.
     */
    final ColorDrawable backgroundDrawable = new ColorDrawable(Color.BLACK);
    /**
     * Set by setOnIconClickListener; null until then.
     */
    VideoAdapter navigationListener;
    final EditText searchInput;
    final GestureDetector gestureDetector;
    /**
     * The same object as searchInput, held as a View for hiding the keyboard.
     */
    final View keyboardView;
    final RecyclerView suggestionList;
    private final ImageView navigationIcon;
    private final ActionMenuView menuView;
    private OnSearchFocusChangedListener focusListener;

    public FloatingSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Takes the focus from the input when the bar is deactivated.
        setFocusableInTouchMode(true);
        // Starts fully transparent because the view starts deactivated.
        backgroundDrawable.setAlpha(0);
        setBackground(backgroundDrawable);
        setOnTouchListener(new DeactivateOnTouchListener(this));
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        card.setOnTouchListener(new SearchViewTouchListener(this));
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        navigationIcon = new ImageView(context);
        navigationIcon.setImageResource(android.R.drawable.ic_menu_search);
        navigationIcon.setOnClickListener(new NavigationClickListener(this));
        bar.addView(navigationIcon);
        keyboardView = searchInput = new EditText(context);
        searchInput.setSingleLine(true);
        // The search action of the soft keyboard reaches the key listener as Enter.
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setOnFocusChangeListener(new FocusActivationListener(this));
        // Until a SearchListener is set, Enter only deactivates.
        searchInput.setOnKeyListener(new EnterKeyDeactivateListener(this));
        // Zero width with weight 1 gives the input all the space the icon and menu leave.
        bar.addView(searchInput, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        menuView = new ActionMenuView(context);
        new MenuInflater(context).inflate(R.menu.menu_search_bar, menuView.getMenu());
        bar.addView(menuView);
        card.addView(bar);
        suggestionList = new RecyclerView(context);
        suggestionList.setLayoutManager(new LinearLayoutManager(context));
        // Stays hidden until the bar is activated and the adapter has items; see onAdapterChanged.
        suggestionList.setVisibility(GONE);
        card.addView(suggestionList);
        // The card is full width but only as tall as its content, so the rest of this frame shows
        // the dimmed background.
        addView(card, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        gestureDetector = new GestureDetector(context, new ListScrollGestureListener(this));
    }

    /**
     * Activating focuses the input; deactivating takes the focus from it and hides the keyboard.
     * Either way the background fades and the focus listener is told.
     */
    @Override
    public void setActivated(boolean activated) {
        // super runs first, so isActivated() already returns the new state when onAdapterChanged
        // runs below.
        super.setActivated(activated);
        if (activated) {
            searchInput.requestFocus();
        } else {
            // The focus moves to this frame, which can take it because it is focusable in touch
            // mode.
            if (searchInput.hasFocus())
                requestFocus();
            KeyboardUtils.hideKeyboard(keyboardView);
        }
        // The fade starts from the current alpha, so a reversal mid-fade carries on from there;
        // for example, deactivating at alpha 90 animates from 90 down to 0.
        ValueAnimator fade = ValueAnimator.ofInt(backgroundDrawable.getAlpha(), activated ? DIM_ALPHA : 0);
        fade.addUpdateListener(new AlphaAnimatorListener(this));
        fade.start();
        onAdapterChanged();
        // The listener is told on every call, even when the state did not change.
        if (focusListener != null)
            focusListener.onFocusChanged(activated);
    }

    /**
     * The suggestion list shows while the bar is activated and has suggestions.
     */
    void onAdapterChanged() {
        RecyclerView.Adapter adapter = suggestionList.getAdapter();
        // For example, activated with 0 items gives GONE, activated with 3 items gives VISIBLE,
        // and deactivated gives GONE whatever the count.
        suggestionList.setVisibility(isActivated() && adapter != null && adapter.getItemCount() > 0 ? VISIBLE : GONE);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        suggestionList.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new SearchViewObserver(this));
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        suggestionList.setItemAnimator(animator);
    }

    /**
     * Colour the content behind is dimmed with while activated.
     */
    public void setDimBackgroundColor(int color) {
        backgroundDrawable.setColor(color);
        // setColor replaces the drawable's colour, alpha included, so the dim level for the
        // current state is set again afterwards.
        backgroundDrawable.setAlpha(isActivated() ? DIM_ALPHA : 0);
    }

    /**
     * Shows or hides the navigation icon.
     */
    public void showNavigationIcon(boolean show) {
        // GONE rather than INVISIBLE lets the weighted input widen into the icon's space.
        navigationIcon.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Shows or hides the progress item of the menu.
     */
    public void showProgress(boolean show) {
        getMenu().findItem(R.id.menu_progress).setVisible(show);
    }

    public Menu getMenu() {
        return menuView.getMenu();
    }

    public void setOnIconClickListener(VideoAdapter listener) {
        navigationListener = listener;
    }

    public void setOnSearchListener(SearchListener listener) {
        // This replaces the EnterKeyDeactivateListener set in the constructor; a view keeps one
        // key listener, so the two never both run.
        searchInput.setOnKeyListener(new SearchSubmitListener(this, listener));
    }

    public void setOnMenuItemClickListener(ActionMenuView.OnMenuItemClickListener listener) {
        menuView.setOnMenuItemClickListener(listener);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        // Watchers are added, not replaced, so several can follow the same input.
        searchInput.addTextChangedListener(watcher);
    }

    public void setOnSearchFocusChangedListener(OnSearchFocusChangedListener listener) {
        focusListener = listener;
    }

    public void setText(CharSequence text) {
        // The text goes through the input, so every added TextWatcher sees the change.
        searchInput.setText(text);
    }

    public CharSequence getText() {
        return searchInput.getText();
    }
}
