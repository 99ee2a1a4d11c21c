package com.bririvan.service;

public final class R {

	public static final class string {
		public final static int hint_leave_message = 2131230843;

		public final static int em_tip_wating = 2131230801;

		public final static int em_tip_request_fail = 2131230800;

		public static final int comment_suc = 2131230788;

		public static final int tip_btn_sumbit = 2131231137;

		public final static int listfooterview_normal = 2131230884;

		public final static int listfooterview_ready = 2131230885;
		public final static int no_selected_tag_noti = 2131230928;
	}

	public static final class layout {
		public final static int hsc_service_activity_custom_service = 2130968665;
		public final static int hsc_service_activity_evaluate = 2130968666;
		public final static int hsc_service_tag = 2130968673;
		public final static int hsc_service_include_chat_time = 2130968667;
		public final static int hsc_service_item_chat_evaluation = 2130968668;
		public final static int hsc_service_item_chat_other_image = 2130968669;
		public final static int hsc_service_item_chat_other_text = 2130968670;
		public final static int hsc_service_item_chat_self_image = 2130968671;
		public final static int hsc_service_item_chat_self_text = 2130968672;
		public final static int hsc_service_waterdroplistview_footer = 2130968674;
		public final static int hsc_service_waterdroplistview_header = 2130968675;
	}

	public static final class drawable {
		public final static int hsc_service_back = 2130837721;
		public final static int hsc_service_btn_evaluate = 2130837722;
		public final static int hsc_service_chat_box_other = 2130837723;
		public final static int hsc_service_chat_box_self = 2130837724;
		public final static int hsc_service_evaluate = 2130837760;
		public final static int hsc_service_evaluated = 2130837761;
		public final static int hsc_service_input_box = 2130837770;
		public final static int hsc_service_icon_image_normal = 2130837764;
		public final static int hsc_service_icon_image_press = 2130837765;
		public final static int hsc_service_icon_image_selector = 2130837766;
		public final static int hsc_service_emoji_1 = 2130837725;
		public final static int hsc_service_emoji_2 = 2130837736;
		public final static int hsc_service_emoji_3 = 2130837747;
		public final static int hsc_service_emoji_4 = 2130837754;
		public final static int hsc_service_emoji_5 = 2130837755;
		public final static int hsc_service_emoji_6 = 2130837756;
		public final static int hsc_service_emoji_7 = 2130837757;
		public final static int hsc_service_emoji_8 = 2130837758;
		public final static int hsc_service_emoji_9 = 2130837759;
		public final static int hsc_service_emoji_10 = 2130837726;
		public final static int hsc_service_emoji_11 = 2130837727;
		public final static int hsc_service_emoji_12 = 2130837728;
		public final static int hsc_service_emoji_13 = 2130837729;
		public final static int hsc_service_emoji_14 = 2130837730;
		public final static int hsc_service_emoji_15 = 2130837731;
		public final static int hsc_service_emoji_16 = 2130837732;
		public final static int hsc_service_emoji_17 = 2130837733;
		public final static int hsc_service_emoji_18 = 2130837734;
		public final static int hsc_service_emoji_19 = 2130837735;
		public final static int hsc_service_emoji_20 = 2130837737;
		public final static int hsc_service_emoji_21 = 2130837738;
		public final static int hsc_service_emoji_22 = 2130837739;
		public final static int hsc_service_emoji_23 = 2130837740;
		public final static int hsc_service_emoji_24 = 2130837741;
		public final static int hsc_service_emoji_25 = 2130837742;
		public final static int hsc_service_emoji_26 = 2130837743;
		public final static int hsc_service_emoji_27 = 2130837744;
		public final static int hsc_service_emoji_28 = 2130837745;
		public final static int hsc_service_emoji_29 = 2130837746;
		public final static int hsc_service_emoji_30 = 2130837748;
		public final static int hsc_service_emoji_31 = 2130837749;
		public final static int hsc_service_emoji_32 = 2130837750;
		public final static int hsc_service_emoji_33 = 2130837751;
		public final static int hsc_service_emoji_34 = 2130837752;
		public final static int hsc_service_emoji_35 = 2130837753;
		public final static int hsc_service_self_head = 2130837773;
		public final static int hsc_service_service_head = 2130837774;
		public final static int ratingbar_evaluate = 2130837913;
		public static final int hsc_service_icon_more = 2130837768;
		public static final int hsc_service_icon_less = 2130837767;
		public static final int hsc_service_float_service = 2130837762;
		public static final int hsc_service_float_service_news = 2130837763;
		public static final int hsc_service_progressbar_rotate = 2130837771;
		public static final int hsc_service_refresh_arrow = 2130837772;
		public static final int hsc_service_icon_progress = 2130837769;

	}

	public static final class style {
		public final static int dialog = 2131296269; // dialog风格

		public final static int evaluate = 2131296271;
	}

	public static final class id {

