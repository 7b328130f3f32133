/*
 * Maps an integer index to a mipmap drawable resource id for display. Indexes 0 through 3 share
 * R.mipmap.b3. Indexes 4 through 40 each map to the resource with the same number, so 17 gives
 * R.mipmap.b17. Any other value, including negatives and 41 or above, falls back to R.mipmap.b20.
 */
package com.dallavan.huikangyunbao.utils;

import com.dallavan.huikangyunbao.R;

public class BabyImageUtils {
    /**
     * Takes an int index, not a string, and returns a resource id rather than an image, so callers
     * pass the result to a resource-based image setter.
     */
    public static int string2int(int img) {
        // Every branch, including default, reassigns this, so this starting value never reaches
        // the return.
        int imageRes = R.mipmap.b3;
        switch (img) {
            // Cases 0 to 3 all yield R.mipmap.b3, so callers cannot tell these indexes apart from
            // the returned id.
            case 0:
                imageRes = R.mipmap.b3;
                break;
            case 1:
                imageRes = R.mipmap.b3;
                break;
            case 2:
                imageRes = R.mipmap.b3;
                break;
            case 3:
                imageRes = R.mipmap.b3;
                break;
            // From 4 up to 40, the case number and the resource suffix match one to one.
            case 4:
                imageRes = R.mipmap.b4;
                break;
            case 5:
                imageRes = R.mipmap.b5;
                break;
            case 6:
                imageRes = R.mipmap.b6;
                break;
            case 7:
                imageRes = R.mipmap.b7;
                break;
            case 8:
                imageRes = R.mipmap.b8;
                break;
            case 9:
                imageRes = R.mipmap.b9;
                break;
            case 10:
                imageRes = R.mipmap.b10;
                break;
            case 11:
                imageRes = R.mipmap.b11;
                break;
            case 12:
                imageRes = R.mipmap.b12;
                break;
            case 13:
                imageRes = R.mipmap.b13;
                break;
            case 14:
                imageRes = R.mipmap.b14;
                break;
            case 15:
                imageRes = R.mipmap.b15;
                break;
            case 16:
                imageRes = R.mipmap.b16;
                break;
            case 17:
                imageRes = R.mipmap.b17;
                break;
            case 18:
                imageRes = R.mipmap.b18;
                break;
            case 19:
                imageRes = R.mipmap.b19;
                break;
            case 20:
                imageRes = R.mipmap.b20;
                break;
            case 21:
                imageRes = R.mipmap.b21;
                break;
            case 22:
                imageRes = R.mipmap.b22;
                break;
            case 23:
                imageRes = R.mipmap.b23;
                break;
            case 24:
                imageRes = R.mipmap.b24;
                break;
            case 25:
                imageRes = R.mipmap.b25;
                break;
            case 26:
                imageRes = R.mipmap.b26;
                break;
            case 27:
                imageRes = R.mipmap.b27;
                break;
            case 28:
                imageRes = R.mipmap.b28;
                break;
            case 29:
                imageRes = R.mipmap.b29;
                break;
            case 30:
                imageRes = R.mipmap.b30;
                break;
            case 31:
                imageRes = R.mipmap.b31;
                break;
            case 32:
                imageRes = R.mipmap.b32;
                break;
            case 33:
                imageRes = R.mipmap.b33;
                break;
            case 34:
                imageRes = R.mipmap.b34;
                break;
            case 35:
                imageRes = R.mipmap.b35;
                break;
            case 36:
                imageRes = R.mipmap.b36;
                break;
            case 37:
                imageRes = R.mipmap.b37;
                break;
            case 38:
                imageRes = R.mipmap.b38;
                break;
            case 39:
                imageRes = R.mipmap.b39;
                break;
            case 40:
                imageRes = R.mipmap.b40;
                break;
            // Out-of-range input such as -1 or 41 yields R.mipmap.b20 rather than an error, so
            // callers get an image for any int.
            default:
                imageRes = R.mipmap.b20;
                break;
        }
        return imageRes;
    }
}
