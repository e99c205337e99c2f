/*
 * Base for the group presenters, giving each instance a shared-named Context field and its own
 * fixed thread pool sized to the runtime's available processor count.
 */
package com.jallalor.mds.sdk.vedu.studentgroup.presenter;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class VeDuBasePresenter {

    protected Context mContext;

    protected final ExecutorService mThreadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

}
