/*
 * Sets up crash reporting, pull-to-refresh defaults, logging, image loading and the MobSDK and
 * JPush SDKs once per start, but only in the main process, and exposes the running Application as
 * a static singleton. onCreate stores the instance before calling initComponents, so code reading
 * it during setup sees a non-null value. The low-memory and trim callbacks forward to Glide so it
 * can drop or shrink its in-memory caches.
 */
package com.renbebex.csgs;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.mob.MobSDK;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.process.ProcessUtils;

public final class App extends Application {
    /**
     * Stays null until onCreate runs; the static getInstance returns it as is, while
     * Companion.getInstance throws if it is still null.
     */
    public static App instance;
    public static final Companion Companion = new Companion(null);

    public static final App getInstance() {
        return instance;
    }

    public final void initBugly(boolean isMainProcess) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        // initComponents calls this only inside its main-process branch, so the upload flag is
        // true on that path.
        strategy.setUploadProcess(isMainProcess);
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    public final void initImageLoader() {
        // Glide.get creates the Glide singleton on first call, so this builds it at startup
        // instead of on the first image load.
        Glide.get(this);
    }

    public final void initLogger() {
        // showThreadInfo(false) and methodCount(0) drop the thread line and the call-stack block
        // from each formatted log entry.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder().showThreadInfo(false).methodCount(0).methodOffset(7).build();
        Intrinsics.checkNotNullExpressionValue(formatStrategy, "PrettyFormatStrategy.new…t(7)\n            .build()");
        Logger.addLogAdapter(new FormatLogAdapter(formatStrategy, formatStrategy));
    }

    public final void initSmartRefresh() {
        // Registers process-wide default header and footer factories for SmartRefreshLayout
        // instances that don't set their own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(HeaderCreator.INSTANCE);
        SmartRefreshLayout.setDefaultRefreshFooterCreator(FooterCreator.INSTANCE);
    }

    public final void initComponents() {
        boolean isMainProcess = ProcessUtils.INSTANCE.isMainProcess(this);
        // Other processes of the app also run onCreate, but they skip all setup below.
        if (isMainProcess) {
            this.initBugly(isMainProcess);
            this.initSmartRefresh();
            this.initLogger();
            this.initImageLoader();
            MobSDK.init(this);
            // Debug mode is set before init so it already applies while JPush initialises.
            JPushInterface.setDebugMode(false);
            JPushInterface.init(this);
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so the singleton is available to anything triggered by initComponents.
        instance = this;
        this.initComponents();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Once the UI is hidden the whole memory cache is cleared; trimMemory below still runs for
        // every level, including this one.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }

        Glide.get(this).trimMemory(level);
    }

    public static final class Companion {
        public final App getInstance() {
            App app = App.getInstance();
            if (app == null) {
                // throwUninitializedPropertyAccessException always throws, so the following throw
                // is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }

            return app;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
