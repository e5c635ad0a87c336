/*
 * Names each string resource with an int ID of the form 0x7f0aXXXX, where 0x7f is the app package
 * byte and 0x0a is the type byte shared by every entry here. Each field is static final and set to
 * a constant, so Java inlines the value into any class that reads it. A changed ID therefore
 * reaches callers only after they are recompiled. The same constant form also lets these IDs serve
 * as switch case labels.
 */
package com.alraren.chant;

public final class R$string {
	/**
	 * The abs__ entries occupy indices 0x00 through 0x0e, and the other strings follow from
	 * app_name at 0x0f.
	 */
	public static final int abs__action_bar_home_description = 0x7f0a0000;
	public static final int abs__action_bar_up_description = 0x7f0a0001;
	public static final int abs__action_menu_overflow_description = 0x7f0a0002;
	public static final int abs__action_mode_done = 0x7f0a0003;
	public static final int abs__activity_chooser_view_see_all = 0x7f0a0004;
	public static final int abs__activity_chooser_view_dialog_title_default = 0x7f0a0005;
	public static final int abs__share_action_provider_share_with = 0x7f0a0006;
	public static final int abs__activitychooserview_choose_application = 0x7f0a0007;
	public static final int abs__shareactionprovider_share_with = 0x7f0a0008;
	public static final int abs__shareactionprovider_share_with_application = 0x7f0a0009;
	public static final int abs__searchview_description_search = 0x7f0a000a;
	public static final int abs__searchview_description_query = 0x7f0a000b;
	public static final int abs__searchview_description_clear = 0x7f0a000c;
	public static final int abs__searchview_description_submit = 0x7f0a000d;
	public static final int abs__searchview_description_voice = 0x7f0a000e;
	public static final int app_name = 0x7f0a000f;
	public static final int app_version = 0x7f0a0010;
	public static final int developer_website = 0x7f0a0011;
	public static final int share_text = 0x7f0a0012;
	public static final int theme_default = 0x7f0a0013;
	public static final int viewed_images_default = 0x7f0a0014;
	public static final int label_preference = 0x7f0a0015;
	public static final int label_preference_general = 0x7f0a0016;
	public static final int label_preference_update = 0x7f0a0017;
	public static final int label_preference_about = 0x7f0a0018;
	public static final int preference_name_key = 0x7f0a0019;
	/**
	 * The three IDs with the CD suffix sit together at indices 0x1a to 0x1c.
	 */
	public static final int thumbnailCD = 0x7f0a001a;
	public static final int captchaImageCD = 0x7f0a001b;
	public static final int threadIconCD = 0x7f0a001c;
	/**
	 * Declaration order is not ID order here. email is 0x1d, subject is 0x1e and comment is 0x1f,
	 * even though comment is listed before subject. All 58 fields still cover indices 0x00 to 0x39
	 * with no gaps.
	 */
	public static final int email = 0x7f0a001d;
	public static final int comment = 0x7f0a001f;
	public static final int subject = 0x7f0a001e;
	public static final int name = 0x7f0a0020;
	public static final int favorites_header = 0x7f0a0021;
	public static final int all_header = 0x7f0a0022;
	public static final int four_chan = 0x7f0a0023;
	public static final int four_twenty_chan = 0x7f0a0024;
	public static final int rules = 0x7f0a0025;
	public static final int faq = 0x7f0a0026;
	public static final int status = 0x7f0a0027;
	public static final int four_chan_twitter_title = 0x7f0a0028;
	public static final int four_chan_twitter_summary = 0x7f0a0029;
	/**
	 * Fields ending in _url hold only the int ID of a string resource, not the address text
	 * itself. The text has to be looked up through the app's resources at run time.
	 */
	public static final int four_chan_twitter_url = 0x7f0a002a;
	public static final int four_chan_status_summary = 0x7f0a002b;
	public static final int four_chan_status_url = 0x7f0a002c;
	public static final int four_chan_rules_summary = 0x7f0a002d;
	public static final int four_chan_rules_url = 0x7f0a002e;
	public static final int four_chan_faq_url = 0x7f0a002f;
	public static final int four_twenty_chan_twitter_title = 0x7f0a0030;
	public static final int four_twenty_chan_twitter_summary = 0x7f0a0031;
	public static final int four_twenty_chan_twitter_url = 0x7f0a0032;
	public static final int four_twenty_chan_rules_summary = 0x7f0a0033;
	public static final int four_twenty_chan_rules_url = 0x7f0a0034;
	public static final int share_summary = 0x7f0a0035;
	public static final int open_source_licenses_title = 0x7f0a0036;
	public static final int open_source_licenses_summary = 0x7f0a0037;
	public static final int section_header_links = 0x7f0a0038;
	public static final int section_header_replies = 0x7f0a0039;
}
