/*
 * Shows the editor's menu as one horizontal row of items, with a back button placed before it.
 * EditMenuController owns the menu stack and the current menu, and it calls invalidateData
 * whenever its content changes. invalidateData then rebuilds the back button, the row width and
 * the item list from getCurrentMenu(). A tap goes to the controller first and then, with the
 * item's event, to the host's listener. The first visible position is saved into the controller on
 * every scroll and restored after each refresh, so each menu reopens where it was left.
 */
package com.kwai.bigshot.widget.menu

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarotro.R
import com.drarotro.utils.ScreenUtils
import com.kwai.common.android.DensityUtils

class VniEditorMenu(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * These stay null until setListeners is called. Until then, taps still update the controller
     * but the host is not told.
     */
    private var onItemClickListener: ((MenuEvent) -> Unit)? = null
    private var onItemLongClickListener: ((MenuEvent) -> Unit)? = null
    private var onMenuBackClickListener: (() -> Unit)? = null
    private var onItemTextGetter: ((MenuEvent) -> Pair<Int, Int>)? = null
    /**
     * The controller gets invalidateData as its refresh callback and a text lookup that defers to
     * the host's getter. That lookup returns Pair(0, 0) while no getter is set.
     */
    private val menuBloc = EditMenuController(this::invalidateData) { event ->
        onItemTextGetter?.invoke(event) ?: Pair(0, 0)
    }
    /**
     * Click applies the item and long press reverts it, both before the host is notified. Any
     * refresh the controller triggers therefore happens before the host sees the event.
     */
    private val menuAdapter = MenuItemAdapter(
        { item ->
            menuBloc.applyMenuItem(item)
            item.event?.let { onItemClickListener?.invoke(it) }
        },
        { item ->
            menuBloc.revertMenuItem(item)
            item.event?.let { onItemLongClickListener?.invoke(it) }
        }
    )
    private lateinit var recyclerView: RecyclerView
    private lateinit var backButton: ImageView
    /**
     * Only read by updateBackButton when choosing the root-level background. A change takes effect
     * on the next invalidateData.
     */
    var showSuitLayout = false

    fun setListeners(
        onItemClickListener: ((MenuEvent) -> Unit),
        onItemLongClickListener: ((MenuEvent) -> Unit),
        onItemTextGetter: ((MenuEvent) -> Pair<Int, Int>),
        onMenuBackClickListener: () -> Unit
    ) {
        this.onItemClickListener = onItemClickListener
        this.onItemLongClickListener = onItemLongClickListener
        this.onItemTextGetter = onItemTextGetter
        this.onMenuBackClickListener = onMenuBackClickListener
    }

    init {
        // With attachToRoot set to true, inflate returns this view, so the lookups search the
        // inflated layout.
        LayoutInflater.from(context).inflate(R.layout.layout_editor_menu, this, true).let {
            recyclerView = it.findViewById(R.id.recycler_view)!!
            backButton = it.findViewById(R.id.back_button)!!
        }
        // Must follow the lookups, because initRecyclerView reads recyclerView and its first
        // invalidateData also uses backButton.
        initRecyclerView()
    }

    private fun initRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = menuAdapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Saving this position into the current menu lets invalidateData scroll back to it
                // when that menu is shown again.
                menuBloc.setScrollPosition((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
            }
        })
        invalidateData()
    }

    /**
     * The order matters. The back button's visibility must be set first because updateMenuWidth
     * reads it, and the width must be set before the list because the adapter divides that width
     * among the items.
     */
    fun invalidateData() {
        updateBackButton()
        updateMenuWidth()
        menuAdapter.updateMenuList(menuBloc.getCurrentMenu().items, recyclerView.layoutParams.width)
        Log.e("VniEditorMenu", "menu size = ${menuBloc.getCurrentMenu().items.size}, menu position = ${menuBloc.getCurrentMenu().scrollPosition}")
        // Restores the position last saved by the scroll listener.
        recyclerView.scrollToPosition(menuBloc.getCurrentMenu().scrollPosition)
    }

    private fun updateBackButton() {
        // The button is shown at depth 2 or 3. At depth 3 the icon is not set again, so it keeps
        // whatever drawable it last had. At any other depth the button is hidden and only
        // showSuitLayout chooses the background.
        when (menuBloc.getStackSize()) {
            2 -> {
                backButton.visibility = View.VISIBLE
                backButton.setImageDrawable(context.getDrawable(R.drawable.menu_tab_back_one))
                setBackgroundColor(resources.getColor(R.color.color_121212))
            }
            3 -> {
                backButton.visibility = View.VISIBLE
                setBackgroundColor(resources.getColor(R.color.color_121212))
            }
            else -> {
                backButton.visibility = View.GONE
                if (showSuitLayout) {
                    setBackgroundColor(resources.getColor(R.color.color_121212))
                } else {
                    setBackgroundColor(resources.getColor(R.color.c_1f1f1f))
                }
            }
        }
        // The listener is set again on every refresh. It tells the host first and then clears the
        // whole stack.
        backButton.setOnClickListener {
            onMenuBackClickListener?.invoke()
            menuBloc.clearMenuStack()
        }
    }

    private fun updateMenuWidth() {
        // Leave room for the back button when it is shown
        val width = if (backButton.visibility == View.VISIBLE) {
            // Width is screen width minus 43dp, taken as a float and truncated below. For example,
            // 1080 px at density 3 gives 1080 − 129 = 951 px.
            ScreenUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 43f)
        } else {
            ScreenUtils.getScreenWidth(context).toFloat()
        }
        (recyclerView.layoutParams as LinearLayout.LayoutParams).apply {
            this.width = width.toInt()
            // Assigning the params back makes the RecyclerView lay itself out again at the new
            // width.
            recyclerView.layoutParams = this
        }
    }

    /**
     * Clears the whole stack, whereas navigateBack pops a single level.
     */
    fun popMenu() {
        menuBloc.clearMenuStack()
    }

    fun canNavigateBack(): Boolean {
        return menuBloc.canGoBack()
    }

    fun updateEditorState(editorState: EditorState) {
        menuBloc.onEditorStateChanged(editorState)
    }

    fun navigateBack() {
        menuBloc.popMenu()
    }

    class MenuItemAdapter(
        private val menuItemClickListener: (MenuItem2) -> Unit,
        private val menuItemLongClickListener: (MenuItem2) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        companion object

        /**
         * Assigned by updateMenuList, which initRecyclerView reaches through invalidateData right
         * after attaching the adapter.
         */
        private lateinit var menuList: List<MenuItem2>
        private var itemWidth = 0f

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindItemViewHolder(holder as MenuItemViewHolder, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return createItemViewHolder(parent, viewType)
        }

        fun updateMenuList(menuList: List<MenuItem2>, width: Int) {
            this.menuList = menuList
            // At most 5.5 items are visible at once
            itemWidth = width / menuList.size.toFloat().coerceAtMost(5.5f)
            // A full rebind is needed so every visible holder also picks up the new item width.
            notifyDataSetChanged()
        }

        fun createItemViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MenuItemViewHolder {
            val layoutView =
                LayoutInflater.from(parent.context).inflate(R.layout.menu_item_layout, parent, false)
            return MenuItemViewHolder(
                layoutView,
                { position -> menuItemClickListener(menuList[position]) },
                { position -> menuItemLongClickListener(menuList[position]) }
            )
        }

        override fun getItemCount(): Int {
            return menuList.size
        }

        fun bindItemViewHolder(holder: MenuItemViewHolder, position: Int) {
            holder.bind(menuList[position])
            holder.itemView.apply {
                // The width is reapplied on each bind because holders are reused across menus
                // whose item widths differ.
                layoutParams = layoutParams.apply {
                    width = itemWidth.toInt()
                }
            }
        }

        class MenuItemViewHolder(
            itemView: View,
            private val itemClickListener: (Int) -> Unit,
            private val itemLongClickListener: (Int) -> Unit
        ) : RecyclerView.ViewHolder(itemView) {

            private val dotView: ImageView
            private val iconView: ImageView
            private val titleView: TextView

            init {
                itemView.findViewById<View>(R.id.menu_item)!!.apply {
                    setOnClickListener {
                        val position = adapterPosition
                        // NO_POSITION appears while the item is being removed or the data is
                        // changing; a tap in that window is ignored.
                        if (position != RecyclerView.NO_POSITION) {
                            itemClickListener(position)
                        }
                    }
                    setOnLongClickListener {
                        if (adapterPosition != RecyclerView.NO_POSITION) itemLongClickListener(adapterPosition)
                        // Returning true consumes the long press, so the release delivers no
                        // click.
                        true
                    }
                }
                dotView = itemView.findViewById(R.id.menu_item_dot)!!
                iconView = itemView.findViewById(R.id.menu_item_icon)!!
                titleView = itemView.findViewById(R.id.menu_item_title)!!
            }

            fun bind(menuItem: MenuItem2) {
                // The title and icon come from the item's resolved resource ids, so each bind
                // fully replaces what the recycled holder last showed.
                titleView.text = itemView.context.getText(menuItem.resolvedTextRes)
                iconView.setImageDrawable(itemView.context.getDrawable(menuItem.resolvedIconRes))
            }

        }
    }
}