		public final static int img_more = 2131558577;

		public final static int topBar = 2131558571;

		public final static int back = 2131558572;

		public final static int pullToRefreshView = 2131558574;

		public final static int centerText = 2131558573;

		public final static int editText = 2131558576;

		public final static int select_image = 2131558579;

		public final static int moreBoard = 2131558578;

		public final static int submit = 2131558584;

		public final static int recyclerView = 2131558444;

		public final static int message_time = 2131558585;

		public final static int levelName = 2131558582;

		public final static int nickNameTV = 2131558580;

		public final static int flowingLayout = 2131558583;

		public final static int message_content = 2131558586;

		public final static int evaluateTV = 2131558587;

		public static final int ratingBar = 2131558581;

		public static final int textView = 2131558589;

		public static final int message_image = 2131558588;

		public static final int lin_bottom = 2131558575;

		public static final int waterdroplistview_footer_content = 2131558590;

		public static final int progresslayout = 2131558591;

		public static final int waterdroplistview_footer_progressbar = 2131558592;

		public static final int txt_progresstext = 2131558593;

		public static final int waterdroplist_waterdrop = 2131558595;

		public static final int waterdroplist_header_progressbar = 2131558596;

		public static final int item_touch_helper_previous_elevation = 2131558402;
		public static final int waterdroplistview_footer_hint_textview = 2131558594;
	}

	public static final class color {
		public final static int topbar_color = 2131427430;
		public static final int time_color = 2131427426;
		public static final int text_color = 2131427423;

		public static final int background = 2131427333;
	}

	public static final class styleable {

		/**
		 * Attributes that can be used with a RecyclerView.
		 * <p/>
		 * <p/>
		 * Includes the following attributes:
		 * <p/>
		 * <p/>
		 * <table> <colgroup align="left" /> <colgroup align="left" /> <tr><th>Attribute</th><th>Description</th></tr> <tr><td><code>{@link #RecyclerView_android_orientation com.bririvan.service:orientation}</code></td><td/></tr> <tr><td><code>{@link #RecyclerView_android_descendantFocusability com.bririvan.service:descendantFocusability}</code></td><td/></tr> <tr><td><code>{@link #RecyclerView_layoutManager com.bririvan.service:layoutManager}</code></td><td/></tr> <tr><td><code>{@link #RecyclerView_spanCount com.bririvan.service:spanCount}</code></td><td/></tr> <tr><td><code>{@link #RecyclerView_reverseLayout com.bririvan.service:reverseLayout}</code></td><td/></tr> <tr><td><code>{@link #RecyclerView_stackFromEnd com.bririvan.service:stackFromEnd}</code></td><td/></tr> </table>
		 *
		 * @see #RecyclerView_android_orientation
		 * @see #RecyclerView_android_descendantFocusability
		 * @see #RecyclerView_layoutManager
		 * @see #RecyclerView_spanCount
		 * @see #RecyclerView_reverseLayout
		 * @see #RecyclerView_stackFromEnd
		 */
		public static final int[] RecyclerView = { 0x010100c4, 0x010100f1,
				0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c };
		/**
		 * <p>This symbol is the offset where the {@link android.R.attr#orientation}
		 * attribute's value can be found in the {@link #RecyclerView} array.
		 *
		 * @attr name android:orientation
		 */
		public static final int RecyclerView_android_orientation = 0;
		/**
		 * <p>This symbol is the offset where the {@link android.R.attr#descendantFocusability}
		 * attribute's value can be found in the {@link #RecyclerView} array.
		 *
		 * @attr name android:descendantFocusability
		 */
		public static final int RecyclerView_android_descendantFocusability = 1;
		/**
		 * <p>This symbol is the offset where the {@link com.bririvan.service.R.attr#layoutManager}
		 * attribute's value can be found in the {@link #RecyclerView} array.
		 *
		 * @attr name com.bririvan.service:layoutManager
		 */
		public static final int RecyclerView_layoutManager = 2;
		/**
		 * <p>This symbol is the offset where the {@link com.bririvan.service.R.attr#spanCount}
		 * attribute's value can be found in the {@link #RecyclerView} array.
		 *
		 * @attr name com.bririvan.service:spanCount
		 */
		public static final int RecyclerView_spanCount = 3;
		/**
		 * <p>This symbol is the offset where the {@link com.bririvan.service.R.attr#reverseLayout}
		 * attribute's value can be found in the {@link #RecyclerView} array.
		 *
		 * @attr name com.bririvan.service:reverseLayout
		 */
		public static final int RecyclerView_reverseLayout = 4;
		/**
		 * <p>This symbol is the offset where the {@link com.bririvan.service.R.attr#stackFromEnd}
		 * attribute's value can be found in the {@link #RecyclerView} array.
		 *
		 * @attr name com.bririvan.service:stackFromEnd
		 */
		public static final int RecyclerView_stackFromEnd = 5;


