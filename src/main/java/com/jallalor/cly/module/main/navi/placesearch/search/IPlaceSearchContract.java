/*
 * Declares the calls between the place search page and its presenter: the presenter looks up
 * suggestions, runs in-city searches and loads or clears the search history, and the view shows
 * suggestions, history or a map of the places found.
 */
package com.jallalor.cly.module.main.navi.placesearch.search;

import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.bean.JBTSearchHistroy;
import com.jallalor.cly.bean.JBTSuggestion;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.List;

/**
 * Contract between the place search page and its presenter.
 */
public interface IPlaceSearchContract {
    interface IView extends IBaseView {
        void gotoMapPicker();

        void showSug(String keyWord, List<JBTSuggestion> suggestions);

        void hideSug();

        /**
         * Takes a list of any JBTAddress subtype.
         */
        void gotoPlacesMap(List<? extends JBTAddress> address);

        void showSearchHistroy(List<JBTSearchHistroy> histroys);

        void clearSearchHisroy();
    }

    interface IPresenter extends IBasePresenter {
        void searchSug(String name);

        void searchInCity(String key);

        void getSearchHistroy();

        void clearSearchHisroy();
    }
}
