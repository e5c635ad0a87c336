/*
 * Maps each layout resource name to a fixed int ID, held as public static final constants on a
 * final class so code can refer to layouts by name instead of by number. Every ID has the form
 * 0x7f03XXXX. Under the Android resource ID scheme, the high byte 0x7f marks the app's own
 * package, the next byte 0x03 is the layout type shared by all entries here, and the low 16 bits
 * index the entry.
 */
package com.alraren.chant;

public final class R$layout {
	/**
	 * The 45 entries run from index 0x0000 to 0x002c with no gaps, in the same order as they are
	 * declared. Entries prefixed abs__ come first, at indices 0x00 through 0x16.
	 */
	public static final int abs__action_bar_home = 0x7f030000;
	public static final int abs__action_bar_tab = 0x7f030001;
	public static final int abs__action_bar_tab_bar_view = 0x7f030002;
	public static final int abs__action_bar_title_item = 0x7f030003;
	public static final int abs__action_menu_item_layout = 0x7f030004;
	public static final int abs__action_menu_layout = 0x7f030005;
	public static final int abs__action_mode_bar = 0x7f030006;
	public static final int abs__action_mode_close_item = 0x7f030007;
	public static final int abs__activity_chooser_view = 0x7f030008;
	public static final int abs__activity_chooser_view_list_item = 0x7f030009;
	public static final int abs__dialog_title_holo = 0x7f03000a;
	public static final int abs__list_menu_item_checkbox = 0x7f03000b;
	public static final int abs__list_menu_item_icon = 0x7f03000c;
	public static final int abs__list_menu_item_layout = 0x7f03000d;
	public static final int abs__list_menu_item_radio = 0x7f03000e;
	public static final int abs__popup_menu_item_layout = 0x7f03000f;
	public static final int abs__screen_action_bar = 0x7f030010;
	public static final int abs__screen_action_bar_overlay = 0x7f030011;
	public static final int abs__screen_simple = 0x7f030012;
	public static final int abs__screen_simple_overlay_action_mode = 0x7f030013;
	public static final int abs__search_dropdown_item_icons_2line = 0x7f030014;
	public static final int abs__search_view = 0x7f030015;
	public static final int abs__simple_dropdown_hint = 0x7f030016;
	/**
	 * The remaining layouts start at index 0x0017. For example, activity_main is 0x7f030017, which
	 * splits into package 0x7f, type 0x03 and entry 0x17 = 23.
	 */
	public static final int activity_main = 0x7f030017;
	public static final int activity_thread = 0x7f030018;
	public static final int fragment_board_picker = 0x7f030019;
	public static final int fragment_index = 0x7f03001a;
	public static final int fragment_links_replies = 0x7f03001b;
	public static final int fragment_post = 0x7f03001c;
	public static final int fragment_thread = 0x7f03001d;
	public static final int layout_captcha = 0x7f03001e;
	public static final int layout_loading_bar = 0x7f03001f;
	public static final int layout_person = 0x7f030020;
	public static final int layout_section_header = 0x7f030021;
	public static final int layout_spinner_pages = 0x7f030022;
	public static final int layout_thumbnail = 0x7f030023;
	public static final int row_board_picker = 0x7f030024;
	public static final int row_index = 0x7f030025;
	public static final int row_link = 0x7f030026;
	public static final int row_thread = 0x7f030027;
	public static final int sherlock_spinner_dropdown_item = 0x7f030028;
	public static final int sherlock_spinner_item = 0x7f030029;
	public static final int sliding_menu = 0x7f03002a;
	public static final int sliding_menu_frame = 0x7f03002b;
	public static final int slidingmenumain = 0x7f03002c;
}
