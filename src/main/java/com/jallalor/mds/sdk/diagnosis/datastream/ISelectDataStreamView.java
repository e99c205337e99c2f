/*
 * A single callback that hands over a TreeNode list together with three strings.
 */
package com.jallalor.mds.sdk.diagnosis.datastream;

import com.jallalor.mds.sdk.model.TreeNode;
import java.util.ArrayList;


public interface ISelectDataStreamView {
    void showDataStreamList(ArrayList<TreeNode> p0, String p1, String p2, String p3);
}
