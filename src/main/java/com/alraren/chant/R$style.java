/*
 * Assigns every style resource an int ID of the form 0x7f0bXXXX, where 0x7f is the app package
 * byte and 0x0b is the style type byte common to all entries. Style names that contain dots are
 * written with underscores in these field names, so Theme_Sherlock_Light stands for the dotted
 * name with the same parts. The 118 fields cover entry indices 0x00 through 0x75, each exactly
 * once. They are not declared in numeric order, so a field's position says nothing about its
 * value. As with other static final constants, readers get the value inlined at compile time.
 */
package com.alraren.chant;

public final class R$style {
	/**
	 * The theme entries are not in numeric order. Theme_Sherlock is 0x52 and Theme_Sherlock_Light
	 * is 0x53, yet Theme_Sherlock_Light_NoActionBar (0x56) is declared before
	 * Theme_Sherlock_NoActionBar (0x55).
	 */
	public static final int Theme_Sherlock = 0x7f0b0052;
	public static final int Theme_Sherlock_Light = 0x7f0b0053;
	public static final int Theme_Sherlock_Light_DarkActionBar = 0x7f0b0054;
	public static final int Theme_Sherlock_Light_NoActionBar = 0x7f0b0056;
	public static final int Theme_Sherlock_NoActionBar = 0x7f0b0055;
	public static final int Theme_Sherlock_Dialog = 0x7f0b0057;
	public static final int Theme_Sherlock_Light_Dialog = 0x7f0b0058;
	/**
	 * These two overflow action-button styles sit much lower, at indices 0x14 and 0x15, beside the
	 * other Widget entries rather than the themes declared around them.
	 */
	public static final int Widget_Sherlock_ActionButton_Overflow = 0x7f0b0014;
	public static final int Widget_Sherlock_Light_ActionButton_Overflow = 0x7f0b0015;
	/**
	 * From here through BoardPickerSubText, the entries use exactly the indices 0x5a to 0x75. For
	 * example, LoadingBar is 0x7f0b005a, which splits into package 0x7f, type 0x0b and entry 0x5a
	 * = 90.
	 */
	public static final int LoadingBar = 0x7f0b005a;
	public static final int Light_LoadingBar = 0x7f0b005b;
	public static final int Thumbnail = 0x7f0b005e;
	public static final int Icon = 0x7f0b005d;
	public static final int Content = 0x7f0b005c;
	public static final int PostAction = 0x7f0b005f;
	public static final int List = 0x7f0b0060;
	public static final int List_BoardPicker = 0x7f0b0061;
	public static final int List_Thread = 0x7f0b0062;
	/**
	 * Row and its variants Row_Thread, Row_Index and Row_Link take 0x66 to 0x69. The BoardPicker
	 * styles declared further down take the lower indices 0x63 to 0x65.
	 */
	public static final int Row = 0x7f0b0066;
	public static final int Row_Thread = 0x7f0b0067;
	public static final int Row_Index = 0x7f0b0068;
	public static final int Row_Link = 0x7f0b0069;
	public static final int RowText = 0x7f0b006a;
	public static final int PersonEditText = 0x7f0b006d;
	public static final int RowHeader = 0x7f0b006c;
	/**
	 * Footer (0x6b), RowHeader (0x6c) and PersonEditText (0x6d) are declared in the reverse of
	 * their ID order.
	 */
	public static final int Footer = 0x7f0b006b;
	public static final int BaseListSeparator = 0x7f0b006e;
	public static final int InnerFragment = 0x7f0b006f;
	public static final int InnerFragmentContainer = 0x7f0b0070;
	public static final int InnerFragmentContainer_Upper = 0x7f0b0071;
	public static final int BaseHolo = 0x7f0b0072;
	public static final int Dark = 0x7f0b0073;
	public static final int BaseHoloLight = 0x7f0b0074;
	public static final int Light = 0x7f0b0075;
	public static final int BoardPickerRow = 0x7f0b0063;
	public static final int BoardPickerText = 0x7f0b0064;
	public static final int BoardPickerSubText = 0x7f0b0065;
	/**
	 * From here on, every entry except SlidingMenuFrame uses an index between 0x00 and 0x51. These
	 * two dialog title styles take 0x37 and 0x36.
	 */
	public static final int DialogWindowTitle_Sherlock_Light = 0x7f0b0037;
	public static final int DialogWindowTitle_Sherlock = 0x7f0b0036;
	public static final int Widget = 0x7f0b0000;
	public static final int Widget_Sherlock_ActionBar = 0x7f0b0002;
	public static final int Widget_Sherlock_Light_ActionBar = 0x7f0b0004;
	public static final int Widget_Sherlock_ActionBar_TabText = 0x7f0b000d;
	public static final int Widget_Sherlock_ActionBar_TabBar = 0x7f0b000a;
	public static final int Widget_Sherlock_ActionBar_TabView = 0x7f0b0007;
	public static final int Widget_Sherlock_ActionBar_Solid = 0x7f0b0003;
	public static final int Widget_Sherlock_Light_ActionBar_Solid_Inverse = 0x7f0b0006;
	public static final int Widget_Sherlock_Light_ActionBar_Solid = 0x7f0b0005;
	public static final int Widget_Sherlock_Light_ActionBar_TabView_Inverse = 0x7f0b0009;
	public static final int Widget_Sherlock_Light_ActionBar_TabView = 0x7f0b0008;
	public static final int Widget_Sherlock_Light_ActionBar_TabText_Inverse = 0x7f0b000f;
	public static final int Widget_Sherlock_Light_ActionBar_TabText = 0x7f0b000e;
	public static final int Widget_Sherlock_Light_ActionBar_TabBar_Inverse = 0x7f0b000c;
	public static final int Widget_Sherlock_Light_ActionBar_TabBar = 0x7f0b000b;
	public static final int Widget_Sherlock_ActionButton = 0x7f0b0010;
	public static final int Widget_Sherlock_Light_ActionButton = 0x7f0b0011;
	public static final int Widget_Sherlock_Light_ActionButton_CloseMode = 0x7f0b0013;
	public static final int Widget_Sherlock_ActionButton_CloseMode = 0x7f0b0012;
	/**
	 * Sherlock___Widget_ActionBar takes index 0x01, between Widget at 0x00 and
	 * Widget_Sherlock_ActionBar at 0x02, although it is declared well after both.
	 */
	public static final int Sherlock___Widget_ActionBar = 0x7f0b0001;
	public static final int Sherlock___Widget_ActionMode = 0x7f0b0016;
	public static final int Widget_Sherlock_ActionMode = 0x7f0b0017;
	public static final int Widget_Sherlock_Light_ActionMode_Inverse = 0x7f0b0019;
	public static final int Widget_Sherlock_Light_ActionMode = 0x7f0b0018;
	public static final int Widget_Sherlock_ActivityChooserView = 0x7f0b001f;
	public static final int Widget_Sherlock_Light_ActivityChooserView = 0x7f0b0020;
	public static final int Widget_Sherlock_Button_Small = 0x7f0b0021;
	public static final int Widget_Sherlock_Light_Button_Small = 0x7f0b0022;
	public static final int Widget_Sherlock_Spinner_DropDown_ActionBar = 0x7f0b0024;
	public static final int Widget_Sherlock_Light_Spinner_DropDown_ActionBar = 0x7f0b0025;
	public static final int Widget_Sherlock_DropDownItem_Spinner = 0x7f0b002a;
	public static final int Widget_Sherlock_Light_DropDownItem_Spinner = 0x7f0b002b;
	public static final int Widget_Sherlock_Light_PopupWindow_ActionMode = 0x7f0b002d;
	public static final int Widget_Sherlock_PopupWindow_ActionMode = 0x7f0b002c;
	public static final int Widget_Sherlock_Light_ListView_DropDown = 0x7f0b0028;
	public static final int Widget_Sherlock_ListView_DropDown = 0x7f0b0027;
	public static final int Sherlock___Widget_Holo_DropDownItem = 0x7f0b0029;
	public static final int Sherlock___Widget_Holo_ListView = 0x7f0b0026;
	public static final int Sherlock___Widget_Holo_Spinner = 0x7f0b0023;
	/**
	 * The ProgressBar group lists the Horizontal variants (0x30, 0x31) before the plain ones
	 * (0x2e, 0x2f).
	 */
	public static final int Widget_Sherlock_ProgressBar_Horizontal = 0x7f0b0030;
	public static final int Widget_Sherlock_Light_ProgressBar_Horizontal = 0x7f0b0031;
	public static final int Widget_Sherlock_ProgressBar = 0x7f0b002e;
	public static final int Widget_Sherlock_Light_ProgressBar = 0x7f0b002f;
	public static final int Widget_Sherlock_TextView_SpinnerItem = 0x7f0b0032;
	public static final int Sherlock___Widget_ActivityChooserView = 0x7f0b001e;
	public static final int Widget_Sherlock_PopupMenu = 0x7f0b001c;
	public static final int Widget_Sherlock_Light_PopupMenu = 0x7f0b001d;
	public static final int Widget_Sherlock_ListPopupWindow = 0x7f0b001a;
	public static final int Widget_Sherlock_Light_ListPopupWindow = 0x7f0b001b;
	public static final int Widget_Sherlock_SearchAutoCompleteTextView = 0x7f0b0034;
	public static final int Widget_Sherlock_Light_SearchAutoCompleteTextView = 0x7f0b0035;
	/**
	 * The TextAppearance_ entries take indices from 0x38 to 0x4d, declared out of order. For
	 * instance, Menu (0x38) is declared after Title (0x39) and Subtitle (0x3b).
	 */
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Title = 0x7f0b0039;
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle = 0x7f0b003b;
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Menu = 0x7f0b0038;
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse = 0x7f0b003a;
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse = 0x7f0b003c;
	public static final int TextAppearance_Sherlock_Widget_PopupMenu = 0x7f0b0041;
	public static final int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse = 0x7f0b003e;
	public static final int TextAppearance_Sherlock_Widget_ActionMode_Title = 0x7f0b003d;
	public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse = 0x7f0b0040;
	public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle = 0x7f0b003f;
	public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large = 0x7f0b0043;
	public static final int TextAppearance_Sherlock_Widget_PopupMenu_Large = 0x7f0b0042;
	public static final int TextAppearance_Sherlock_Widget_PopupMenu_Small = 0x7f0b0044;
	public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small = 0x7f0b0045;
	public static final int TextAppearance_Sherlock_Widget_TextView_SpinnerItem = 0x7f0b0046;
	public static final int TextAppearance_Sherlock_Widget_DropDownItem = 0x7f0b0047;
	public static final int TextAppearance_Sherlock_Light_DialogWindowTitle = 0x7f0b0049;
	public static final int TextAppearance_Sherlock_DialogWindowTitle = 0x7f0b0048;
	public static final int TextAppearance_Sherlock_Small = 0x7f0b004b;
	public static final int TextAppearance_Sherlock_Light_Small = 0x7f0b004c;
	public static final int TextAppearance_Sherlock_Widget_DropDownHint = 0x7f0b004d;
	public static final int Sherlock___TextAppearance_Small = 0x7f0b004a;
	/**
	 * The four Sherlock___Theme entries take 0x4e to 0x51, just below the Theme_Sherlock entries
	 * at 0x52 to 0x58.
	 */
	public static final int Sherlock___Theme_DarkActionBar = 0x7f0b0050;
	public static final int Sherlock___Theme_Dialog = 0x7f0b0051;
	public static final int Sherlock___Theme_Light = 0x7f0b004f;
	public static final int Sherlock___Theme = 0x7f0b004e;
	public static final int Sherlock___Widget_SearchAutoCompleteTextView = 0x7f0b0033;
	/**
	 * SlidingMenuFrame is declared last but has index 0x59. That index falls between the
	 * Theme_Sherlock block ending at 0x58 and LoadingBar at 0x5a.
	 */
	public static final int SlidingMenuFrame = 0x7f0b0059;
}
