/*
 * Names twelve animation resources by int identifier, numbered 2130968576 through 2130968587 with
 * no gaps, so each name maps to one distinct value. As constant fields, these numbers are compiled
 * into any class that reads them.
 */
package com.jallalor.moboeb.ui;

public final class R$anim {
    public static final int mobo_activity_bottom_in = 2130968576;
    public static final int mobo_activity_bottom_out = 2130968577;
    public static final int mobo_activity_right_in = 2130968578;
    public static final int mobo_anim_loading_bee = 2130968579;
    public static final int mobo_card_flip_in = 2130968580;
    public static final int mobo_card_flip_out = 2130968581;
    public static final int mobo_dialog_enter_anim = 2130968582;
    public static final int mobo_dialog_exit_anim = 2130968583;
    public static final int mobo_push_left_in = 2130968584;
    public static final int mobo_push_left_out = 2130968585;
    public static final int mobo_push_right_in = 2130968586;
    public static final int mobo_push_right_out = 2130968587;
}
