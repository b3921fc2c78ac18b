package com.yw.lib.view.propocol;

public final class R {

    private R() {
    }

    public final static class attr {
        private attr() {
        }

        public static final int inner_Color = 0x7f040134;
        public static final int outer_Color = 0x7f0401c1;
        public static final int stroke_Width = 0x7f040218;
    }

    public final static class color {
        private color() {
        }

        public static final int default_background_color = 0x7f06002d;
        public static final int wx_default_primary_color = 0x7f06009f;
        public static final int sy_switch_continue_default = 0x7f060096;
        public static final int sy_switch_continue_pressed = 0x7f060097;
        public static final int wx_default_transparency_color = 0x7f0600a0;
    }

    public final static class dimen {
        private dimen() {
        }

        public static final int wx_default_smali_window_corner_radius = 0x7f0700df;
    }

    public final static class drawable {
        private drawable() {
        }

        public static final int bg_protocol_splash = 0x7f08005d;
        public static final int sy_switch_cancel_btn = 0x7f0800b3;
        public static final int sy_tg2_bg = 0x7f0800b5;
        public static final int sy_tg2_bg2 = 0x7f0800b6;
        public static final int sy_tg2_switch_switch_btn = 0x7f0800b7;
        public static final int sy_tg2_white = 0x7f0800b8;
        public static final int wx_user_guidance_bg = 0x7f0800bc;
        public static final int wx_user_guidance_btn_agree_bg = 0x7f0800bd;
        public static final int wx_user_guidance_btn_disagree_bg = 0x7f0800be;
        public static final int wx_user_guidance_dhcl_bg = 0x7f0800bf;
        public static final int wx_user_guidance_ssxcz_bg = 0x7f0800c0;
        public static final int wxsy_dhmx_agree = 0x7f0800c1;
        public static final int wxsy_dhmx_bg = 0x7f0800c2;
        public static final int wxsy_dhmx_personmsg_text = 0x7f0800c4;
        public static final int wxsy_dhmx_refuse = 0x7f0800c5;
        public static final int shape_exit_ysmdsl = 0x7f08008f;
        public static final int shape_text_dhmx = 0x7f080094;
        public static final int sy_btn_dhcl_left = 0x7f08009a;
        public static final int sy_btn_dhcl_right = 0x7f08009b;
        public static final int sy_btn_ssxcz_left = 0x7f08009d;
        public static final int sy_btn_ssxcz_right = 0x7f08009e;
        public static final int sy_btn_ysmdsl_left = 0x7f08009f;
        public static final int sy_btn_ysmdsl_right = 0x7f0800a0;
        public static final int sy_line_dhcl = 0x7f0800ae;
        public static final int sy_line_ysmdsl = 0x7f0800af;
    }

    public final static class id {
        private id() {
        }

        public static final int ll_guidance = 0x7f090099;
        public static final int sl_guidance_content = 0x7f0900e8;
        public static final int ll_guidance_bottom = 0x7f09009a;
        public static final int ll_guidance_content = 0x7f09009b;
        public static final int mi_btn_close = 0x7f0900a6;
        public static final int btn_refuse = 0x7f090035;
        public static final int btn_agree = 0x7f090032;
        public static final int tx_title = 0x7f090149;
        public static final int tv_content = 0x7f090141;
        public static final int yw_mi_web_view = 0x7f090160;
        public static final int wx_protocol_container_top_view = 0x7f09015e;
        public static final int wx_protocol_container = 0x7f09015d;
    }

    public final static class layout {
        private layout() {
        }

        public static final int iyw_lib_view_protocol_web = 0x7f0c002a;
        public static final int iyw_lib_view_user_protocol = 0x7f0c002b;

        public static final int wx_lib_protocol_container = 0x7f0c005b;
        public static final int wx_lib_view_guidance = 0x7f0c005c;
        public static final int wx_lib_view_guidance_dhcl = 0x7f0c005d;
        public static final int wx_lib_view_guidance_dhmx = 0x7f0c005e;
        public static final int wx_lib_view_guidance_disagree_tip = 0x7f0c005f;
        public static final int wx_lib_view_guidance_disagree_tip_dhcl = 0x7f0c0060;
        public static final int wx_lib_view_guidance_disagree_tip_dhmx = 0x7f0c0061;
        public static final int wx_lib_view_guidance_disagree_tip_ssxcz = 0x7f0c0062;
        public static final int wx_lib_view_guidance_disagree_tip_ysmdsl = 0x7f0c0063;
        public static final int wx_lib_view_guidance_ssxcz = 0x7f0c0064;
        public static final int wx_lib_view_guidance_ysmdsl = 0x7f0c0065;
    }

    public final static class string {
        private string() {
        }

        public static final int wx_person_provider_guidance_protocol_msg = 0x7f0e0063;
        public static final int wx_person_provider_guidance_disagree_msg = 0x7f0e0062;
        public static final int wx_person_provider_guidance_welcome_msg = 0x7f0e0064;
    }

    public final static class style {
        private style() {
        }

        public static final int user_protocol_activity = 0x7f0f01fb;
        public static final int user_protocol_splash_activity = 0x7f0f01fc;
    }

    public final static class styleable {
        private styleable() {
        }

        public static final int[] StrokeTextView = {
                0x7f040134, 0x7f0401c1, 0x7f040218
        };
        public static final int StrokeTextView_inner_Color = 0;
        public static final int StrokeTextView_outer_Color = 1;
        public static final int StrokeTextView_stroke_Width = 2;
    }
}
