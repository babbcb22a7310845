/*
 * Shows a dropdown list menu in a PopupWindow anchored to a view, with a triangle arrow aimed at
 * the anchor's center. setItems copies the items, measures the longest title and the total list
 * height, and creates the ListView and adapter on first use. show expects setItems first, because
 * until then listHeight is 0 and no list exists. Showing picks upward or downward from the space
 * below the anchor. It then posts positionArrow, so the arrow and container margins are set after
 * the adapter has rendered row 0 and stored popupWidth. A tap on an item calls the listener and
 * then dismisses the menu.
 */
package com.drarotro.videostudio.view.popmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarotro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class DropPopMenu {
    private LinearLayout container;
    private Context context;
    private TriangleIndicatorView triangleUpView;
    private TriangleIndicatorView triangleDownView;
    private List<MenuItem2> items;
    private MenuAdapter adapter;
    private ListView listView;
    private PopupWindow popupWindow;

    /**
     * Menu width in pixels. Only the adapter sets it, when it renders position 0, and
     * positionArrow reads it, so it is 0 until the list has been drawn once.
     */
    private int popupWidth;
    /**
     * Row height from resources; computeListHeight multiplies it by the item count.
     */
    private int itemHeight;
    /**
     * This default is replaced in hideLoading by a resource dimension; the adapter scales it by
     * 2.6 when sizing the menu.
     */
    private int itemHorizontalMargin = 10;
    /**
     * 菜单icon和文字之间的间距
     */
    private int iconTextMargin = 10;
    /**
     * Pixel width of the longest title at textSize, as measured by hideNetworkError.
     */
    private int maxTextWidth;
    /**
     * 菜单icon的大小
     */
    private int iconWidth = 25;
    /**
     * Display size in pixels, read once during construction; the up/down choice and horizontal
     * placement use these stored values.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Pixel size used only for measuring titles here; it is not applied to the row TextViews.
     */
    private int textSize;
    /**
     * Item count times itemHeight, which assumes every row is exactly itemHeight tall.
     */
    private int listHeight;
    /**
     * Root view of the popup, holding the up and down arrows and the list container.
     */
    private DropPopLayout layout;
    /**
     * 箭头和边距的偏移
     */
    private int arrowOffset;
    /**
     * 菜单距屏幕边缘的边距
     */
    private int edgeMargin;
    /**
     * 是否将icon显示
     */
    private boolean iconsVisible = false;
    /**
     * Anchor from the last show call, kept so the posted positionArrow can read it later.
     */
    private View anchorView;
    /**
     * True when the menu opens above the anchor; recomputed on every showWithDirection and passed
     * to layout.setOrientation.
     */
    private boolean dropUp = false;

    public DropPopMenu(Context context) {

        this.context = context;
        // hideLoading loads the sizes first, and the layout must exist before requireLogin wraps
        // it in the PopupWindow; items and the list are added later by setItems.
        hideLoading();
        layout = new DropPopLayout(context);
        triangleUpView = layout.getTriangleUpIndicatorView();
        triangleDownView = layout.getTriangleDownIndicatorView();
        container = layout.getContainerLayout();
        screenWidth = getScreenWidth(context);
        requireLogin();
    }

    /**
     * 读取菜单的尺寸配置
     */
    private void hideLoading() {
        // Arrow offset and edge margin are fixed at 5dp, while the other sizes come from dimension
        // resources truncated to whole pixels.
        arrowOffset = dpToPx(context, 5);
        edgeMargin = dpToPx(context, 5);
        iconTextMargin = (int) context.getResources().getDimension(R.dimen.drop_pop_menu_icon_text_margin);
        itemHorizontalMargin = (int) context.getResources().getDimension(R.dimen.drop_pop_menu_item_horizontal_margin);
        iconWidth = (int) context.getResources().getDimension(R.dimen.drop_pop_menu_icon_width);
        itemHeight = (int) context.getResources().getDimension(R.dimen.drop_pop_menu_item_height);
        textSize = (int) context.getResources().getDimension(R.dimen.drop_pop_menu_text_size);
        screenHeight = getScreenHeight(context);
    }

    /**
     * 创建PopupWindow，触摸菜单区域时关闭
     */
    private void requireLogin() {
        // The window is full width and as tall as its content. Outside touches dismiss it, and the
        // dismiss listener restores window alpha and forwards to dismissListener.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupDismissListener());
        // A touch that reaches the root layout rather than a list row dismisses the menu;
        // returning true consumes that touch.
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return true;
            }
        });
    }

    /**
     * 关闭菜单
     */
    public void getHttpClient() {
        // Dismissing runs PopupDismissListener, so the caller's dismiss listener fires too.
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Creates the list once and appends it to the container. Dividers are removed so the list's
     * height is the row count times the row height, with no gaps.
     */
    private void setupListView() {
        listView = new ListView(context);
        listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setDivider(null);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener gets the item at the tapped position from the menu's own copy of
                // the list. The menu is dismissed whether or not a listener is set.
                if (itemClickListener != null) {
                    MenuItem2 menuItem = null;
                    if (items != null) {
                        menuItem = items.get(position);
                    }
                    itemClickListener.onItemClick(parent, view, position, id, menuItem);
                }
                popupWindow.dismiss();
            }
        });
        container.addView(listView);
    }


    /**
     * Copies the given list into an owned list, so later changes to the caller's list show only
     * after another setItems call; a null argument makes addAll throw.
     */
    public void setItems(List<MenuItem2> items) {

        if (this.items != null) {
            this.items.clear();
        } else {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
        // Width and height are recomputed before the adapter refresh, because the next render and
        // the next show read them.
        hideNetworkError();
        computeListHeight();
        // The first call creates the list and the adapter; later calls reuse them and only notify
        // the adapter.
        if (listView == null) {
            setupListView();
        }
        if (adapter == null) {
            adapter = new MenuAdapter();
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置菜单背景
     */
    public void showToastRes(int id) {
        layout.setBackgroundResource(id);
    }

    public void setIndicatorColor(int color) {
        layout.setTriangleIndicatorViewColor(color);
    }

    /**
     * 0 keeps the row layout's own text color; any other value is applied to the text of every
     * row.
     */
    private int textColor = 0;

    public void setTextColor(int color) {
        textColor = color;
    }

    /**
     * 计算最长菜单文字的宽度
     */
    private void hideNetworkError() {
        // Picks the title with the most characters, not the widest in pixels, and measures only
        // that one; ties keep the earlier title because the test is strict. For example, "Copy"
        // and "Delete" give "Delete". With no items the width is 0.
        int len = sizeOf(items);
        String sTitle = "";
        for (int i = 0; i < len; i++) {
            String str = items.get(i).getTitle();
            if (str.length() > sTitle.length()) {
                sTitle = str;
            }
        }
        maxTextWidth = (int) measureText(sTitle, textSize);
    }

    /**
     * 计算菜单的总高度
     */
    private void computeListHeight() {
        // Example: 3 items at 48 px per row give a listHeight of 144.
        listHeight = sizeOf(items) * itemHeight;
    }

    /**
     * 在anchorView处显示菜单，展开方向自动决定
     */
    public void show(View anchorView) {
        // Passing null lets the space below the anchor choose the direction.
        showWithDirection(anchorView, null);
    }

    /**
     * A null dropUp means automatic; true or false overrides the computed choice.
     */
    public void showWithDirection(View anchorView, Boolean dropUp) {
        this.anchorView = anchorView;
        // Reset on each call so a previous direction does not carry over.
        this.dropUp = false;
        int anchorHeight = anchorView.getHeight();

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int anchorY = location[1];
        // The popup height counts the list plus one arrow.
        int popupHeight = listHeight + triangleUpView.getRealHeight();
        //如果anchor距离屏幕下方的距离小于菜单内容的高度，则向上方展开
        if (screenHeight - anchorY - anchorHeight < popupHeight) {
            // Example: on a screen 2000 px high, an anchor at y 1800 that is 100 px tall leaves
            // 100 px below it. Three 48 px rows plus a 20 px arrow need 164 px, so the menu opens
            // upward.
            this.dropUp = true;
        }
        if (dropUp != null) {
            this.dropUp = dropUp;
        }
        // When opening upward, the y offset lifts the window from below the anchor to above it by
        // popupHeight plus anchorHeight plus another arrow height. With the numbers above that is
        // -(164+100+20) = -284. Opening downward uses an offset of 0.
        popupWindow.showAsDropDown(anchorView, 0, this.dropUp ? -popupHeight - anchorHeight - triangleUpView.getRealHeight() : 0);
        // Horizontal placement waits until after show, so the list can render and set popupWidth
        // first.
        positionArrow();
    }

    private void positionArrow() {
        // Posting to the layout's message queue delays positioning until after the pending layout
        // pass; the TimerTask serves only as a Runnable.
        layout.post(new TimerTask() {
            @Override
            public void run() {

                positionArrow(anchorView);
            }
        });
    }


    private void positionArrow(View anchorView) {

        // Sets the left margins of the arrow and the container so the arrow sits under the
        // anchor's center and the menu stays on screen.
        final int anchorViewWidth = anchorView.getMeasuredWidth();
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int anchorLeft = location[0];
        //anchorView的中心坐标，箭头的位置需要对准anchor的中心
        final int anchorCenterX = anchorLeft + anchorViewWidth / 2;
        // Pixels between the anchor's right edge and the right edge of the screen.
        int rightSpace = screenWidth - anchorLeft - anchorViewWidth;
        // Half the menu width; a container centered on the anchor starts this far left of the
        // anchor's center.
        final int popupOffsetX = popupWidth / 2;
        int arrowHalfWidth = triangleUpView.getRealWidth() / 2;
        LinearLayout.LayoutParams arrowParams = (LinearLayout.LayoutParams) triangleUpView.getLayoutParams();
        LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) container.getLayoutParams();
        containerParams.width = popupWidth;     // 控制弹框宽
        // Three bands decide the case. With a 1080 px screen and a 400 px menu, an anchor center
        // below 340 takes the left case, above 740 the right case, and anything between is
        // centered.
        if (anchorCenterX < (screenWidth - popupWidth) / 2) {// 控制箭头中心的位置
            // If there is half a menu width of room left of the anchor, the container is centered
            // on it; otherwise it is pinned edgeMargin from the left edge.
            if (anchorLeft >= popupOffsetX) {
                arrowParams.leftMargin = anchorCenterX - arrowHalfWidth;
                containerParams.leftMargin = anchorCenterX - popupOffsetX;
            } else {
                arrowParams.leftMargin = anchorCenterX - arrowHalfWidth;
                containerParams.leftMargin = edgeMargin;
                // When the arrow's right margin exceeds the container's right margin minus
                // arrowOffset, and the menu is at most half the screen wide, the container moves
                // to start arrowOffset left of the arrow. It moves only if that keeps at least
                // edgeMargin from the screen edge.
                if (arrowParams.rightMargin > containerParams.rightMargin - arrowOffset && popupWidth <= screenWidth / 2) {
                    int offset = arrowParams.leftMargin - arrowOffset;
                    if (offset >= edgeMargin) {
                        containerParams.leftMargin = offset;
                    }
                }
            }
        } else if (anchorCenterX > screenWidth -
                (screenWidth - popupWidth) / 2) {
            // Mirrors the left case: the container is centered if the space right of the anchor
            // fits half the menu, and otherwise pinned edgeMargin from the right edge.
            if (rightSpace >= popupOffsetX) {
                arrowParams.leftMargin = anchorCenterX - arrowHalfWidth;
                containerParams.leftMargin = anchorCenterX - popupOffsetX;
            } else {
                arrowParams.leftMargin = anchorCenterX - arrowHalfWidth;
                containerParams.leftMargin = screenWidth - popupOffsetX * 2 - edgeMargin;
                // If the arrow would start less than arrowOffset inside the pinned container, the
                // container shifts left to begin arrowOffset before the arrow.
                if (arrowParams.leftMargin < containerParams.leftMargin + arrowOffset) {
                    containerParams.leftMargin = arrowParams.leftMargin - arrowOffset;
                }
            }
        } else {
            // Middle band: the arrow and the container are both centered on the anchor. For
            // example, a center at 540 with a 400 px menu puts the container at 340.
            arrowParams.leftMargin = anchorCenterX - arrowHalfWidth;
            containerParams.leftMargin = anchorCenterX - popupOffsetX;
        }

        // Final clamp. A margin of zero or less becomes edgeMargin plus arrowOffset, and an arrow
        // reaching the right edge is pulled back by the same amount.
        if (arrowParams.leftMargin <= 0) {
            arrowParams.leftMargin = edgeMargin + arrowOffset;
        } else if (arrowParams.leftMargin + (arrowHalfWidth * 2) >= screenWidth) {
            arrowParams.leftMargin = screenWidth - arrowHalfWidth * 2 - edgeMargin - arrowOffset;
        }
        layout.setOrientation(dropUp);
        // Both arrow views get identical margins, so the position holds for either direction.
        triangleUpView.setLayoutParams(arrowParams);
        triangleDownView.setLayoutParams(arrowParams);
        container.setLayoutParams(containerParams);
    }


    /**
     * Optional; when it is null, a tap only dismisses the menu.
     */
    private MenuItemClickListener itemClickListener;

    /**
     * 菜单消失的监听器
     */
    private PopupWindow.OnDismissListener dismissListener;

    /**
     * Receives the usual ListView click data plus the tapped MenuItem2 from the menu's copy of the
     * list.
     */
    public interface MenuItemClickListener {
        void onItemClick(AdapterView<?> adapterView, View view, int position, long id, MenuItem2 item);
    }

    public void setOnItemClickListener(MenuItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    private void setWindowAlpha(float alpha) {
        // Needs the context to be an Activity, or the cast throws ClassCastException. Here it is
        // called only from the dismiss listener, with 1.0 for full opacity.
        WindowManager.LayoutParams layoutParams = ((Activity) this.context).getWindow().getAttributes();
        layoutParams.alpha = alpha;
        ((Activity) this.context).getWindow().setAttributes(layoutParams);
    }

    private int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    private int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 5dp at density 2.75 gives
        // 13.75 + 0.5 = 14.25, which becomes 14.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    /**
     * Runs on every dismissal, whether from an outside touch, an item tap, a touch on the layout
     * or getHttpClient.
     */
    private class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            setWindowAlpha(1.0f);
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    }


    /**
     * Renders rows from items and, as a side effect, computes popupWidth when it renders position
     * 0.
     */
    private class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return getMenuItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A view without a ViewHolder tag is inflated fresh; a recycled view reuses its
            // holder, so the icon and text are reset below on every call.
            if (convertView == null || convertView.getTag() == null) {

                convertView = LayoutInflater.from(context).inflate(R.layout.item_drop_pop_menu, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // With iconsVisible false, its initial value, the icon is GONE and no image is loaded.
            holder.icon.setVisibility(iconsVisible ? View.VISIBLE : View.GONE);
            if (iconsVisible) {
                holder.icon.setImageResource(getMenuItem(position).iconResId);
            }
            holder.text.setText(getMenuItem(position).title);
            if (textColor != 0) {
                holder.text.setTextColor(textColor);
            }

            boolean noIcon = holder.icon.getVisibility() == View.GONE;
            //第一个item
            if (position == 0) {
                // Width is the longest title plus 2.6 horizontal margins, plus the icon width and
                // gap when icons show. For example, 300 px of text and 20 px margins give 352.
                popupWidth = (int) (maxTextWidth + itemHorizontalMargin * 2.6f);
                popupWidth = noIcon ? popupWidth : popupWidth + (iconWidth + iconTextMargin);
            }

            return convertView;
        }

        /**
         * No bounds check; the ListView asks only for positions below getCount.
         */
        public MenuItem2 getMenuItem(int position) {
            return items.get(position);
        }

        private class ViewHolder {
            ImageView icon;
            TextView text;

            public ViewHolder(View view) {
                icon = (ImageView) view.findViewById(R.id.iv_icon);
                text = (TextView) view.findViewById(R.id.tv_text);
            }
        }

    }


    public float measureText(String text, int textSize) {

        // Uses a default Paint with only the size set, so the width reflects the default typeface.
        Paint pFont = new Paint();
        pFont.setTextSize(textSize);
        return pFont.measureText(text);
    }

    private int sizeOf(List<MenuItem2> items) {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }
}
