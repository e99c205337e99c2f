// SKELETON
package org.achartengine.model;

public class XYMultipleSeriesDataset {
}
