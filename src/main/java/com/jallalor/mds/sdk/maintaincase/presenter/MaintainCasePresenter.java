/*
 * Supplies a fixed channel list for the case screen and clears the case cache directory in the
 * background. The constructor builds the list once. Each later getListValue call builds a new list
 * and replaces the field. deleteCache subscribes to an Observable that deletes everything under
 * mCaseCache and never calls onNext or onComplete on its emitter. An exception thrown during
 * deletion reaches onError, which ignores it.
 */
package com.jallalor.mds.sdk.maintaincase.presenter;

import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.maintaincase.base.MaintainCaseBasePresenter;
import com.jallalor.mds.sdk.maintaincase.model.ChannelChild;
import com.jallalor.mds.sdk.maintaincase.view.IMaintainCase;
import com.jallalor.mds.sdk.utils.FileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class MaintainCasePresenter extends MaintainCaseBasePresenter<IMaintainCase> {

    private List<ChannelChild> list;

    public MaintainCasePresenter(IMaintainCase iMaintainCase) {
        super(iMaintainCase);
        getListValue();
    }

    /**
     * Six entries in a fixed order: (0,"1"), (1,"0"), (3,"2"), (3,"3"), (3,"4"), (2,"5"). The int
     * value repeats, while each string is distinct.
     */
    public List<ChannelChild> getListValue() {
        list = new ArrayList<ChannelChild>();
        list.add(new ChannelChild(0, "1"));
        list.add(new ChannelChild(1, "0"));
        list.add(new ChannelChild(3, "2"));
        list.add(new ChannelChild(3, "3"));
        list.add(new ChannelChild(3,"4"));
        list.add(new ChannelChild(2,"5"));
        return list;
    }

    public void deleteCache() {
        addSubscription(this.deleteFile(), new DisposableObserver() {
            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private Observable<Boolean> deleteFile() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // Skips the deletion when the subscriber disposed before the work started.
                if (!e.isDisposed()) {
                    FileUtil.delAllFile(WorkPath.mCaseCache);
                }
            }
        });
    }
}
