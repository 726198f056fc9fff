package helper;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 常用页面跳转
 */
public class PageNavigator {

    public static void toLogin(Context context) {
        ARouter.getInstance().build("/me/login").navigation(context);
    }

    /** 积分任务页 */
    public static void toIntegralTask(Context context) {
        ARouter.getInstance().build("/me/integralTask").navigation(context);
    }
}
