package com.renbebex.csgs;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.mob.MobSDK;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;

import h.d.a.b;
import h.n.a.f_2;
import h.n.a.h_2;

import k.y.d.g_2;
import k.y.d.j_2;

public final class App extends Application {
    public static App instance;
    public static final Companion Companion = new Companion(null);

    public static final App getInstance() {
        return instance;
    }

    /**
     * The upload flag takes the caller's value; when called from initComponents it is always true.
     */
    public final void initBugly(boolean isMainProcess) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setUploadProcess(isMainProcess);
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    public final void initImageLoader() {
        h.c.a.a.b(h.c.a.c.a.a(this));
        h.c.a.a.a(this);
    }

    public final void initLogger() {
        h_2.b builder = h_2.a().d(false).b(0).c(7);
        h_2 formatStrategy = builder.a();
        j_2.d(formatStrategy, "PrettyFormatStrategy.new…t(7)\n            .build()");
        f_2.a(new FormatLogAdapter(formatStrategy, formatStrategy));
    }

    public final void initSmartRefresh() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(HeaderCreator.INSTANCE);
        SmartRefreshLayout.setDefaultRefreshFooterCreator(FooterCreator.INSTANCE);
    }

    public final void initComponents() {
        // All SDK setup below runs only when this check returns true. Otherwise the process gets
        // none of these components.
        boolean isMainProcess = h.k.a.f.j_2.a.b(this);
        if (isMainProcess) {
            this.initBugly(isMainProcess);
            this.initSmartRefresh();
            this.initLogger();
            this.initImageLoader();
            MobSDK.init(this);
            JPushInterface.setDebugMode(false);
            JPushInterface.init(this);
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initComponents so anything started there can already read the instance
        // without hitting the null throw in Companion.
        instance = this;
        this.initComponents();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        b.c(this).b();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // 20 is TRIM_MEMORY_UI_HIDDEN
        if (level == 20) {
            b.c(this).b();
        }

        b.c(this).t(level);
    }

    public static final class Companion {
        public final App getInstance() {
            App app = App.getInstance();
            if (app == null) {
                // Reached only if accessed before onCreate has run.
                j_2.t("instance");
                throw null;
            }

            return app;
        }

        public Companion() {
        }

        public Companion(g_2 constructorMarker) {
            this();
        }
    }
}
