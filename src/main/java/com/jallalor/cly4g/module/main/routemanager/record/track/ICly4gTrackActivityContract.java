/*
 * Contract for the track screen whose view replays a track passed under the EXT_TRACKS extra key.
 */
package com.jallalor.cly4g.module.main.routemanager.record.track;

import com.jallalor.cly4g.bean.Cly4gJBTTrack;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface ICly4gTrackActivityContract {
    interface IPresenter extends IBasePresenter{

    }

    interface IView extends IBaseView {
        String EXT_TRACKS = "tracks";
        void showTrackReplay(Cly4gJBTTrack track);
    }
}
