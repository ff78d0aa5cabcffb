/*
 * Maps layout names to integer resource identifiers as static final int fields, with no other
 * state. Most fields get a constant initializer, which makes them compile-time constants that
 * javac copies into any class reading them. The nine simple_exo_ and simple_video_ fields left
 * blank here are assigned in the static block instead. They are therefore not constant variables,
 * so readers fetch them from this class at runtime, which first triggers its initialization.
 */
package com.misalia.player;

public final class R$layout {
   /**
    * Values rise with the alphabetical field order and mostly step by one:
    * abc_action_bar_title_item is 2131427328 and abc_action_bar_up_container is 2131427329. Each
    * value must stay distinct because it selects exactly one layout.
    */
   public static final int abc_action_bar_title_item = 2131427328;
   public static final int abc_action_bar_up_container = 2131427329;
   public static final int abc_action_menu_item_layout = 2131427330;
   public static final int abc_action_menu_layout = 2131427331;
   public static final int abc_action_mode_bar = 2131427332;
   public static final int abc_action_mode_close_item_material = 2131427333;
   public static final int abc_activity_chooser_view = 2131427334;
   public static final int abc_activity_chooser_view_list_item = 2131427335;
   public static final int abc_alert_dialog_button_bar_material = 2131427336;
   public static final int abc_alert_dialog_material = 2131427337;
   public static final int abc_alert_dialog_title_material = 2131427338;
   public static final int abc_dialog_title_material = 2131427339;
   public static final int abc_expanded_menu_layout = 2131427340;
   public static final int abc_list_menu_item_checkbox = 2131427341;
   public static final int abc_list_menu_item_icon = 2131427342;
   public static final int abc_list_menu_item_layout = 2131427343;
   public static final int abc_list_menu_item_radio = 2131427344;
   public static final int abc_popup_menu_header_item_layout = 2131427345;
   public static final int abc_popup_menu_item_layout = 2131427346;
   public static final int abc_screen_content_include = 2131427347;
   public static final int abc_screen_simple = 2131427348;
   public static final int abc_screen_simple_overlay_action_mode = 2131427349;
   public static final int abc_screen_toolbar = 2131427350;
   public static final int abc_search_dropdown_item_icons_2line = 2131427351;
   public static final int abc_search_view = 2131427352;
   public static final int abc_select_dialog_material = 2131427353;
   public static final int abc_tooltip = 2131427354;
   /**
    * The sequence jumps here from abc_tooltip's 2131427354 to 2131427432, a gap of 78. Adding an
    * offset to one identifier to reach another can therefore land on a value this class does not
    * declare.
    */
   public static final int exo_playback_control_view = 2131427432;
   public static final int notification_action = 2131427479;
   public static final int notification_action_tombstone = 2131427480;
   public static final int notification_template_custom_big = 2131427487;
   public static final int notification_template_icon_group = 2131427488;
   public static final int notification_template_part_chronometer = 2131427492;
   public static final int notification_template_part_time = 2131427493;
   public static final int select_dialog_item_material = 2131427495;
   public static final int select_dialog_multichoice_material = 2131427496;
   public static final int select_dialog_singlechoice_material = 2131427497;
   /**
    * A blank final gets its value only in the static block below, so unlike its neighbours it is
    * not inlined into classes that read it.
    */
   public static final int simple_exo_belowview;
   public static final int simple_exo_belowview_item;
   public static final int simple_exo_play_btn_hint;
   public static final int simple_exo_play_error;
   public static final int simple_exo_play_load;
   public static final int simple_exo_play_lock;
   public static final int simple_exo_play_replay;
   /**
    * 2131427505 follows simple_exo_play_replay's 2131427504 from the static block, so constant and
    * block-assigned fields share one ascending numbering sequence.
    */
   public static final int simple_exo_playback_control_view = 2131427505;
   public static final int simple_exo_playback_list_view = 2131427506;
   public static final int simple_exo_playback_top_view = 2131427507;
   public static final int simple_exo_video_progress_dialog;
   public static final int simple_exo_view = 2131427509;
   public static final int simple_video_audio_brightness_dialog;
   public static final int support_simple_spinner_dropdown_item = 2131427511;

   /**
    * Private so the class is used only through its static fields.
    */
   private R$layout() {
   }

   static {
      // Java requires each blank final to be assigned exactly once before initialization ends, so
      // dropping or duplicating any of these nine assignments fails compilation.
      simple_exo_belowview = 2131427498;
      simple_exo_belowview_item = 2131427499;
      simple_exo_play_btn_hint = 2131427500;
      simple_exo_play_error = 2131427501;
      simple_exo_play_load = 2131427502;
      simple_exo_play_lock = 2131427503;
      simple_exo_play_replay = 2131427504;
      simple_exo_video_progress_dialog = 2131427508;
      simple_video_audio_brightness_dialog = 2131427510;
   }
}
