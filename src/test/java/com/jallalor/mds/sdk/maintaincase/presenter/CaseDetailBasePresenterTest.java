/*
 * Checks that CaseDetailBasePresenter picks its collect and attention request methods from a
 * boolean: true gives the add method, false the cancel or unsubscribe method, read from each
 * request's parameter map.
 */
package com.jallalor.mds.sdk.maintaincase.presenter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A case's collect and follow buttons: the request sent follows the user's latest choice. */
public class CaseDetailBasePresenterTest {
    @Test
    public void undoingCollectOrFollowSendsTheCancelMethod() {
        // A null view is enough because only request building is exercised.
        CaseDetailBasePresenter presenter = new CaseDetailBasePresenter(null);
        assertEquals("ims.repair.collection.add", presenter.getCollectionRequest(true).toParam().get("method"));
        assertEquals("ims.repair.collection.cancel", presenter.getCollectionRequest(false).toParam().get("method"));
        assertEquals("ims.repair.attention.add", presenter.getAttentionRequest(true).toParam().get("method"));
        assertEquals("ims.repair.attention.unsubscribe", presenter.getAttentionRequest(false).toParam().get("method"));
    }
}
