/*
 * Dark-mode colour palette as public static String fields in "#RRGGBB" form, paired field for
 * field with ColorsLight so either class can supply the same names. The fields are not final, so
 * any code can reassign them at runtime and every later reader sees the new value. Danger red, the
 * five data colours with their tip shades, the black levels and levelf pure white have the same
 * values as in ColorsLight; the remaining fields differ.
 */
package com.evtenix.ousicanteen.utils;

/**
 * 这里是暗黑模式的颜色值
 */
public class ColorsDark {
    public static String common_red_danger_color = "#F62C03";//危险警示-主
    public static String common_red1_danger_color = "#D44D32";//危险警示-副
    public static String common_orange1_tips_color = "#E08225";//提示-主
    public static String common_green_tips_color = "#8de254";//提示-辅助
    public static String common_green_complete_color = "#0AB079";//完成状态-辅助

    public static String common_Brand1_color = "#157EE0";//品牌颜色
    public static String common_blue_color = "#3189E0";
    public static String common_yellow1_color = "#E0A525";


    /**
     * The grey levels run light to dark here, #CCCCCC down to #333333, the reverse of ColorsLight,
     * where level1 is #333333.
     */
    public static String common_level1_base_color = "#CCCCCC";//400-描述引导文字-主
    public static String common_level2_base_color = "#999999";//300-必要强调-主
    public static String common_level3_base_color = "#666666";//200-补充性内容
    public static String common_level4_base_color = "#333333";//100-占用位一级
    /**
     * Level5 is white here but #333333 in ColorsLight, unlike levelf, which is white in both
     * palettes.
     */
    public static String common_level5_base_color = "#FFFFFF";
    public static String common_levelf_base_color = "#FFFFFF";//50-纯白

    /**
     * Foreground, tab and navigation surfaces are near-black shades, while ColorsLight uses white
     * or near-white for the same fields.
     */
    public static String common_fg_f1_color = "#1C1C1E"; //浅灰上层-
    public static String common_fg_f2_color = "#3A3A3C"; //最浅灰上层
    public static String common_tab_bg_color = "#242428"; //深底
    public static String common_bg_color = "#000000";//主浅灰根底-白灰
    public static String common_nav_bg_color = "#0B0B0C";//白灰-导航使用

    /**
     * All three black levels share one value in both palettes.
     */
    public static String common_black1_color = "#000000";//000000-死黑色
    public static String common_black2_color = "#000000";
    public static String common_black3_color = "#000000";


    /**
     * The chart colours and their tip shades below are identical to ColorsLight.
     */
    public static String common_data1_color = "#5B8FF9";//Data 1-主图表配色1
    public static String common_data2_color = "#5AD8A6";//Data 2-主图表配色2
    public static String common_data3_color = "#5D7092";//Data 3-主图表配色3
    public static String common_data4_color = "#F6BD16";//Data 4-主图表配色4
    public static String common_data5_color = "#E86452";//Data 5-主图表配色5
    public static String common_data11color = "#CDDDFD";//Data 1 tip-辅助色-tip等使用
    public static String common_data21_color = "#CDF3E4";//Data 2 tip-辅助色-tip等使用
    public static String common_data31_color = "#CED4DE";//Data 3 tip-辅助色-tip等使用
    public static String common_data41_color = "#FCEBB9";//Data 4 tip-辅助色-tip等使用
    public static String common_data51_color = "#F8D0CB";//Data 5 tip-辅助色-tip等使用

    /**
     * Both divider colours share the same dark grey, which is also the value of fg_f2 and
     * gradients1.
     */
    public static String common_line1_light_color = "#3A3A3C";//千分之多减形成区分-配色浅浅浅灰
    public static String common_line2_light_color = "#3A3A3C";//前景和背景一个级别就用这个


    /**
     * Gradients 2 to 4 share one value here; in ColorsLight only 3 and 4 match.
     */
    public static String common_gradients1_color = "#3A3A3C";//普通渐变
    public static String common_gradients2_color = "#2C2C2E";//底纹渐变
    public static String common_gradients3_color = "#2C2C2E";//主色渐变透明用
    public static String common_gradients4_color = "#2C2C2E";//辅助图标点缀用
}
