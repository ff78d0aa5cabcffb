/*
 * Maps string resource names to integer identifiers held in static final int fields. Most fields
 * use constant initializers, so javac inlines their values into readers. media_error and
 * net_network_no_hint are declared blank and set in the static block, so reading either loads and
 * initializes this class at runtime. The class has no instances or mutable state.
 */
package com.misalia.player;

public final class R$string {
   /**
    * Identifiers ascend with the field order, stepping by one through the abc_ entries from
    * 2131623936 to 2131623964.
    */
   public static final int abc_action_bar_home_description = 2131623936;
   public static final int abc_action_bar_up_description = 2131623937;
   public static final int abc_action_menu_overflow_description = 2131623938;
   public static final int abc_action_mode_done = 2131623939;
   public static final int abc_activity_chooser_view_see_all = 2131623940;
   public static final int abc_activitychooserview_choose_application = 2131623941;
   public static final int abc_capital_off = 2131623942;
   public static final int abc_capital_on = 2131623943;
   public static final int abc_font_family_body_1_material = 2131623944;
   public static final int abc_font_family_body_2_material = 2131623945;
   public static final int abc_font_family_button_material = 2131623946;
   public static final int abc_font_family_caption_material = 2131623947;
   public static final int abc_font_family_display_1_material = 2131623948;
   public static final int abc_font_family_display_2_material = 2131623949;
   public static final int abc_font_family_display_3_material = 2131623950;
   public static final int abc_font_family_display_4_material = 2131623951;
   public static final int abc_font_family_headline_material = 2131623952;
   public static final int abc_font_family_menu_material = 2131623953;
   public static final int abc_font_family_subhead_material = 2131623954;
   public static final int abc_font_family_title_material = 2131623955;
   public static final int abc_search_hint = 2131623956;
   public static final int abc_searchview_description_clear = 2131623957;
   public static final int abc_searchview_description_query = 2131623958;
   public static final int abc_searchview_description_search = 2131623959;
   public static final int abc_searchview_description_submit = 2131623960;
   public static final int abc_searchview_description_voice = 2131623961;
   public static final int abc_shareactionprovider_share_with = 2131623962;
   public static final int abc_shareactionprovider_share_with_application = 2131623963;
   public static final int abc_toolbar_collapse_description = 2131623964;
   /**
    * app_name skips two values after abc_toolbar_collapse_description's 2131623964. Identifiers
    * here are therefore not contiguous and must be matched by equality, not by position.
    */
   public static final int app_name = 2131623967;
   /**
    * 2131623980 comes 13 after app_name's 2131623967. From here the exo_ entries climb by one up
    * to exo_play_wifi_hint_no at 2131623995.
    */
   public static final int exo_controls_fastforward_description = 2131623980;
   public static final int exo_controls_next_description = 2131623981;
   public static final int exo_controls_pause_description = 2131623982;
   public static final int exo_controls_play_description = 2131623983;
   public static final int exo_controls_previous_description = 2131623984;
   public static final int exo_controls_repeat_all_description = 2131623985;
   public static final int exo_controls_repeat_off_description = 2131623986;
   public static final int exo_controls_repeat_one_description = 2131623987;
   public static final int exo_controls_rewind_description = 2131623988;
   public static final int exo_controls_shuffle_description = 2131623989;
   public static final int exo_controls_stop_description = 2131623990;
   public static final int exo_fenge = 2131623991;
   public static final int exo_play_btn_hnt = 2131623992;
   public static final int exo_play_error_hint = 2131623993;
   public static final int exo_play_reminder = 2131623994;
   public static final int exo_play_wifi_hint_no = 2131623995;
   public static final int hint_replay_list = 2131623998;
   /**
    * Assigned in the static block rather than here, so this is not a constant expression and
    * cannot serve as a switch case label in other code.
    */
   public static final int media_error;
   public static final int net_network_no_hint;
   /**
    * 2131624021 still exceeds net_network_no_hint's 2131624007 from the static block, keeping the
    * whole class in ascending order.
    */
   public static final int search_menu_title = 2131624021;
   public static final int status_bar_notification_info_overflow = 2131624023;

   /**
    * Private so no instance is created; only the static fields are used.
    */
   private R$string() {
   }

   static {
      // Java allows each blank final exactly one assignment before initialization completes, so
      // both lines must remain.
      media_error = 2131624002;
      net_network_no_hint = 2131624007;
   }
}
