package com.jallalor.bid.widget.spraycarview;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The spray-paint catalogue: areas of the car, their parts and the jobs offered per part (id "partNo-1"
 * paint only, "partNo-2" sheet metal and paint). Observers hear of every change of a selection.
 */
public class SprayItemData extends MutableLiveData<List<SprayItem1>> {
    private static final String[][] AREAS = {
            {"车头", "前保险杠", "引擎盖", "左前大灯框", "右前大灯框"},
            {"左侧", "左前叶子板", "左前门", "左后门", "左后叶子板", "左侧裙边", "左后视镜"},
            {"右侧", "右前叶子板", "右前门", "右后门", "右后叶子板", "右侧裙边", "右后视镜"},
            {"车尾", "后保险杠", "后备箱盖"},
            {"车顶", "车顶"}};

    public SprayItemData() {
        List<SprayItem1> areas = new ArrayList<>();
        int partNo = 0;
        for (String[] area : AREAS) {
            List<SprayItem2> parts = new ArrayList<>();
            for (String part : Arrays.asList(area).subList(1, area.length)) {
                partNo++;
                parts.add(new SprayItem2(part, new String[]{partNo + "-1", partNo + "-2"}, new String[]{"喷漆", "钣金喷漆"}));
            }
            areas.add(new SprayItem1(area[0], parts));
        }
        setValue(areas);
    }

    void select(SprayItem2 item, String optionId) {
        item.setSelectedId(optionId);
        setValue(getValue());
    }

    void clear() {
        for (SprayItem1 area : getValue()) for (SprayItem2 part : area.getList()) part.setSelectedId(null);
        setValue(getValue());
    }
}
