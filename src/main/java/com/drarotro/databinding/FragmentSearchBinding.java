/*
 * Holds the search screen's views and its two bindable variables, a view model and a presenter,
 * for the implementing class to fill and bind. The protected constructor receives views already
 * taken from the bindings array and keeps them in public final fields, so callers such as a
 * fragment can reach the input, the two result lists and the loading view directly. The setters
 * are abstract, so dirty tracking and listener wiring live in the subclass.
 */
package com.drarotro.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.kwai.modules.middleware.loadingstate.LoadingView;

public abstract class FragmentSearchBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;

    /**
     * Two-way bound in the implementation: its text is set from the view model keyword, and edits
     * write back to it.
     */
    public final EditText searchInput;

    public final ImageView clearButton;

    public final LinearLayout titleLayout;

    public final CoordinatorLayout coordinatorLayout;

    /**
     * contentList and usersList are separate lists, each with its own text view above it in the
     * layout.
     */
    public final RecyclerView contentList;

    public final RecyclerView usersList;

    public final LoadingView stateView;

    public final TextView contentText;

    public final TextView finishText;

    public final TextView usersText;

    /**
     * Both setters are abstract; the implementation decides which dirty bits they set.
     */
    public abstract void setViewModel(com.kwai.bigshot.ui.search.SearchViewModel viewModel);
    public abstract void setPresenter(com.kwai.bigshot.ui.search.SearchContract.Presenter presenter);
    @Bindable
    protected com.kwai.bigshot.ui.search.SearchViewModel viewModel;
    @Bindable
    protected com.kwai.bigshot.ui.search.SearchContract.Presenter presenter;

    /**
     * The base class uses _localFieldCount to size its observable slot table; the implementation
     * passes 1.
     */
    protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , EditText searchInput
        , ImageView clearButton
        , LinearLayout titleLayout
        , CoordinatorLayout coordinatorLayout
        , RecyclerView contentList
        , RecyclerView usersList
        , LoadingView stateView
        , TextView contentText
        , TextView finishText
        , TextView usersText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.titleLayout = titleLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.contentList = contentList;
        this.usersList = usersList;
        this.stateView = stateView;
        this.contentText = contentText;
        this.finishText = finishText;
        this.usersText = usersText;
    }
}
