/*
 * Base fragment whose lifecycle drives its subclasses. onAttach stores the Context, and
 * onCreateView inflates getLayoutId. onViewCreated runs initWidget, then initData, then registers
 * with the default EventBus if any public method carries @Subscribe. onDestroyView undoes that
 * registration, so each view lifetime registers at most once.
 */
package com.dravator.basic.core.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * 页面基类：由 getLayoutId 建视图，先 initWidget 再 initData；有 @Subscribe 方法的页面在视图存在期间接收事件
 */
public abstract class BaseFragment extends Fragment {

    protected View mRootView;
    protected Context mContext;

    public abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWidget(savedInstanceState);
        initData(savedInstanceState);
        // getMethods lists only public methods, inherited ones included. break stops after one
        // register, because EventBus rejects registering the same object twice.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                EventBus.getDefault().register(this);
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register in onViewCreated, so a fragment whose view is rebuilt from the
        // back stack can register again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    public void initWidget(Bundle savedInstanceState) {
    }

    public void initData(Bundle savedInstanceState) {
    }
}
