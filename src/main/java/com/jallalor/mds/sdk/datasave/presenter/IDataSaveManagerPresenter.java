package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.datasave.model.DataSaveMenu;
import java.util.List;

public interface IDataSaveManagerPresenter {
    List<DataSaveMenu> parseStepFirstTitle(String firstPath);
    List<DataSaveMenu> parseStepSecondTitle();
}
