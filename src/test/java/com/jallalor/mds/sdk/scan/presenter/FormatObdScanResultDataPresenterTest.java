/*
 * Runs FormatObdScanResultDataPresenter.initDate twice against a check-record database in a
 * temporary folder. Each stored record's JSON is read back into JBTCheckResultBean. Without an OBD
 * interface the record holds the VIN with a failed result and the communication failure reason;
 * with the fault lamp off it holds the failed indicator and its recheck text. Both records remain
 * stored, so the count is two.
 */
package com.jallalor.mds.sdk.scan.presenter;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.jallalor.mds.sdk.dbutils.x;
import com.jallalor.mds.sdk.nmobd.CheckRecordsTable;
import com.jallalor.mds.sdk.nmobd.DBCheckRecordsManager;
import com.jallalor.mds.sdk.obdproject.OBDParametersList;
import com.jallalor.mds.sdk.obdproject.anche.AnCheSingleton;
import com.jallalor.mds.sdk.obdproject.anche.bean.JBTCheckResultBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FormatObdScanResultDataPresenterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void failedChecksAreSavedWithTheirReasonInTheRecordJson() {
        // Set-up order: the x database layer, the record manager's folder and the parameter list
        // come first, then the cleared data and the VIN on the singleton that initDate reads.
        x.Ext.init(RuntimeEnvironment.getApplication());
        DBCheckRecordsManager.getInstance().init(tmp.getRoot().getAbsolutePath());
        OBDParametersList.jbtInit();
        // Clears diagnosis data the presenter may still hold from an earlier run in the same JVM.
        FormatObdScanResultDataPresenter.clearDiagnosisData();
        AnCheSingleton.getInstance().setVinStr("LSVAA4180E2000003");

        AnCheSingleton.getInstance().setHaveOBD(false);
        JBTCheckResultBean noInterface = json(new FormatObdScanResultDataPresenter().initDate());
        assertEquals("LSVAA4180E2000003", noInterface.getVin());
        assertEquals("不合格", noInterface.getJcjg());
        assertEquals("通讯失败", noInterface.getTxjg());
        assertEquals("找不到接口", noInterface.getTxyy());

        // HaveOBD stays false from the first case; only the lamp flag changes here.
        AnCheSingleton.getInstance().setFaultLampOn(false);
        JBTCheckResultBean lampOff = json(new FormatObdScanResultDataPresenter().initDate());
        assertEquals("不合格", lampOff.getObdxtgzzsq());
        assertEquals("OBD故障指示器不合格", lampOff.getRedetterm());

        assertEquals(2, DBCheckRecordsManager.getInstance().getCheckRecords().size());
    }

    /**
     * Parses the record's stored JSON with Gson into the bean shape the asserts read.
     */
    private static JBTCheckResultBean json(CheckRecordsTable record) {
        return new Gson().fromJson(record.getCheckResultsJson(), JBTCheckResultBean.class);
    }
}
