/*
 * Commits scan results through CommitScanResultPresenter with checked systems that lack activation
 * info or a path on that info. A checked system with null info is left out of the result, while
 * one whose info has no path still goes into the result's activation list, and no failure is
 * reported. When the only checked systems have null info, the commit fails with 未选择要上传的数据.
 */
package com.jallalor.mds.sdk.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jallalor.mds.sdk.scan.bean.ActivateInfo;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.vin.bean.RspDiagnoseUpload;
import com.jallalor.mds.sdk.xml.model.ScanSystemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** Committing a scan: checked systems without activation info or without a function path are skipped, not a crash. */
@RunWith(RobolectricTestRunner.class)
public class CommitScanResultPresenterTest {
    /**
     * Last failure message; null until commitFailure runs, and kept across both commits in the
     * test.
     */
    private String failure;

    /**
     * Builds a system already marked checked, so only its activation info differs between cases.
     */
    private static ScanSystemInfo checked(ActivateInfo info) {
        ScanSystemInfo system = new ScanSystemInfo();
        system.setCheck(true);
        system.setActivateInfo(info);
        return system;
    }

    @Test
    public void checkedSystemsWithoutActivationInfoOrPathAreSkipped() {
        CommitScanResultPresenter commit = new CommitScanResultPresenter(new ISaveOrCommitScanResultPresenter() {
            public void commitFailure(String message) { failure = message; }
            public void commitSuccess(RspDiagnoseUpload rsp) { }
        }, RuntimeEnvironment.getApplication());
        ActivateInfo noPath = new ActivateInfo(); // an IMS_SCAN build keeps no path on the info
        ScanResult result = new ScanResult();
        commit.commitResult("LSVAA4182E2123456", Arrays.asList(checked(null), checked(noPath)), result);
        // Still null here means commitFailure was never called for the mixed list.
        assertNull(failure);
        assertEquals(Collections.singletonList(noPath), result.getActivateInfoList());

        // A fresh ScanResult, so the second commit doesn't start from the first one's list.
        commit.commitResult("LSVAA4182E2123456", Arrays.asList(checked(null)), new ScanResult());
        assertEquals("未选择要上传的数据", failure);
    }
}
