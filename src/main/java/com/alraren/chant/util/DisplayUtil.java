package com.alraren.chant.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alraren.chant.R;

import java.util.regex.Pattern;

/**
 * Helpers for turning post HTML into linked text and for small view tasks.
 */
public class DisplayUtil {

	/**
	 * Matches ">>" followed by 1 to 10 digits, such as ">>123456".
	 */
	public static final Pattern REPLY_TO = Pattern.compile("[>]{2}\\d{1,10}");

	/**
	 * Creates a {@link Spannable} for the given String.
	 * 
	 * @param html
	 *            The String to turn into a Spannable.
	 * @return The given String as a Spannable.
	 */
	public static Spannable toHtml(String html) {
		Spannable spanned = Spannable.Factory.getInstance().newSpannable(Html.fromHtml(html));
		Linkify.addLinks(spanned, Linkify.WEB_URLS);
		return spanned;
	}

	/**
	 * Creates a {@link Spannable} for a reply. Turns replies into links.
	 * 
	 * @return The given String as a Spannable.
	 */
	public static Spannable toReplyHtml(String html) {
		Spannable spanned = toHtml(html);
		// The empty scheme makes each reply link's URL the matched text itself, such as ">>123".
		Linkify.addLinks(spanned, REPLY_TO, "");
		return spanned;
	}

	/**
	 * Returns 1 when hidden so callers can count hidden views.
	 */
	public static int toggleTextView(TextView view, CharSequence text) {
		return toggleTextView(view, text, TextView.BufferType.NORMAL);
	}

	/**
	 * Hides the view if the text is empty, otherwise shows it with the text.
	 * 
	 * @return 1 if the view was hidden, 0 otherwise.
	 */
	public static int toggleTextView(TextView view, CharSequence text, TextView.BufferType bufferType) {
		if (TextUtils.isEmpty(text)) {
			view.setVisibility(View.GONE);
			return 1;
		} else {
			view.setVisibility(View.VISIBLE);
			view.setText(text, bufferType);
			return 0;
		}
	}

	/**
	 * Skips null or empty parts; for "a", null, "b" joined on a space it gives "a b". The trailing
	 * separator is removed by trim, which only does this for whitespace separators.
	 */
	public static String join(char joinOn, CharSequence... seq) {
		StringBuilder builder = new StringBuilder();
		for (CharSequence inSeq : seq) {
			if (TextUtils.isEmpty(inSeq))
				continue;
			builder.append(inSeq).append(joinOn);
		}
		return builder.toString().trim();
	}

	public static void clearText(TextView... views) {
		for (TextView view : views) {
			view.setText("");
		}
	}
	
	/**
	 * Scrolls the given view to its first item after a short delay.
	 *  
	 * @param adapterView view that scrolls to top
	 */
	public static void scrollToTop(final AdapterView adapterView) {
		adapterView.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Posted with a 100 ms delay so the selection is applied after the adapter has
				// laid out its items.
				adapterView.setSelection(0);
			}
		}, 100);
	}

	public static void setTheme(Activity act) {
		if ("Dark".equals(PreferenceUtil.getTheme(act)))
			act.setTheme(R.style.Dark);
		else
			act.setTheme(R.style.Light);
	}

	/**
	 * Gets the color defined by the theme style.
	 */
	public static int getThemeColor(Context context, int resId) {
		TypedArray typedArray = context.obtainStyledAttributes(new int[] { resId });
		// White is used when the theme does not define the attribute.
		int color = typedArray.getColor(0, Color.WHITE);
		// Recycled after reading because the TypedArray is a shared resource.
		typedArray.recycle();
		return color;
	}

	/**
	 * Dismiss the keyboard from the currently focused view.
	 */
	public static void dismissKeyboardFromFocusedView(View currentFocus) {
		InputMethodManager inputManager = (InputMethodManager) currentFocus.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
	}
	
}