		/**
		 * Attributes that can be used with a WaterDropView.
		 * <p>Includes the following attributes:</p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #WaterDropView_max_circle_radius com.bririvan.service:max_circle_radius}</code></td><td></td></tr>
		 * <tr><td><code>{@link #WaterDropView_min_circle_radius com.bririvan.service:min_circle_radius}</code></td><td></td></tr>
		 * <tr><td><code>{@link #WaterDropView_waterdrop_color com.bririvan.service:waterdrop_color}</code></td><td></td></tr>
		 * <tr><td><code>{@link #WaterDropView_topcircle_x com.bririvan.service:topcircle_x}</code></td><td></td></tr>
		 * <tr><td><code>{@link #WaterDropView_topcircle_y com.bririvan.service:topcircle_y}</code></td><td></td></tr>
		 * <tr><td><code>{@link #WaterDropView_bottomcircle_x com.bririvan.service:bottomcircle_x}</code></td><td></td></tr>
		 * <tr><td><code>{@link #WaterDropView_bottomcircle_y com.bririvan.service:bottomcircle_y}</code></td><td></td></tr>
		 * </table>
		 * @see #WaterDropView_max_circle_radius
		 * @see #WaterDropView_min_circle_radius
		 * @see #WaterDropView_waterdrop_color
		 * @see #WaterDropView_topcircle_x
		 * @see #WaterDropView_topcircle_y
		 * @see #WaterDropView_bottomcircle_x
		 * @see #WaterDropView_bottomcircle_y
		 */
		public static final int[] WaterDropView = {
				0x7f010043, 0x7f010044, 0x7f010045, 0x7f010046,
				0x7f010047, 0x7f010048, 0x7f010049
		};
		/**
		 * <p>This symbol is the offset where the {@link com.bririvan.service.R.attr#max_circle_radius}
		 * attribute's value can be found in the {@link #WaterDropView} array.
		 *
		 * @attr name com.bririvan.service:max_circle_radius
		 */
		public static final int WaterDropView_max_circle_radius = 0;
		/**
		 * <p>This symbol is the offset where the {@link com.bririvan.service.R.attr#min_circle_radius}
		 * attribute's value can be found in the {@link #WaterDropView} array.
		 *
		 * @attr name com.bririvan.service:min_circle_radius
		 */
		public static final int WaterDropView_min_circle_radius = 1;
		/**
		 * <p>This symbol is the offset where the {@link com.bririvan.service.R.attr#waterdrop_color}
		 * attribute's value can be found in the {@link #WaterDropView} array.
		 *
		 * @attr name com.bririvan.service:waterdrop_color
		 */
		public static final int WaterDropView_waterdrop_color = 2;
		/**
		 * <p>This symbol is the offset where the {@link com.bririvan.service.R.attr#topcircle_x}
		 * attribute's value can be found in the {@link #WaterDropView} array.
		 *
		 * @attr name com.bririvan.service:topcircle_x
		 */
		public static final int WaterDropView_topcircle_x = 3;
		/**
		 * <p>This symbol is the offset where the {@link com.bririvan.service.R.attr#topcircle_y}
		 * attribute's value can be found in the {@link #WaterDropView} array.
		 *
		 * @attr name com.bririvan.service:topcircle_y
		 */
		public static final int WaterDropView_topcircle_y = 4;
		/**
		 * <p>This symbol is the offset where the {@link com.bririvan.service.R.attr#bottomcircle_x}
		 * attribute's value can be found in the {@link #WaterDropView} array.
		 *
		 * @attr name com.bririvan.service:bottomcircle_x
		 */
		public static final int WaterDropView_bottomcircle_x = 5;
		/**
		 * <p>This symbol is the offset where the {@link com.bririvan.service.R.attr#bottomcircle_y}
		 * attribute's value can be found in the {@link #WaterDropView} array.
		 *
		 * @attr name com.bririvan.service:bottomcircle_y
		 */
		public static final int WaterDropView_bottomcircle_y = 6;
	}

	public static final class dimen {
		public final static int item_touch_helper_max_drag_scroll_per_frame = 2131492865;

		public final static int item_touch_helper_swipe_escape_max_velocity = 2131492866;

		public final static int item_touch_helper_swipe_escape_velocity = 2131492867;
	}

	public static final class attr {
		public static final int layoutManager = 0x7f010039;
		public static final int spanCount = 0x7f01003a;
		public static final int reverseLayout = 0x7f01003b;
		public static final int stackFromEnd = 0x7f01003c;
		public static final int max_circle_radius = 0x7f010043;
		public static final int min_circle_radius = 0x7f010044;
		public static final int waterdrop_color = 0x7f010045;
		public static final int topcircle_x = 0x7f010046;
		public static final int topcircle_y = 0x7f010047;
		public static final int bottomcircle_x = 0x7f010048;
		public static final int bottomcircle_y = 0x7f010049;
	}
}
