package com.normenex.wallappers.latest;

public final class R {
    public static final class array {
        public static final int extra_wallpapers=0x7f050000;
        public static final int info=0x7f050002;
        public static final int wallpapers=0x7f050001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int base=0x7f040000;
        public static final int grey=0x7f040004;
        public static final int text1=0x7f040002;
        public static final int transperent=0x7f040003;
        public static final int white=0x7f040001;
    }
    public static final class drawable {
        public static final int camera_crop_height=0x7f020000;
        public static final int camera_crop_width=0x7f020001;
        public static final int download=0x7f020002;
        public static final int gallery=0x7f020003;
        public static final int gallery1=0x7f020004;
        public static final int gallery2=0x7f020005;
        public static final int ic_launcher=0x7f020006;
        public static final int indicator_autocrop=0x7f020007;
        public static final int like=0x7f020008;
        public static final int like1=0x7f020009;
        public static final int like2=0x7f02000a;
        public static final int lock=0x7f02000b;
        public static final int lock1=0x7f02000c;
        public static final int lock2=0x7f02000d;
        public static final int more=0x7f02000e;
        public static final int more1=0x7f02000f;
        public static final int more2=0x7f020010;
        public static final int no_thumbnail=0x7f020011;
        public static final int s1=0x7f020012;
        public static final int s10=0x7f020013;
        public static final int s10_small=0x7f020014;
        public static final int s11=0x7f020015;
        public static final int s11_small=0x7f020016;
        public static final int s12=0x7f020017;
        public static final int s12_small=0x7f020018;
        public static final int s13=0x7f020019;
        public static final int s13_small=0x7f02001a;
        public static final int s14=0x7f02001b;
        public static final int s14_small=0x7f02001c;
        public static final int s15=0x7f02001d;
        public static final int s15_small=0x7f02001e;
        public static final int s16=0x7f02001f;
        public static final int s16_small=0x7f020020;
        public static final int s17=0x7f020021;
        public static final int s17_small=0x7f020022;
        public static final int s18=0x7f020023;
        public static final int s18_small=0x7f020024;
        public static final int s19=0x7f020025;
        public static final int s19_small=0x7f020026;
        public static final int s1_small=0x7f020027;
        public static final int s2=0x7f020028;
        public static final int s20=0x7f020029;
        public static final int s20_small=0x7f02002a;
        public static final int s21=0x7f02002b;
        public static final int s21_small=0x7f02002c;
        public static final int s22=0x7f02002d;
        public static final int s22_small=0x7f02002e;
        public static final int s23=0x7f02002f;
        public static final int s23_small=0x7f020030;
        public static final int s2_small=0x7f020031;
        public static final int s3=0x7f020032;
        public static final int s3_small=0x7f020033;
        public static final int s4=0x7f020034;
        public static final int s4_small=0x7f020035;
        public static final int s5=0x7f020036;
        public static final int s5_small=0x7f020037;
        public static final int s6=0x7f020038;
        public static final int s6_small=0x7f020039;
        public static final int s7=0x7f02003a;
        public static final int s7_small=0x7f02003b;
        public static final int s8=0x7f02003c;
        public static final int s8_small=0x7f02003d;
        public static final int s9=0x7f02003e;
        public static final int s9_small=0x7f02003f;
        public static final int set=0x7f020040;
        public static final int share=0x7f020041;
        public static final int tb_entire_n=0x7f020042;
        public static final int tb_entire_s=0x7f020043;
        public static final int tb_fixed_n=0x7f020044;
        public static final int tb_fixed_s=0x7f020045;
        public static final int tb_standard_n=0x7f020046;
        public static final int tb_standard_s=0x7f020047;
    }
    public static final class id {
        public static final int LinearLayout02=0x7f0a001e;
        public static final int b1=0x7f0a000c;
        public static final int b2=0x7f0a000d;
        public static final int b3=0x7f0a000e;
        public static final int b4=0x7f0a000f;
        public static final int btn_gallery=0x7f0a0020;
        public static final int btn_share=0x7f0a0014;
        public static final int btnsetWallpaper=0x7f0a0015;
        public static final int gallery=0x7f0a001d;
        public static final int grid_image=0x7f0a001b;
        public static final int gridview=0x7f0a0003;
        public static final int image=0x7f0a0011;
        public static final int lbl=0x7f0a0001;
        public static final int lbl_header1=0x7f0a0005;
        public static final int lbl_header2=0x7f0a0006;
        public static final int ll=0x7f0a0002;
        public static final int main=0x7f0a0010;
        public static final int menu_settings=0x7f0a0021;
        public static final int radio_fs=0x7f0a0018;
        public static final int rbtn_fit=0x7f0a0019;
        public static final int rbtn_scroll=0x7f0a001a;
        public static final int rl_button=0x7f0a0013;
        public static final int rl_footer=0x7f0a0007;
        public static final int rl_footer1=0x7f0a0008;
        public static final int rl_footer_inner=0x7f0a0009;
        public static final int rl_header=0x7f0a0000;
        public static final int rl_main=0x7f0a0012;
        public static final int rl_radio=0x7f0a0017;
        public static final int rl_upper=0x7f0a0004;
        public static final int save=0x7f0a0016;
        public static final int set=0x7f0a001f;
        public static final int v1=0x7f0a000a;
        public static final int v2=0x7f0a000b;
        public static final int wallpaper=0x7f0a001c;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f060000;
    }
    public static final class layout {
        public static final int activity_image=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int cropimage=0x7f030002;
        public static final int cropimage2=0x7f030003;
        public static final int radio=0x7f030004;
        public static final int radio2=0x7f030005;
        public static final int shape_upper=0x7f030006;
        public static final int single_image=0x7f030007;
        public static final int wallpaper_chooser=0x7f030008;
        public static final int wallpaper_item=0x7f030009;
    }
    public static final class menu {
        public static final int activity_main=0x7f090000;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070002;
        public static final int menu_settings=0x7f070001;
        public static final int service_url=0x7f070003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
}
