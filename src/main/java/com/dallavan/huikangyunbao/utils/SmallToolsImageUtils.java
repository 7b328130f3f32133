/*
 * Maps a tool icon name to a mipmap resource id, so names stored as text can be shown as images.
 * Most names map to the resource of the same name, but a few differ. Any unknown name falls back
 * to R.mipmap.img_tool_all.
 */
package com.dallavan.huikangyunbao.utils;

import com.dallavan.huikangyunbao.R;

public class SmallToolsImageUtils {

    public static int string2int(String img){
        int imageRes ;
        // Switching on a String calls hashCode on it, so a null img throws NullPointerException
        // instead of reaching default.
        switch (img) {
            case "img_tool_card":
                imageRes = R.mipmap.img_tool_card;
                break;
            case "img_tool_daichanbao":
                imageRes = R.mipmap.img_tool_daichanbao;
                break;
            case "img_tool_hunyunjianguanli":
                imageRes = R.mipmap.img_tool_hunyunjianguanli;
                break;
            case "img_tool_chanjianzhushou":
                imageRes = R.mipmap.img_tool_chanjianzhushou;
                break;
            // The key img_tool_beiyun maps to a resource with a longer name, img_tool_beiyunrili,
            // so the string and the resource name differ here.
            case "img_tool_beiyun":
                imageRes = R.mipmap.img_tool_beiyunrili;
                break;
            case "img_tool_shengaoyuce":
                imageRes = R.mipmap.img_tool_shengaoyuce;
                break;
            case "img_tool_xuexingyuce":
                imageRes = R.mipmap.img_tool_xuexingyuce;
                break;
            case "img_tool_heightweight":
                imageRes = R.mipmap.img_tool_heightweight;
                break;
            case "img_tool_jjiankangbaike":
                imageRes = R.mipmap.img_tool_jjiankangbaike;
                break;
            case "img_tool_taiertizhongyuce":
                imageRes = R.mipmap.img_tool_taiertizhongyuce;
                break;
            case "img_tool_fuwujigou":
                imageRes = R.mipmap.img_tool_fuwujigou;
                break;
            case "tool_wenjuan":
                imageRes = R.mipmap.tool_wenjuan;
                break;
            case "img_tool_school":
                imageRes = R.mipmap.img_tool_school;
                break;
            case "img_tool_breedingdiary":
                imageRes = R.mipmap.img_tool_breedingdiary;
                break;
            case "tool_nengbunengchi":
                imageRes = R.mipmap.tool_nengbunengchi;
                break;
            case "tool_nengbunengzuo":
                imageRes = R.mipmap.tool_nengbunengzuo;
                break;
            // Falls through: img_tool_yfjiezhong has no body of its own and shares the
            // img_tool_jiankangjiance image.
            case "img_tool_yfjiezhong":
            case "img_tool_jiankangjiance":
                imageRes = R.mipmap.img_tool_jiankangjiance;
                break;
            case "img_tool_yunhunjianguanli":
                imageRes = R.mipmap.img_tool_yunhunjianguanli;
                break;
            // Any unmatched name, including an empty string or a different letter case, yields the
            // img_tool_all icon, because String switch matching is case-sensitive.
            default:
                imageRes = R.mipmap.img_tool_all;
                break;
        }
        return imageRes;
    }
}
