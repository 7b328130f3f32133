// Stand-in for AndroidPicker's ConvertUtils (cn.qqtheme.framework), which no registry here serves:
// only the dp-to-px conversion its callers use.
package cn.qqtheme.framework.util;

import android.content.Context;

public class ConvertUtils {

    /** Converts a size in dp to whole pixels for the context's screen density. */
    public static int toPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
