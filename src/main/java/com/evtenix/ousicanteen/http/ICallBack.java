package com.evtenix.ousicanteen.http;

import android.os.Handler;
import android.os.Looper;

import com.evtenix.ousicanteen.http.entity.SimpleDataResult;

import java.lang.ref.WeakReference;

/**
 * 网络请求回调。RetofitM 把每个结果交给 doResponse，默认转给 response；
 * 传输失败走 onFailed，默认通知当前页面（NetWorkListener）收起加载框并显示无网络背景。
 */
public abstract class ICallBack {
    /**
     * The screen created last registers itself here (BaseActivityNew and BaseActivity in onCreate);
     * screens that must not lose their content on a failure register null. Held weakly so a
     * finished screen is not kept alive.
     */
    private static WeakReference<NetWorkListener> netWorkListener = new WeakReference<>(null);

    public static void setOnNetWorkListener(NetWorkListener listener) {
        // Passing null clears the page, so later failures notify no page.
        netWorkListener = new WeakReference<>(listener);
    }

    public abstract void response(SimpleDataResult simpleData);

    /**
     * Every result RetofitM hands on goes through here; subclasses that split results (GuigeDialog)
     * override it. A result handed on from a worker thread (CreateQrCodeMainActivity's codes)
     * reaches response on the main thread, where it may touch the screen.
     */
    public void doResponse(SimpleDataResult simpleData) {
        // On the main thread, response runs at once, before doResponse returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Posted results run in posting order, after the current main-thread work.
            new Handler(Looper.getMainLooper()).post(() -> response(simpleData));
            return;
        }
        response(simpleData);
    }

    /**
     * 请求失败：默认通知当前页面。覆盖它的回调可用 super.onFailed(t) 保留这一处理。
     */
    public void onFailed(Throwable t) {
        // t may be null; the page is still notified.
        if (t != null) {
            t.printStackTrace();
        }
        NetWorkListener listener = netWorkListener.get();
        if (listener != null) {
            listener.onResponse();
        }
    }

    /**
     * 网络失败时被通知的页面
     */
    public interface NetWorkListener {
        void onResponse();
    }
}
