/*
 * Application subclass that, after super.onCreate, initializes Utils and then ARouter once per
 * process, so later route lookups work.
 */
package com.dravator.basic.core;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;

/**
 * 应用入口：路由与工具库的全局初始化
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // utilcodex 的 Utils.getApp() 即各处帮助类取用的应用 Context
        Utils.init(this);
        ARouter.init(this);
    }
}
