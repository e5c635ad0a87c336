// Stands in for the SlidingMenu library's SlidingMenu (com.slidingmenu.lib.SlidingMenu), which no
// registry serves: a view, inflated with the menu's own layout, laid over the activity's content;
// showing it puts the menu in front, hiding it shows the content again.
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	/** attachToActivity(activity, SLIDING_WINDOW) lays the menu over the whole window, action bar included. */
	public static final int SLIDING_WINDOW = 0;
	/** attachToActivity(activity, SLIDING_CONTENT) lays the menu over the content below the action bar. */
	public static final int SLIDING_CONTENT = 1;

	private OnCloseListener closeListener;
	private OnOpenListener openListener;

	public SlidingMenu(Context context) {
		this(context, null);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Hidden until shown; while shown it takes the touches meant for the content below it.
		setVisibility(View.GONE);
		setClickable(true);
		if (getBackground() == null) {
			TypedArray a = context.obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
			setBackground(a.getDrawable(0));
			a.recycle();
		}
	}

	/** Attaches the menu to the activity, over its content (SLIDING_CONTENT) or its window. */
	public void attachToActivity(Activity activity, int slideStyle) {
		if (getParent() != null) {
			throw new IllegalStateException("The sliding menu is attached already");
		}
		ViewGroup parent = slideStyle == SLIDING_WINDOW
				? (ViewGroup) activity.getWindow().getDecorView()
				: (ViewGroup) activity.findViewById(android.R.id.content);
		parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Shows the menu. */
	public void showMenu() {
		setShowing(true);
	}

	/** Shows the menu when hidden, hides it when shown. */
	public void toggle() {
		setShowing(!isMenuShowing());
	}

	/** Whether the menu shows. */
	public boolean isMenuShowing() {
		return getVisibility() == View.VISIBLE;
	}

	public void setOnCloseListener(OnCloseListener closeListener) {
		this.closeListener = closeListener;
	}

	public void setOnOpenListener(OnOpenListener openListener) {
		this.openListener = openListener;
	}

	private void setShowing(boolean showing) {
		if (showing == isMenuShowing()) {
			return;
		}
		setVisibility(showing ? View.VISIBLE : View.GONE);
		if (showing) {
			bringToFront();
			if (openListener != null) {
				openListener.onOpen();
			}
		} else if (closeListener != null) {
			closeListener.onClose();
		}
	}

	/** Told when the menu is hidden. */
	public interface OnCloseListener {
		void onClose();
	}

	/** Told when the menu is shown. */
	public interface OnOpenListener {
		void onOpen();
	}
}
