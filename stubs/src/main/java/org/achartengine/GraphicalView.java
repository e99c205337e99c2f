// SKELETON
package org.achartengine;

public class GraphicalView {
}
