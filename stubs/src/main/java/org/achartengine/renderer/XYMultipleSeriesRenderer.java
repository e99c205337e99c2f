// SKELETON
package org.achartengine.renderer;

public class XYMultipleSeriesRenderer {
}
