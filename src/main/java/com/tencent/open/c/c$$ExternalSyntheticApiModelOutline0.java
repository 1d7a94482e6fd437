/*
 * Static one-line helpers that each forward to a single Android framework or Material component
 * call. The object being acted on is passed in as the first argument, and its result is returned
 * unchanged. The class holds no state, so the helpers can be called in any order.
 */
package com.tencent.open.c;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.loader.ResourcesLoader;
import android.graphics.HardwareRenderer;
import android.graphics.RenderNode;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;

import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.search.SearchBar;
import com.google.android.material.textfield.TextInputLayout;
import com.tencent.connect.common.AssistActivity;

public final /* synthetic */ class c$$ExternalSyntheticApiModelOutline0 {
    /**
     * The int is passed as receiver flags to the three-argument registerReceiver overload. The
     * returned Intent is any sticky broadcast that matches the filter, or null.
     */
    public static /* synthetic */ Intent m(AssistActivity assistActivity, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int i) {
        return assistActivity.registerReceiver(broadcastReceiver, intentFilter, i);
    }

    public static /* synthetic */ ResourcesLoader m() {
        return new ResourcesLoader();
    }

    /**
     * The suffix keeps this apart from the no-argument m() overload, which returns a
     * ResourcesLoader.
     */
    public static /* synthetic */ HardwareRenderer m_3() {
        return new HardwareRenderer();
    }

    /**
     * The string becomes the RenderNode's name.
     */
    public static /* synthetic */ RenderNode m(String str) {
        return new RenderNode(str);
    }

    public static /* synthetic */ AutofillId m(TextInputLayout textInputLayout) {
        return textInputLayout.getAutofillId();
    }

    /**
     * The body is empty, so calling it has no effect.
     */
    public static /* synthetic */ void m_4() {
    }

    public static /* synthetic */ void m(NavigationBarItemView navigationBarItemView, boolean z) {
        navigationBarItemView.setDefaultFocusHighlightEnabled(z);
    }

    public static /* synthetic */ void m(SearchBar searchBar, Runnable runnable) {
        searchBar.setHandwritingDelegatorCallback(runnable);
    }

    /**
     * The flags int goes through to the view as is.
     */
    public static /* synthetic */ void m(TextInputLayout textInputLayout, ViewStructure viewStructure, int i) {
        textInputLayout.onProvideAutofillStructure(viewStructure, i);
    }

    public static /* synthetic */ void m$1() {
    }

    /**
     * This is the virtual-structure counterpart of the autofill overload above, with the same
     * argument order.
     */
    public static /* synthetic */ void m$1(TextInputLayout textInputLayout, ViewStructure viewStructure, int i) {
        textInputLayout.onProvideAutofillVirtualStructure(viewStructure, i);
    }

    public static /* synthetic */ void m$2() {
    }
}
