/*
 * Light-mode colour palette as public static String fields in "#RRGGBB" form, mirroring the field
 * names of ColorsDark. The values are mutable statics, so a reassignment anywhere is seen by all
 * later readers. Text greys go dark to light with the level number, and foreground, tab and
 * navigation surfaces are white over an off-white #F7F8FC background.
 */
package com.evtenix.ousicanteen.utils;

/**
 * 这里是浅色模式的颜色值
 */
public class ColorsLight {
    public static String common_red_danger_color = "#F62C03";//危险警示-主
    public static String common_red1_danger_color = "#F25839";//危险警示-副
    public static String common_orange1_tips_color = "#FF952B";//提示-主
    public static String common_green_tips_color = "#0CC98A";//提示-辅助
    /**
     * The tip green and the completion green share one value here; in ColorsDark they differ.
     */
    public static String common_green_complete_color = "#0CC98A";//完成状态-辅助

    public static String common_Brand1_color = "#1890FF";//品牌颜色
    public static String common_blue_color = "#389CFF";
    public static String common_yellow1_color = "#FFBC2B";


    /**
     * Level1 is the darkest grey and level4 the lightest, reversed in ColorsDark.
     */
    public static String common_level1_base_color = "#333333";//400-描述引导文字-主
    public static String common_level2_base_color = "#666666";//300-必要强调-主
    public static String common_level3_base_color = "#999999";//200-补充性内容
    public static String common_level4_base_color = "#CCCCCC";//100-占用位一级
    public static String common_level5_base_color = "#333333";
    public static String common_levelf_base_color = "#FFFFFF";//50-纯白

    /**
     * Foreground, tab and navigation backgrounds are all plain white in this palette.
     */
    public static String common_fg_f1_color = "#FFFFFF"; //浅灰上层-
    public static String common_fg_f2_color = "#FFFFFF"; //最浅灰上层
    public static String common_tab_bg_color = "#FFFFFF"; //深底
    public static String common_bg_color = "#F7F8FC";//主浅灰根底-白灰
    public static String common_nav_bg_color = "#FFFFFF";//白灰-导航使用

    public static String common_black1_color = "#000000";//000000-死黑色
    public static String common_black2_color = "#000000";
    public static String common_black3_color = "#000000";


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
     * Line1 is the lighter divider; line2 is a darker grey for parts on the same level as the
     * background.
     */
    public static String common_line1_light_color = "#F2F3F9";
    public static String common_line2_light_color = "#D8D8D8";//前景和背景一个级别就用这个


    /**
     * Gradient 1 is white and gradients 3 and 4 reuse line1's value.
     */
    public static String common_gradients1_color = "#FFFFFF";//普通渐变
    public static String common_gradients2_color = "#FAFAFD";//底纹渐变
    public static String common_gradients3_color = "#F2F3F9";//主色渐变透明用
    public static String common_gradients4_color = "#F2F3F9";//辅助图标点缀用
}
